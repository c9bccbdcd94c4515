/*
 * Lets the user place the clock over the wallpaper, and asks before leaving when the shown
 * position differs from the stored one. loadPreview scales the saved background and clock layers
 * by one factor from computeScale. It paints the background behind the whole layout and places the
 * clock layers, without background, in an ImageView at the position stored in "MY_PREF" or centred
 * on screen. Touch, reset and back-button handling go to listener classes given this activity.
 * onBackPressed compares the view's current spot with the stored one and, if they differ, opens a
 * ConfirmDialog whose buttons come back to onDialogButtonClick.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.clock.live.wallpaper.ui.handlers.dialogs.ConfirmDialog;
import app.clock.live.wallpaper.ui.handlers.dialogs.ConfirmDialogListener;
import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.ClockPositionCenterListener;
import app.clock.wallpaper.handlers.ClockPositionSaveListener;
import app.clock.wallpaper.handlers.ClockPositionTouchListener;
import app.clock.wallpaper.handlers.InterstitialAdHolder;

public class ClockWallpaperClockPosition extends Activity implements ConfirmDialogListener {

    public ImageView backButton, clockPreview;
    public Button resetButton;
    /**
     * Filled once in onCreate; its pixel size drives both the scale factor and the centred default
     * position.
     */
    public DisplayMetrics displayMetrics;
    public int offsetX, offsetY;
    /**
     * Kept in a field so onDialogButtonClick can dismiss the dialog opened in onBackPressed.
     */
    public ConfirmDialog dialog;
    public RelativeLayout rootLayout;
    public InterstitialAdHolder adManager;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_position);

        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        AdHelper.showAdaptiveBanner(this,rl_ads,1);

        adManager = new InterstitialAdHolder();
        adManager.loadAd(this);

        //set display metrics
        displayMetrics = new DisplayMetrics();
        // Must run before loadPreview, which reads widthPixels and heightPixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //set root
        rootLayout = (RelativeLayout)findViewById(R.id.activity_clock_position);

        Typeface typeface = Typeface.createFromAsset(this.getAssets(),this.getString(R.string.interface_font));

        TextView titleText = (TextView)findViewById(R.id.txtClockPosition);
        titleText.setTypeface(typeface);

        resetButton = (Button)findViewById(R.id.btnReset);
        resetButton.setTypeface(typeface);
        resetButton.setOnClickListener(new ClockPositionCenterListener(this));

        backButton = (ImageView)findViewById(R.id.imgBack);
        backButton.setOnClickListener(new ClockPositionSaveListener(this));

        clockPreview = (ImageView)findViewById(R.id.imgClockPreview);
        try {
            // loadPreview needs rootLayout and clockPreview already bound; an out-of-memory error
            // from the large bitmaps is caught here too.
            loadPreview();
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }
        clockPreview.setOnTouchListener(new ClockPositionTouchListener(this));
    }

    //calculate to fit on screen
    private float computeScale(int wallpaperW, int wallpaperH, int screenW, int screenH){
        float scale;
        if (wallpaperW >= screenW && wallpaperH >= screenH){
            scale = Math.max((float)screenW/wallpaperW, (float)screenH/wallpaperH);
        }else if (wallpaperW <= screenW && wallpaperH <= screenH){
            scale = Math.max((float)screenW/wallpaperW, (float)screenH/wallpaperH);
        } else if (wallpaperW > screenW && wallpaperH <= screenH){
            scale = (float)screenH/wallpaperH;
        } else if (wallpaperH > screenH && wallpaperW <= screenW){
            scale = (float)screenW/wallpaperW;
        } else {
            scale = 1.0f;
        }
        return scale;
    }

    //load images depending on user settings
    private void loadPreview(){
        //get saved states for drawing
        int bgIndex = Integer.parseInt(getSharedPreferences("previewBG", MODE_PRIVATE).getString("BG", "1"));
        // Indices are stored as strings defaulting to "1"; here the background name is built as
        // "bg" plus the index, e.g. bg2.
        int ticksIndex = Integer.parseInt(getSharedPreferences("previewTicks", MODE_PRIVATE).getString("ticks", "1"));
        int handsIndex = Integer.parseInt(getSharedPreferences("previewHands", MODE_PRIVATE).getString("hands", "1"));
        int widgetsIndex = Integer.parseInt(getSharedPreferences("previewWidgets", MODE_PRIVATE).getString("widgets", "1"));

        //load bitmaps for draw
        Bitmap bgPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg" + bgIndex, "drawable", getPackageName()));
        Bitmap ticksPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ticks_c" + ticksIndex, "drawable", getPackageName()));
        Bitmap widgetsPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("widgets_" + widgetsIndex + "_custom", "drawable", getPackageName()));
        Bitmap handsBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("hands_" + handsIndex + "_custom", "drawable", getPackageName()));
        // All four layers use the factor computed from the background, so clock and wallpaper
        // shrink or grow together; each scaled size is truncated to whole pixels.
        float scale = computeScale(bgPrev.getWidth(), bgPrev.getHeight(), displayMetrics.widthPixels, displayMetrics.heightPixels);
        // A factor of exactly 1 skips the scaled copies.
        if (scale!= 1.0f){
            bgPrev = Bitmap.createScaledBitmap(bgPrev, (int)(bgPrev.getWidth()*scale), (int)(bgPrev.getHeight()*scale), true);
            ticksPrev = Bitmap.createScaledBitmap(ticksPrev, (int)(ticksPrev.getWidth()*scale), (int)(ticksPrev.getHeight()*scale), true);
            handsBitmap = Bitmap.createScaledBitmap(handsBitmap,(int)(handsBitmap.getWidth()*scale), (int)(handsBitmap.getHeight()*scale), true);
            widgetsPrev = Bitmap.createScaledBitmap(widgetsPrev, (int)(widgetsPrev.getWidth()*scale), (int)(widgetsPrev.getHeight()*scale), true);
        }
        //set background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Applied only from API 16. bgPrev is not recycled at the end because this drawable
            // wraps it; only the three clock layers are released.
            rootLayout.setBackground(new BitmapDrawable(bgPrev));//set background from saved picture
        }
        //create clock bitmap, without background
        Bitmap temp = Bitmap.createBitmap(widgetsPrev.getWidth(), widgetsPrev.getHeight(), Bitmap.Config.ARGB_8888);
        // Sized to the widgets layer and kept in ARGB_8888, so areas outside the clock stay
        // transparent over the root background.
        Canvas plus = new Canvas(temp);
        plus.drawBitmap(ticksPrev, new Matrix(), null);
        plus.drawBitmap(widgetsPrev,new Matrix(), null);
        plus.drawBitmap(handsBitmap, new Matrix(), null);
        //set as image
        clockPreview.setImageBitmap(temp);
        //get position saved, calc default clock position without it
        int defaultClockX = displayMetrics.widthPixels/2 - temp.getWidth()/2;
        // The default top-left corner centres the clock: on a 1080x1920 screen with a 540x540
        // clock, X = 540 - 270 = 270 and Y = 960 - 270 = 690.
        int defaultClockY = displayMetrics.heightPixels/2 - temp.getHeight()/2;
        //get saved position or default pos
        int savedX = getSharedPreferences("MY_PREF", MODE_PRIVATE).getInt("X", defaultClockX);
        int savedY = getSharedPreferences("MY_PREF", MODE_PRIVATE).getInt("Y", defaultClockY);
        //set saved from file position
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In a RelativeLayout these margins put the view's top-left corner at the stored pixel
        // coordinates, or at the centred default when none is stored.
        layoutParams.leftMargin = savedX;
        layoutParams.topMargin  = savedY;
        clockPreview.setLayoutParams(layoutParams);
        //clear image cache
        ticksPrev.recycle();
        widgetsPrev.recycle();
        handsBitmap.recycle();
    }

    /**
     * Leaves at once when the view sits at the stored position; otherwise asks for confirmation.
     * With nothing stored, the fallback is the centred position computed from the view's current
     * size, so an untouched, centred clock leaves without a dialog.
     */
    @Override
    public void onBackPressed() {
        //get saved position, or the centred default
        int saved_x = getSharedPreferences("MY_PREF", MODE_PRIVATE).getInt("X", displayMetrics.widthPixels / 2 - clockPreview.getWidth() / 2);
        int saved_y = getSharedPreferences("MY_PREF", MODE_PRIVATE).getInt("Y", displayMetrics.heightPixels / 2 - clockPreview.getHeight() / 2);
        //check is position saved
        if (saved_x == clockPreview.getX() && saved_y == clockPreview.getY()){
            finish();
        }
        else{
            //show dialog
            dialog = new ConfirmDialog(this, this);
            dialog.show();
        }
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

    //on save dialog button clicked
    @Override
    public void onDialogButtonClick(View view) {
        // Yes closes the screen without writing anything here; No only dismisses the dialog and
        // stays.
        switch (view.getId()) {
            case R.id.bntNo:
                //stay on this screen
                dialog.dismiss();
                break;
            case R.id.bntYes:
                dialog.dismiss();
                finish();
                break;
        }
    }
}
