/*
 * Shows a scrollable list of backgrounds beside a preview image that stacks the saved background,
 * ticks, widgets and hands drawables into one bitmap. Each choice is stored as a one-based string
 * in its own private preference file. previewReset reads all four files on every redraw, so
 * choices saved by the ticks and hands screens also appear in this preview. Row touches pass
 * through ChooseBackgroundTouchListener to a BackgroundItemClickListener, and selectBackground
 * saves a choice, redraws the preview and highlights the row. onCreate must look up imgPreviewBG
 * before its first previewReset, because the drawing step writes into that view.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clock.preview.WatchBgAdapter;
import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.BackgroundBackListener;
import app.clock.wallpaper.handlers.BackgroundLongPressGesture;
import app.clock.wallpaper.handlers.BackgroundItemClickListener;
import app.clock.wallpaper.handlers.InterstitialAdHolder;

public class ClockWallpaperChooseBackground extends Activity 
{
    public TextView txtChooseBG;
    public ImageView imgPreviewBG;
    public ImageView imgBackBG;
    /**
     * Composite currently shown in imgPreviewBG. previewReset replaces it on every redraw, and
     * onBackPressed recycles it.
     */
    public Bitmap bitmapFinal;

    public RecyclerView rvChooseBackground;
    public WatchBgAdapter adapter;

    /**
     * Parsed in onCreate from the native_bg_position string resource. This class only stores it,
     * and other objects can read it because it is public.
     */
    public int nativePosition = 0;
    public InterstitialAdHolder interstitialAdsHelper;

    /**
     * Stores position + 1, so list row 0 is saved as "1" and becomes the drawable name watch_bg_1
     * in previewReset. apply() updates the in-memory preferences at once, so the previewReset call
     * just below already reads the new value even if the disk write is still pending.
     */
    public void selectBackground(int position)
    {
        SharedPreferences defSharedPreferences = getSharedPreferences("previewBG", MODE_PRIVATE);
        SharedPreferences.Editor defSharedPreferencesEditor = defSharedPreferences.edit();
        defSharedPreferencesEditor.putString("BG", String.valueOf(position + 1));
        defSharedPreferencesEditor.apply();

        // If a drawable is missing or a decode fails, the resulting exception or OutOfMemoryError
        // ends here. The screen then shows a short message and asks to close instead of showing a
        // half-built preview.
        try
        {
            previewReset();
        }
        catch (Exception | OutOfMemoryError e)
        {
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The adapter gets the zero-based row index, not the one-based value that was stored.
        adapter.setSelected(position);
    }

    @Override
    public void onBackPressed()
    {
        // This takes the composite off the preview and frees its pixels before leaving. Clearing
        // the field stops a second recycle.
        if (bitmapFinal != null)
        {
            imgPreviewBG.setImageBitmap(null);
            bitmapFinal.recycle();
            bitmapFinal = null;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_background);

        AdHelper.showAdaptiveBanner(this, findViewById(R.id.rl_ads), 1);
        AdHelper.loadNativeAd(this, findViewById(R.id.native_Ads));

        interstitialAdsHelper = new InterstitialAdHolder();
        interstitialAdsHelper.loadAd(this);

        txtChooseBG = findViewById(R.id.txtBackground);
        txtChooseBG.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.interface_font)));

        // The resource text must be a plain integer, otherwise parseInt throws while onCreate is
        // running.
        nativePosition = Integer.parseInt(getString(R.string.native_bg_position));

        // Resets key ADB in the shared "native" preference file to "0" each time this screen is
        // created. The ticks and hands screens reset ADT and ADH in the same file in the same way.
        SharedPreferences adSharedPrefs = getSharedPreferences("native", MODE_PRIVATE);
        SharedPreferences.Editor adSharedPrefsEditor = adSharedPrefs.edit();
        adSharedPrefsEditor.putString("ADB","0");
        adSharedPrefsEditor.apply();

        // finish() only schedules the close, so the rest of onCreate still runs after this block.
        try
        {
            adapter = new WatchBgAdapter(this);
        }
        catch (Throwable throwable)
        {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }

        rvChooseBackground = findViewById(R.id.recyclerChooseBackground);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvChooseBackground.setLayoutManager(llm);
        rvChooseBackground.setAdapter(adapter);
        // The touch listener is an inner class, so it can reach this activity. It wraps a
        // BackgroundItemClickListener built from this activity, and that listener receives the row
        // clicks.
        rvChooseBackground.addOnItemTouchListener(new ChooseBackgroundTouchListener(getApplicationContext(), rvChooseBackground, new BackgroundItemClickListener(this)));

        imgPreviewBG = findViewById(R.id.imgPreviewBG);
        imgBackBG = findViewById(R.id.imgBackBG);
        imgBackBG.setOnClickListener(new BackgroundBackListener(this));

        // Draws the first preview from the saved choices. On a first run nothing is saved yet, so
        // every layer falls back to "1", giving watch_bg_1, ticks_c1, widgets_1_custom and
        // hands_1_custom.
        try
        {
            previewReset();
        }
        catch (Exception | OutOfMemoryError e)
        {
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Builds each drawable name from a saved number, decodes it, and draws the layers in the order
     * background, ticks, widgets, hands, so each later layer covers the earlier ones. Every layer
     * is drawn at the top-left corner with an identity matrix and no scaling. Parts of a layer
     * larger than the canvas are cut off, and areas no layer covers stay transparent.
     */
    private void previewReset()
    {
        SharedPreferences defsharedPreferencesCall = getSharedPreferences("previewBG", MODE_PRIVATE);
        int defSelectedBg = Integer.parseInt((defsharedPreferencesCall.getString("BG", "1")));

        SharedPreferences defsharedPreferencesCallT = getSharedPreferences("previewTicks", MODE_PRIVATE);
        int defSelectedTicks = Integer.parseInt((defsharedPreferencesCallT.getString("ticks", "1")));

        SharedPreferences defsharedPreferencesCallH = getSharedPreferences("previewHands", MODE_PRIVATE);
        int defSelectedHands = Integer.parseInt((defsharedPreferencesCallH.getString("hands", "1")));

        SharedPreferences defsharedPreferencesCallW = getSharedPreferences("previewWidgets", MODE_PRIVATE);
        int defSelectedWidgets = Integer.parseInt((defsharedPreferencesCallW.getString("widgets", "1")));

        // getIdentifier returns 0 when no drawable has this name, for example when a stored number
        // is larger than the number of images. A later step then throws, and the caller's catch
        // handles it.
        int defBgResourceID = getResources().getIdentifier("watch_bg_" + defSelectedBg, "drawable", getPackageName());
        Bitmap defBitmapWallpaperBG = BitmapFactory.decodeResource(getResources(), defBgResourceID);

        int defTicksResourceID = getResources().getIdentifier("ticks_c" + defSelectedTicks, "drawable", getPackageName());
        Bitmap defBitmapWallpaperTicks = BitmapFactory.decodeResource(getResources(), defTicksResourceID);

        int selectedWidgetID = getResources().getIdentifier("widgets_" + defSelectedWidgets + "_custom", "drawable", getPackageName());
        Bitmap defWidgetBit = BitmapFactory.decodeResource(getResources(), selectedWidgetID);

        int defHandsResourceID = getResources().getIdentifier("hands_" + defSelectedHands + "_custom", "drawable", getPackageName());
        Bitmap defBitmapWallpaperHands = BitmapFactory.decodeResource(getResources(), defHandsResourceID);
        // The widgets image sets the preview size, and the background sets the pixel format. For
        // example, a 720×1280 widgets image gives a 720×1280 preview, whatever the background's
        // size.
        bitmapFinal = Bitmap.createBitmap(defWidgetBit.getWidth(), defWidgetBit.getHeight(), defBitmapWallpaperBG.getConfig());
        Canvas canvas = new Canvas(bitmapFinal);

        canvas.drawBitmap(defBitmapWallpaperBG, new Matrix(), null);
        canvas.drawBitmap(defBitmapWallpaperTicks, new Matrix(), null);
        canvas.drawBitmap(defWidgetBit, new Matrix(), null);
        canvas.drawBitmap(defBitmapWallpaperHands, new Matrix(), null);
        // Drawing copied the pixels into bitmapFinal, so the four source bitmaps can be recycled
        // below without affecting what the view shows.
        imgPreviewBG.setImageBitmap(bitmapFinal);

        defBitmapWallpaperBG.recycle();
        defBitmapWallpaperTicks.recycle();
        defWidgetBit.recycle();
        defBitmapWallpaperHands.recycle();

    }

    /**
     * Watches touches on the list without ever taking them over. Being an inner class, it can show
     * a message and finish the enclosing activity.
     */
    public class ChooseBackgroundTouchListener implements RecyclerView.OnItemTouchListener 
	{
        public BackgroundItemListener itemClickListener;
        public GestureDetector gestureDetector;

        public ChooseBackgroundTouchListener(Context context, final RecyclerView recyclerView, final BackgroundItemListener itemClickListener)
		{
            this.itemClickListener = itemClickListener;
            // The gesture listener gets this touch listener, the activity, the list and the item
            // listener. That class decides which gestures count, by what it makes onTouchEvent
            // return.
            gestureDetector = new GestureDetector(context, new BackgroundLongPressGesture(this, ClockWallpaperChooseBackground.this, recyclerView, itemClickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) 
		{
			try
			{
				// Hit-tests the event's coordinates against the visible rows. The result is null
				// over empty space or padding.
				View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
				// && stops at the first false check, so the detector only sees events that land on
				// a row while an item listener is set.
				if (child != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent))
				{
					// The row's adapter position, as shown in the list, is forwarded to the item
					// listener.
					itemClickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
				}
			}
			catch (Throwable throwable)
			{
				// Any failure in hit-testing, in the detector or in the click handler closes the
				// screen after a short message.
				Toast.makeText(ClockWallpaperChooseBackground.this ,"Something went wrong!", Toast.LENGTH_SHORT).show();
				finish();
			}

            // Returning false leaves scrolling and the row views working as usual. RecyclerView
            // then never calls this listener's onTouchEvent, which is why that method is empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
		{

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
		{

        }

    }

    /**
     * Callback pair used by the touch and gesture listeners. position comes from
     * getChildAdapterPosition, which returns RecyclerView.NO_POSITION (-1) for a row being
     * removed.
     */
    public interface BackgroundItemListener
	{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
