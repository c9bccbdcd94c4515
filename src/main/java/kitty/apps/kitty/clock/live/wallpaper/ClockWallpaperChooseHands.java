/*
 * Offers a list of clock-hand designs and previews the chosen one on top of the saved background,
 * ticks and widgets. Each choice lives as a one-based string in its own private preference file,
 * and previewReset rebuilds the whole preview from all four files every time. This screen
 * therefore also reflects what the background and ticks screens saved. List touches flow through
 * ChooseHandsTouchListener to a HandsSelectListener, and selectHands saves the pick, redraws and
 * highlights the row. onCreate finds imgPreviewHands before the first previewReset, which sets the
 * result on that view.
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

import app.clock.preview.HandsAdapter;
import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.HandsBackListener;
import app.clock.wallpaper.handlers.HandsGestureListener;
import app.clock.wallpaper.handlers.HandsSelectListener;
import app.clock.wallpaper.handlers.InterstitialAdHolder;

public class ClockWallpaperChooseHands extends Activity
{
    /**
     * Current composite in imgPreviewHands. It is overwritten by each previewReset and recycled in
     * onBackPressed.
     */
    public Bitmap bitmapFinal;
    public ImageView imgPreviewHands;

    public TextView txtChooseHands;
    public ImageView imgBackHands;

    public RecyclerView rvChooseHands;
    public HandsAdapter adapter;

    /**
     * Taken in onCreate from the native_hands_position string resource. This class only stores it
     * in a public field.
     */
    public int nativePosition = 0;
    public InterstitialAdHolder interstitialAdsHandsHelper;

    /**
     * Writes position + 1 under "hands", so row 0 becomes "1" and later resolves to
     * hands_1_custom. Because apply() updates memory immediately, previewReset right after reads
     * the new value.
     */
    public void selectHands(int position)
    {
        SharedPreferences defSharedPreferences = getSharedPreferences("previewHands", MODE_PRIVATE);
        SharedPreferences.Editor defSharedPreferencesEditor = defSharedPreferences.edit();
        defSharedPreferencesEditor.putString("hands", String.valueOf(position + 1));
        defSharedPreferencesEditor.apply();

        // Any exception or OutOfMemoryError from loading or composing the images ends here. The
        // user sees a message and the screen is asked to finish.
        try
        {
            previewReset();
        }
        catch (Exception | OutOfMemoryError e)
        {
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Row highlighting uses the zero-based index, one less than the saved value.
        adapter.setSelected(position);
    }

    @Override
    public void onBackPressed()
    {
        // Takes the composite off the preview and frees it before leaving. Setting it to null
        // guards against a double recycle.
        if (bitmapFinal != null)
        {
            imgPreviewHands.setImageBitmap(null);
            bitmapFinal.recycle();
            bitmapFinal = null;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_hands);

        AdHelper.showAdaptiveBanner(this, findViewById(R.id.rl_ads), 1);
        AdHelper.loadNativeAd(this, findViewById(R.id.native_Ads));

        interstitialAdsHandsHelper = new InterstitialAdHolder();
        interstitialAdsHandsHelper.loadAd(this);

        txtChooseHands = findViewById(R.id.txtClockHands);
        txtChooseHands.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.interface_font)));

        // This resource must parse as an integer, otherwise onCreate throws here.
        nativePosition = Integer.parseInt(getString(R.string.native_hands_position));

        // Every creation of this screen puts "0" under ADH in the shared "native" file. The other
        // two chooser screens do likewise with ADB and ADT.
        SharedPreferences adSharedPrefs = getSharedPreferences("native", MODE_PRIVATE);
        SharedPreferences.Editor adSharedPrefsEditor = adSharedPrefs.edit();
        adSharedPrefsEditor.putString("ADH", "0");
        adSharedPrefsEditor.apply();

        // finish() only schedules closing, so onCreate keeps running after this catch.
        try
        {
            adapter = new HandsAdapter(this);
        }
        catch (Throwable throwable)
        {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }

        rvChooseHands = findViewById(R.id.recyclerChooseHands);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvChooseHands.setLayoutManager(llm);
        rvChooseHands.setAdapter(adapter);
        // The inner touch listener forwards row clicks to a HandsSelectListener built from this
        // activity.
        rvChooseHands.addOnItemTouchListener(new ChooseHandsTouchListener(getApplicationContext(), rvChooseHands, new HandsSelectListener(this)));

        imgPreviewHands = findViewById(R.id.imgPreviewHands);

        imgBackHands = findViewById(R.id.imgBackHands);
        imgBackHands.setOnClickListener(new HandsBackListener(this));

        // Draws the first preview from the stored choices, and each layer defaults to "1" when
        // nothing is stored.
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
     * Looks up each stored number, builds names such as watch_bg_2, ticks_c5, widgets_1_custom and
     * hands_3_custom, and decodes them. The layers are painted background first and hands last, so
     * the hands sit on top. Each layer is drawn unscaled from the top-left corner. Anything beyond
     * the canvas is clipped, and uncovered pixels stay transparent.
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

        // A name with no matching drawable gives identifier 0. A later step then throws, and the
        // caller's catch reports it.
        int defBgResourceID = getResources().getIdentifier("watch_bg_" + defSelectedBg, "drawable", getPackageName());
        Bitmap defBitmapWallpaperBG = BitmapFactory.decodeResource(getResources(), defBgResourceID);

        int defTicksResourceID = getResources().getIdentifier("ticks_c" + defSelectedTicks, "drawable", getPackageName());
        Bitmap defBitmapWallpaperTicks = BitmapFactory.decodeResource(getResources(), defTicksResourceID);

        int selectedWidgetID = getResources().getIdentifier("widgets_" + defSelectedWidgets + "_custom", "drawable", getPackageName());
        Bitmap defWidgetBit = BitmapFactory.decodeResource(getResources(), selectedWidgetID);

        int defHandsResourceID = getResources().getIdentifier("hands_" + defSelectedHands + "_custom", "drawable", getPackageName());
        Bitmap defBitmapWallpaperHands = BitmapFactory.decodeResource(getResources(), defHandsResourceID);

        // The widgets image decides the preview's width and height, and the background decides its
        // pixel format. A 720×1280 widgets image yields a 720×1280 preview.
        bitmapFinal = Bitmap.createBitmap(defWidgetBit.getWidth(), defWidgetBit.getHeight(), defBitmapWallpaperBG.getConfig());
        Canvas canvas = new Canvas(bitmapFinal);

        canvas.drawBitmap(defBitmapWallpaperBG, new Matrix(), null);
        canvas.drawBitmap(defBitmapWallpaperTicks, new Matrix(), null);
        canvas.drawBitmap(defWidgetBit, new Matrix(), null);
        canvas.drawBitmap(defBitmapWallpaperHands, new Matrix(), null);

        // The composite already holds copies of all four layers, so the sources can be recycled
        // right after without blanking the view.
        imgPreviewHands.setImageBitmap(bitmapFinal);

        defBitmapWallpaperBG.recycle();
        defBitmapWallpaperTicks.recycle();
        defWidgetBit.recycle();
        defBitmapWallpaperHands.recycle();
    }

    /**
     * Listens to touches on the hands list but never claims them. Because it is an inner class, it
     * can toast and finish the activity.
     */
    public class ChooseHandsTouchListener implements RecyclerView.OnItemTouchListener 
	{
        public HandsItemClickListener itemClickListener;
        public GestureDetector gestureDetector;

        public ChooseHandsTouchListener(Context context, final RecyclerView recyclerView, final HandsItemClickListener itemClickListener)
		{
            this.itemClickListener = itemClickListener;
            // Which gestures count as a click is decided by the gesture listener, which gets this
            // object, the activity, the list and the item listener.
            gestureDetector = new GestureDetector(context, new HandsGestureListener(this, ClockWallpaperChooseHands.this, recyclerView, itemClickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) 
		{
			try
			{
				// Returns the row under the touch, or null when the touch misses every row.
				View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
				// With short-circuit &&, the detector only receives events over a row while an
				// item listener exists.
				if (child != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) 
				{
					// Passes the row view and its adapter position to the item listener.
					itemClickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
				}
			}
			catch (Throwable throwable)
			{
				// A failure anywhere in hit-testing, detection or the click handler closes the
				// screen after a short message.
				Toast.makeText(ClockWallpaperChooseHands.this ,"Something went wrong!", Toast.LENGTH_SHORT).show();
				finish();
			}
            // Returning false keeps the list handling scrolling itself. It also means RecyclerView
            // never calls onTouchEvent below, so that method can stay empty.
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
     * Callbacks used by the touch and gesture listeners. position can be RecyclerView.NO_POSITION
     * (-1) for a row being removed.
     */
    public interface HandsItemClickListener 
	{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
