/*
 * Click listener that sends a tap to the privacy policy activity's onBackPressed, so the view acts
 * like the back key.
 */
package app.clock.wallpaper.handlers;

import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperPrivacyPolicyActivity;

public class PrivacyBackListener implements View.OnClickListener {
    public final ClockWallpaperPrivacyPolicyActivity activity;

    public PrivacyBackListener(ClockWallpaperPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
