/*
 * WebView client for the privacy policy screen. It closes the progressDialog that the policy
 * activity holds when a page finishes, and uses the separate Activity reference as the context for
 * error toasts.
 */
package app.clock.wallpaper.handlers;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperPrivacyPolicyActivity;

/**
 * Dismisses the activity's dialog once the page has loaded and shows load errors as a toast.
 */
public class PrivacyWebViewClient extends WebViewClient {

    public final ClockWallpaperPrivacyPolicyActivity activity;
    public final Activity context;

    public PrivacyWebViewClient(ClockWallpaperPrivacyPolicyActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // progressDialog must already exist when a page finishes; a null dialog would throw here.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This four-argument callback receives the error as plain text, which is shown to the user
        // unchanged.
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
