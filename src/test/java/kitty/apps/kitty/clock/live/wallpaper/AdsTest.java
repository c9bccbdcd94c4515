/*
 * Robolectric tests of the customise hub's ads. The ids written to AdUnitIds before the hub is
 * built decide the outcome: with ids, the banner container, native template and interstitial hold
 * real ads; with empty ids, the banner container gets a second, fallback child and the others stay
 * empty.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clock.wallpaper.handlers.InterstitialAdHolder;
import app.clock.wallpaper.handlers.ads.AdUnitIds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The ids are static fields, so they must be set before the activity is built; openAdId is
     * left as it is.
     */
    private static Activity screenWithIds(String id) {
        AdUnitIds.bannerAdId = AdUnitIds.nativeAdId = AdUnitIds.fullAdId = id;
        Activity hub = Robolectric.buildActivity(ClockWallpaperCustomiseWallpaper.class).setup().get();
        idle();
        return hub;
    }

    /** An interstitial once its load has been delivered. */
    private static InterstitialAdHolder interstitialLoadedFor(Activity hub) {
        InterstitialAdHolder interstitial = new InterstitialAdHolder();
        interstitial.loadAd(hub);
        // Running exactly one main-looper task delivers the load result while the holder still
        // keeps the ad. The later idle() shows that it then no longer does.
        shadowOf(Looper.getMainLooper()).runOneTask();
        return interstitial;
    }

    @Test
    public void bannerNativeAndInterstitialLoadWithIds() {
        Activity hub = screenWithIds("ad-1");
        RelativeLayout banner = hub.findViewById(R.id.rl_ads);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        TemplateView nativeAd = hub.findViewById(R.id.native_Ads);
        assertNotNull(nativeAd.nativeAd);
        assertNotNull(nativeAd.styles);

        InterstitialAdHolder interstitial = interstitialLoadedFor(hub);
        assertNotNull(interstitial.interstitialAd);
        idle();
        assertNull(interstitial.interstitialAd);
    }

    @Test
    public void withoutIdsTheFallbacksTakeOver() {
        Activity hub = screenWithIds("");
        RelativeLayout banner = hub.findViewById(R.id.rl_ads);
        // With empty ids the container has two children and index 1 is the fallback Banner, while
        // no native ad and no interstitial arrive.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) instanceof Banner);
        assertNull(((TemplateView) hub.findViewById(R.id.native_Ads)).nativeAd);

        assertNull(interstitialLoadedFor(hub).interstitialAd);
    }
}
