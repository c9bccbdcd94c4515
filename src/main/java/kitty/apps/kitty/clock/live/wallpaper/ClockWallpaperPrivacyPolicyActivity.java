/*
 * Shows the privacy policy in a JavaScript-enabled WebView. It loads the remote page when
 * NetworkChecker reports a connection, and the bundled asset copy otherwise. In both cases a
 * progress dialog is shown before loading starts, and PrivacyWebViewClient receives the activity
 * while the page loads.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import app.clock.wallpaper.handlers.NetworkChecker;
import app.clock.wallpaper.handlers.PrivacyBackListener;
import app.clock.wallpaper.handlers.PrivacyWebViewClient;

public class ClockWallpaperPrivacyPolicyActivity extends Activity {

    public ImageView backButton;

    public WebView webView;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        this.progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please wait...");
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.backButton.setOnClickListener(new PrivacyBackListener(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The activity is passed as both constructor arguments of the client.
        this.webView.setWebViewClient(new PrivacyWebViewClient(this, this));
        if (NetworkChecker.getInstance(getApplicationContext()).isNetworkAvailable(getApplicationContext())) {
            this.progressDialog.show();
            this.webView.loadUrl("https://developer.example/p/privacy-policy.html");
        } else {
            // The offline path still shows the dialog, because the asset page also goes through
            // the same WebViewClient, and it adds a toast asking for a connection.
            this.progressDialog.show();
            this.webView.loadUrl("file:///android_asset/Privacypolicy.html");
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_SHORT).show();
        }
    }
}
