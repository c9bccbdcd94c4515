/*
 * Firebase value listener that turns a snapshot into an AdIds object and copies its six identifier
 * fields into the private "adsid" preferences. The four keys AdIdsLoader reads back come from
 * here.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.clock.wallpaper.handlers.ads.AdIds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperSplashScreenActivity;

/**
 * Stores the received ad configuration in the "adsid" preferences.
 */
public class AdConfigListener implements ValueEventListener {

    public final ClockWallpaperSplashScreenActivity activity;

    public AdConfigListener(ClockWallpaperSplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // If the snapshot holds no value, this returns null, and the field reads below then throw
        // a NullPointerException.
        AdIds adIds = snapshot.getValue(AdIds.class);
        SharedPreferences.Editor editor = activity.getSharedPreferences("adsid", Context.MODE_PRIVATE).edit();
        // Appending "" stores a null field as the text "null" rather than as a missing value.
        editor.putString("fbbanner", adIds.fbbanner + "");
        editor.putString("fbfull", adIds.fbfull + "");
        editor.putString("app_id_native", adIds.app_id_native + "");
        editor.putString("app_id_banner", adIds.app_id_banner + "");
        editor.putString("app_id_full", adIds.app_id_full + "");
        editor.putString("app_id_openads", adIds.app_id_openads + "");
        // apply queues an asynchronous write, and commit then writes the same edits to disk
        // synchronously.
        editor.apply();
        editor.commit();
    }

    /**
     * A cancelled read changes nothing, so the preferences keep whatever they held before.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
