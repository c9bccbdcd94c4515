/*
 * Runnable that copies the native, banner, full and open ad unit identifiers from the "adsid"
 * preferences into the static AdUnitIds fields. AdHelper then reads them from those fields, and
 * the keys match the ones AdConfigListener writes.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;

import app.clock.wallpaper.handlers.ads.AdUnitIds;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperSplashScreenActivity;

/**
 * Runnable responsible for loading ad unit identifiers from SharedPreferences
 * and placing them into AdUnitIds helper.
 */
public class AdIdsLoader implements Runnable {

    public final ClockWallpaperSplashScreenActivity activity;

    public AdIdsLoader(ClockWallpaperSplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing key yields the empty string, and appending "" turns a stored null into "null",
        // so no field is left null. Each line reopens the same preferences file.
        AdUnitIds.nativeAdId = activity.getSharedPreferences("adsid", Context.MODE_PRIVATE).getString("app_id_native", "") + "";
        AdUnitIds.bannerAdId = activity.getSharedPreferences("adsid", Context.MODE_PRIVATE).getString("app_id_banner", "") + "";
        AdUnitIds.fullAdId = activity.getSharedPreferences("adsid", Context.MODE_PRIVATE).getString("app_id_full", "") + "";
        AdUnitIds.openAdId = activity.getSharedPreferences("adsid", Context.MODE_PRIVATE).getString("app_id_openads", "") + "";
    }
}
