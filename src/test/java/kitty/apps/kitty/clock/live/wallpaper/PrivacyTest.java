/*
 * Checks that the privacy screen loads an https page when a network is active, and the bundled
 * asset page plus a toast when none is. It also checks that its back button finishes it in both
 * cases.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import static kitty.apps.kitty.clock.live.wallpaper.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static String pageWith(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity is built, because the URL is read straight after setup. A null
        // network leaves no active connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ClockWallpaperPrivacyPolicyActivity page = Robolectric.buildActivity(ClockWallpaperPrivacyPolicyActivity.class).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
        // Every build in this test must finish on the back button, online or offline.
        page.findViewById(R.id.fback).performClick();
        assertTrue(page.isFinishing());
        return url;
    }

    @Test
    public void onlinePageWithANetworkElseTheBundledOne() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        assertTrue(pageWith(wifi).startsWith("https://"));
        // There is no toast yet, so the toast checked after the offline build can only come from
        // that build.
        assertNull(ShadowToast.getLatestToast());

        assertEquals("file:///android_asset/Privacypolicy.html", pageWith(null));
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
