/*
 * Application entry point that initializes Mobile Ads and owns an AppOpenAdManager.
 * onActivityStarted tracks the most recently started activity, and each process-level ON_START
 * (delivered through ApplicationLoader_LifecycleAdapter) asks the manager to show an app-open ad
 * over that activity. The manager keeps at most one loaded ad and treats it as usable for four
 * hours after loadTime. When none is usable, it calls the completion listener at once and starts a
 * load. Load and show results are handled by AppOpenLoadCallback and AppOpenContentCallback, which
 * receive the manager.
 */
package kitty.apps.kitty.clock.live.wallpaper.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.clock.wallpaper.handlers.ads.AdUnitIds;
import app.clock.wallpaper.live.screens.handlers.ads.AdsInitCallback;
import app.clock.wallpaper.live.screens.handlers.ads.AppOpenContentCallback;
import app.clock.wallpaper.live.screens.handlers.ads.AppOpenFallbackCallback;
import app.clock.wallpaper.live.screens.handlers.ads.AppOpenLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class ApplicationLoader
        extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static handle to the application context; it stays null until onCreate runs.
     */
    public static volatile Context appContext;
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    public interface OnAdCompleteListener {
        void onComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new AdsInitCallback(this));
        // Registers this object for process foreground events; the @OnLifecycleEvent method is
        // reached through the generated adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Activities started while an ad is on screen are not recorded, so currentActivity keeps
        // the last activity started before the ad.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    public class AppOpenAdManager {

        public static final String TAG = "AppOpenAdManager";

        public AppOpenAd appOpenAd = null;
        /**
         * Guards against overlapping loads; it is set here and must be cleared by the load
         * callback, otherwise loadAd never requests again.
         */
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /**
         * Load time in epoch milliseconds; it stays 0 until the load callback sets it.
         */
        public long loadTime = 0;

        public AppOpenAdManager() {
        }

        private void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, AdUnitIds.openAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback(this));
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Example: an ad loaded 3 hours ago gives 10,800,000 ms < 4 × 3,600,000 = 14,400,000,
            // so it is still usable; at exactly 4 hours the strict comparison makes it expire.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void showAdIfAvailable(@NonNull Activity activity) {
            showAdIfAvailable(
                    activity,
                    new AppOpenFallbackCallback(this)
            );
        }

        private void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnAdCompleteListener onAdCompleteListener) {
            // While an ad is showing, the listener is not called at all.
            if (isShowingAd) {
                return;
            }
            if (!isAdAvailable()) {
                // The caller continues immediately; the load started next only helps a later
                // foreground event.
                onAdCompleteListener.onComplete();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(
                    new AppOpenContentCallback(this, onAdCompleteListener, activity)
            );
            // The flag is set before show() so that activity starts caused by the ad are not
            // recorded; clearing it is left to the content callback.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Entry point for activities that need to wait for the ad: it uses the same path as the
     * foreground hook, but with the caller's listener.
     */
    public void showAppOpenAd(@NonNull Activity activity, @NonNull OnAdCompleteListener onAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onAdCompleteListener);
    }
}
