/*
 * Starts the ad SDKs and a one-time Firebase read of the "kittyclocklivewallpaper" node, then
 * shows the splash layout. Two delayed tasks follow on the main-thread Handler: AdIdsLoader after
 * 5000 ms and SplashStartRunnable after 5500 ms. Because both are posted together, the ad-id
 * loader always runs 500 ms before the next screen is started.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.clock.wallpaper.handlers.AdConfigListener;
import app.clock.wallpaper.handlers.AdIdsLoader;
import app.clock.wallpaper.handlers.AdInitListener;
import app.clock.wallpaper.handlers.SplashStartRunnable;

public class ClockWallpaperSplashScreenActivity extends Activity {
    public void scheduleMain() {
        new Handler().postDelayed(new SplashStartRunnable(this), 5500L);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Ends the whole process after finishing, so the delayed tasks posted in onCreate never
        // run once back is pressed.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new AdInitListener(this));
        // A single-value listener fires once with the node's current data and then detaches;
        // AdConfigListener handles the result.
        FirebaseDatabase.getInstance().getReference("kittyclocklivewallpaper").addListenerForSingleValueEvent(new AdConfigListener(this));
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.splash_act);
        new Handler().postDelayed(new AdIdsLoader(this), 5000L);
        scheduleMain();
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
