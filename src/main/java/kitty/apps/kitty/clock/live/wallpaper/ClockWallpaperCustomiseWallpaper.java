/*
 * Main customisation menu. Each button opens one chooser screen (background, ticks, hands, widgets
 * or clock position) or the system live wallpaper screen for this app's wallpaper. The six buttons
 * and the back image all use this activity as their click listener, and onClick routes by view id.
 * onCreate sets up the banner, native and interstitial ads before bindViews wires the views.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.InterstitialAdHolder;

public class ClockWallpaperCustomiseWallpaper extends Activity implements View.OnClickListener {

    /**
     * All six are bound and given this activity as click listener in bindViews.
     */
    public Button setBackgroundButton, setClockBackButton, setClockHandsButton,
            setClockWidgetsButton, livePreviewButton, setClockPositionButton;
    public ImageView backImage;
    public Handler handler;
    public TextView titleText;
    public Typeface interfaceFont;
    public InterstitialAdHolder adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customise_wallpaper);

        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        AdHelper.showAdaptiveBanner(this,rl_ads,1);

        TemplateView template = findViewById(R.id.native_Ads);
        AdHelper.loadNativeAd(this,template);

        adManager = new InterstitialAdHolder();
        adManager.loadAd(this);

        bindViews();
    }
    //bind views
    private void bindViews(){
        // Loaded once from the asset named by the interface_font string and applied to the title
        // and all six buttons.
        interfaceFont = Typeface.createFromAsset(this.getAssets(),this.getString(R.string.interface_font));

        titleText = (TextView)findViewById(R.id.txtCustomise);
        titleText.setTypeface(interfaceFont);

        setBackgroundButton = (Button)findViewById(R.id.btnSetBackground);
        setBackgroundButton.setOnClickListener(this);
        setBackgroundButton.setTypeface(interfaceFont);

        setClockBackButton = (Button)findViewById(R.id.btnSetClockBack);
        setClockBackButton.setOnClickListener(this);
        setClockBackButton.setTypeface(interfaceFont);

        setClockHandsButton = (Button)findViewById(R.id.btnSetClockHands);
        setClockHandsButton.setOnClickListener(this);
        setClockHandsButton.setTypeface(interfaceFont);

        setClockWidgetsButton = (Button)findViewById(R.id.btnSetClockWidgets);
        setClockWidgetsButton.setOnClickListener(this);
        setClockWidgetsButton.setTypeface(interfaceFont);

        livePreviewButton = (Button)findViewById(R.id.btnLivePreview);
        livePreviewButton.setOnClickListener(this);
        livePreviewButton.setTypeface(interfaceFont);

        setClockPositionButton = (Button)findViewById(R.id.btnSetClockPosition);
        setClockPositionButton.setOnClickListener(this);
        setClockPositionButton.setTypeface(interfaceFont);

        backImage = (ImageView)findViewById(R.id.imgBackCustomise);
        backImage.setOnClickListener(this);
    }
    //action on button tap
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSetBackground:
                Intent bgActivityIntent = new Intent(ClockWallpaperCustomiseWallpaper.this, ClockWallpaperChooseBackground.class);
                startActivity(bgActivityIntent);
                break;
            case R.id.btnSetClockBack:
                Intent ticksActivityIntent = new Intent(ClockWallpaperCustomiseWallpaper.this, ClockWallpaperChooseClockTicks.class);
                startActivity(ticksActivityIntent);
                break;
            case R.id.btnSetClockHands:
                Intent handsActivityIntent = new Intent(ClockWallpaperCustomiseWallpaper.this, ClockWallpaperChooseHands.class);
                startActivity(handsActivityIntent);
                break;
            // The default label shares this branch, so btnSetClockWidgets and any id not listed
            // here open the widgets chooser.
            case R.id.btnSetClockWidgets:
            default:
                Intent widgetsActivityIntent = new Intent(ClockWallpaperCustomiseWallpaper.this, ClockWallpaperChooseWidgets.class);
                startActivity(widgetsActivityIntent);
                break;
            case R.id.btnSetClockPosition:
                Intent positionActivityIntent = new Intent(this, ClockWallpaperClockPosition.class);
                startActivity(positionActivityIntent);
                break;
            case R.id.btnLivePreview:
                // From API 16 the system screen is asked to preview ClockWallpaperMyWallpaper
                // directly; older versions get only the general live wallpaper chooser, where the
                // user picks it from a list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //open live wallpaper preview screen
                    Intent onLiveStartIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    onLiveStartIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(ClockWallpaperCustomiseWallpaper.this, ClockWallpaperMyWallpaper.class));
                    // Both branches store "type" = "0" in the "activity" preferences before the
                    // wallpaper screen is started.
                    SharedPreferences prefs = getSharedPreferences("activity", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("type", "0");
                    editor.apply();

                    startActivity(onLiveStartIntent);
                }
                else{
                    Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    SharedPreferences prefs = getSharedPreferences("activity", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("type", "0");
                    editor.apply();
                    startActivity(intent);
                }
                break;
            case R.id.imgBackCustomise:
                // Sends the on-screen back image through the same path as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
