package app.clock.wallpaper.handlers;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import app.clock.wallpaper.handlers.ads.AdUnitIds;

/**
 * Utility class responsible for loading banner and native advertisements.
 */
public class AdHelper {

    /**
     * Loads a Google banner ad into the supplied RelativeLayout. If the ad
     * fails to load, the listener falls back to a StartApp banner.
     */
    public static void showAdaptiveBanner(Context context, RelativeLayout layout, int size) {
        // Any exception abandons the banner without reporting it.
        try {
            AdView adView = new AdView(context);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Sizes: 0 smart banner, 1 banner, 2 medium rectangle; any other value leaves the size
            // unset.
            if (size == 0) {
                adView.setAdSize(AdSize.SMART_BANNER);
            } else if (size == 1) {
                adView.setAdSize(AdSize.BANNER);
            } else if (size == 2) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }
            // The ID is read at call time, so AdIdsLoader must have filled it first; a null
            // becomes "null".
            adView.setAdUnitId(AdUnitIds.bannerAdId + "");
            // The listener is set before loadAd so a failure reaches the StartApp fallback.
            adView.setAdListener(new BannerAdListener(context, layout));
            adView.loadAd(adRequest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(params);
            layout.addView(adView);
        } catch (Exception ex) {
        }
    }

    /**
     * Simple helper to add a StartApp banner directly, invoked on Google
     * failure.
     */
    public static void showStartAppBanner(Context context, RelativeLayout layout) {
        Banner banner = new Banner(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setLayoutParams(params);
        layout.addView(banner);
        banner.showBanner();
    }

    /**
     * Loads a native ad into the provided TemplateView.
     */
    public static void loadNativeAd(Context context, TemplateView templateView) {
        // Uses nativeAdId as it stands when this is called.
        AdLoader adLoader = new AdLoader.Builder(context, AdUnitIds.nativeAdId)
                .forNativeAd(new NativeAdLoader(templateView))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
