/*
 * Handles a tap on a predefined clock. It stores a one-based clock number as "pClock" in the
 * "predefinedClock" preferences, sets "type" to "1" in the "activity" preferences, and opens the
 * system live wallpaper screen for ClockWallpaperMyWallpaper. When "ADP" in "native" is 1, the
 * list holds a native ad cell at nativePosition, which is skipped and shifts later positions.
 * Below API 16 the general live wallpaper chooser opens instead.
 */
package app.clock.wallpaper.handlers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperMyWallpaper;
import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperPredefinedWallpapers;

public class PredefinedItemClickListener implements ClockWallpaperPredefinedWallpapers.OnItemClickListener {
    public final ClockWallpaperPredefinedWallpapers wallpapers;

    public PredefinedItemClickListener(ClockWallpaperPredefinedWallpapers wallpapers) {
        this.wallpapers = wallpapers;
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }

    @Override
    public void onItemClick(View view, int i) {
        // Without an ad cell, position i stores clock i + 1, so the first item stores "1". A
        // stored ADP that is not a number throws NumberFormatException.
        if (Integer.parseInt(wallpapers.getSharedPreferences("native", Context.MODE_PRIVATE).getString("ADP", "0")) != 1) {
            wallpapers.getSharedPreferences("predefinedClock", Context.MODE_PRIVATE).edit().putString("pClock", String.valueOf(i + 1)).apply();
            // ACTION_CHANGE_LIVE_WALLPAPER with a component extra needs API 16, which the
            // JELLY_BEAN check guards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // A failed start shows a toast instead.
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(wallpapers, ClockWallpaperMyWallpaper.class));
                    // "type" is written before startActivity, so it is saved even if the start
                    // throws.
                    wallpapers.getSharedPreferences("activity", Context.MODE_PRIVATE).edit().putString("type", "1").apply();
                    wallpapers.startActivity(intent);
                    // Returning here skips the chooser fallback below.
                    return;
                } catch (Exception e) {
                    Log.e("ACTIVTYnotFOUND", "Live PreView");
                    Toast.makeText(wallpapers, "Preview not available at this moment, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reached only below API 16, where the user picks the wallpaper in the chooser.
            wallpapers.getSharedPreferences("activity", Context.MODE_PRIVATE).edit().putString("type", "1").apply();
            wallpapers.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } else if (i != wallpapers.nativePosition) {
            // items after the native ad slot are shifted by one
            if (i < wallpapers.nativePosition) {
                // Positions before the ad cell map the same as without ads. Example: with
                // nativePosition 4, a tap at position 2 stores "3". A tap on the ad cell matches
                // neither branch and does nothing.
                wallpapers.getSharedPreferences("predefinedClock", Context.MODE_PRIVATE).edit().putString("pClock", String.valueOf(i + 1)).apply();
            } else {
                // A later position is one past its item, so the shift and the one-based numbering
                // cancel out. Example: with nativePosition 4, a tap at position 6 is item 5 and
                // stores "6".
                wallpapers.getSharedPreferences("predefinedClock", Context.MODE_PRIVATE).edit().putString("pClock", String.valueOf(i)).apply();
            }
            // Same start sequence as the branch without ads, using the shifted clock number.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // A failed start shows a toast instead.
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(wallpapers, ClockWallpaperMyWallpaper.class));
                    wallpapers.getSharedPreferences("activity", Context.MODE_PRIVATE).edit().putString("type", "1").apply();
                    wallpapers.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.e("ACTIVTYnotFOUND", "Live PreView");
                    Toast.makeText(wallpapers, "Preview not available at this moment, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            wallpapers.getSharedPreferences("activity", Context.MODE_PRIVATE).edit().putString("type", "1").apply();
            wallpapers.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        }
    }
}
