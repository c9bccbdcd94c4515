/*
 * Lets the user pick a clock-tick style from a vertical list while a preview shows it stacked with
 * the saved background, widgets and hands. The tick choice is saved one-based under "ticks" in its
 * own preference file, next to the files the background and hands screens use. previewReset
 * rebuilds the whole composite from all four files every time. A tap on a row travels through
 * ChooseClockTicksTouchListener and its gesture detector to a ClockTicksSelectListener, and
 * selectTicks is the public method that saves, redraws and highlights. imageView has to be found
 * before previewReset first runs, because the composite is set on it.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import app.clock.preview.TicksAdapter;
import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.ClockTicksBackListener;
import app.clock.wallpaper.handlers.ClockTicksGestureListener;
import app.clock.wallpaper.handlers.ClockTicksSelectListener;
import app.clock.wallpaper.handlers.InterstitialAdHolder;

public class ClockWallpaperChooseClockTicks extends Activity 
{
    public ImageView imageView;
    public ImageView backImageView;
    public TextView txtChooseClockTicks;
    /**
     * Holds the composite shown in imageView. It is replaced on every redraw and recycled by
     * onBackPressed.
     */
    public Bitmap finalWallpaper;

    public RecyclerView recyclerView;
    public TicksAdapter ticksAdapter;

    /**
     * Filled in onCreate from the native_ticks_position string resource. Only other code that
     * reads this public field uses it.
     */
    public int nativePosition = 0;
    public InterstitialAdHolder interstitialAdsTicksHelper;

    /**
     * Saves position + 1 as text, so row 2 is stored as "3" and later loads ticks_c3. apply()
     * changes the in-memory copy at once, which lets the following previewReset see the new choice
     * before the file is written.
     */
    public void selectTicks(int position)
    {
        SharedPreferences defSharedPreferences = getSharedPreferences("previewTicks", MODE_PRIVATE);
        SharedPreferences.Editor defSharedPreferencesEditor = defSharedPreferences.edit();
        defSharedPreferencesEditor.putString("ticks", String.valueOf(position + 1));
        defSharedPreferencesEditor.apply();

        // Missing drawables, failed decodes and out-of-memory errors all land here. The user gets
        // a short message and the screen is asked to close.
        try
        {
            previewReset();
        }
        catch (Exception | OutOfMemoryError e)
        {
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Highlights the chosen row using the zero-based index, not the stored one-based number.
        ticksAdapter.setSelected(position);
    }

    @Override
    public void onBackPressed()
    {
        // Takes the composite off the preview and releases its pixel memory on leaving. Nulling
        // the field prevents recycling it twice.
        if (finalWallpaper != null)
        {
            imageView.setImageBitmap(null);
            finalWallpaper.recycle();
            finalWallpaper = null;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_clock_ticks);

        AdHelper.showAdaptiveBanner(this, findViewById(R.id.rl_ads), 1);
        AdHelper.loadNativeAd(this, findViewById(R.id.native_Ads));

        interstitialAdsTicksHelper = new InterstitialAdHolder();
        interstitialAdsTicksHelper.loadAd(this);

        txtChooseClockTicks = findViewById(R.id.txtClockTick);
        txtChooseClockTicks.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.interface_font)));

        // parseInt throws during onCreate unless the resource is a plain integer.
        nativePosition = Integer.parseInt(getString(R.string.native_ticks_position));

        // Sets key ADT in the shared "native" file to "0" whenever this screen is created. The
        // background and hands screens do the same with ADB and ADH.
        SharedPreferences adSharedPrefs = getSharedPreferences("native", MODE_PRIVATE);
        SharedPreferences.Editor adSharedPrefsEditor = adSharedPrefs.edit();
        adSharedPrefsEditor.putString("ADT", "0");
        adSharedPrefsEditor.apply();

        // finish() does not stop onCreate. Execution continues with the list setup below even when
        // the adapter could not be built.
        try
        {
            ticksAdapter = new TicksAdapter(this);
        }
        catch (Throwable throwable)
        {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.recyclerChooseTicks);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(ticksAdapter);
        // Row touches go through the inner touch listener. It receives a ClockTicksSelectListener
        // made from this activity, and that listener handles the clicks.
        recyclerView.addOnItemTouchListener(new ChooseClockTicksTouchListener(getApplicationContext(), recyclerView, new ClockTicksSelectListener(this)));

        imageView = findViewById(R.id.imgPreviewTicks);

        backImageView = findViewById(R.id.imgBackTicks);
        backImageView.setOnClickListener(new ClockTicksBackListener(this));

        // Builds the opening preview from the saved choices. Missing values default to "1" for
        // each layer.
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
     * Reads the four saved numbers, turns each into a drawable name, decodes the images and paints
     * them onto a fresh bitmap in the order background, ticks, widgets, hands. Later layers cover
     * earlier ones wherever they have opaque pixels. All layers are placed at the top-left corner
     * with no scaling, so anything larger than the canvas is cut off.
     */
    private void previewReset()
    {
        SharedPreferences defSharedPreferencesBG = getSharedPreferences("previewBG", MODE_PRIVATE);
        int defSelectedBg = Integer.parseInt((defSharedPreferencesBG.getString("BG", "1")));

        SharedPreferences defSharedPreferencesTicks = getSharedPreferences("previewTicks", MODE_PRIVATE);
        int defSelectedTicks = Integer.parseInt((defSharedPreferencesTicks.getString("ticks", "1")));

        SharedPreferences defSharedPreferencesHands = getSharedPreferences("previewHands", MODE_PRIVATE);
        int defSelectedHands = Integer.parseInt((defSharedPreferencesHands.getString("hands", "1")));

        SharedPreferences defSharedPreferencesWidgets = getSharedPreferences("previewWidgets", MODE_PRIVATE);
        int defSelectedWidgets = Integer.parseInt((defSharedPreferencesWidgets.getString("widgets", "1")));

        // One Resources instance serves all four name lookups and decodes.
        Resources resources = getResources();

        String bgSource = "watch_bg_" + defSelectedBg;
        // The identifier is 0 when no drawable has this name, for instance if a saved number is
        // out of range. The steps that follow then throw, and the caller catches it.
        int bgIdentifier = resources.getIdentifier(bgSource, "drawable", getPackageName());
        Bitmap bitmapBg = BitmapFactory.decodeResource(resources, bgIdentifier);

        // Ticks use the prefix ticks_c, for example "4" becomes ticks_c4. Widgets and hands
        // instead add the suffix _custom after their number.
        String ticksSource = "ticks_c" + defSelectedTicks;
        int ticksIdentifier = resources.getIdentifier(ticksSource, "drawable", getPackageName());
        Bitmap ticksBitmap = BitmapFactory.decodeResource(resources, ticksIdentifier);

        String widgetsSource = "widgets_" + defSelectedWidgets + "_custom";
        int widgetsIdentifier = resources.getIdentifier(widgetsSource, "drawable", getPackageName());
        Bitmap widgetsBitmap = BitmapFactory.decodeResource(resources, widgetsIdentifier);

        String handsSource = "hands_" + defSelectedHands + "_custom";
        int handsIdentifier = resources.getIdentifier(handsSource, "drawable", getPackageName());
        Bitmap handsBitmap = BitmapFactory.decodeResource(resources, handsIdentifier);

        // Width and height come from the widgets image, and only the pixel format comes from the
        // background. So a 1080×1920 widgets image always gives a 1080×1920 preview.
        finalWallpaper = Bitmap.createBitmap(widgetsBitmap.getWidth(), widgetsBitmap.getHeight(), bitmapBg.getConfig());
        Canvas canvas = new Canvas(finalWallpaper);

        canvas.drawBitmap(bitmapBg, new Matrix(), null);
        canvas.drawBitmap(ticksBitmap, new Matrix(), null);
        canvas.drawBitmap(widgetsBitmap, new Matrix(), null);
        canvas.drawBitmap(handsBitmap, new Matrix(), null);

        // The canvas drawing copied every layer into finalWallpaper, so recycling the sources
        // below leaves the preview intact.
        imageView.setImageBitmap(finalWallpaper);

        bitmapBg.recycle();
        ticksBitmap.recycle();
        widgetsBitmap.recycle();
        handsBitmap.recycle();
    }

    /**
     * Observes list touches without intercepting them. As an inner class, it can show a message
     * and finish the screen.
     */
    public class ChooseClockTicksTouchListener implements RecyclerView.OnItemTouchListener 
	{
        public ClockTicksItemClickListener itemClickListener;
        public GestureDetector gestureDetector;

        public ChooseClockTicksTouchListener(Context context, final RecyclerView recyclerView, final ClockTicksItemClickListener ticksItemClickListener)
		{
            this.itemClickListener = ticksItemClickListener;
            // The gesture listener receives this object, the activity, the list and the item
            // listener. Which gestures it reports as handled is decided inside that class.
            gestureDetector = new GestureDetector(context, new ClockTicksGestureListener(this, ClockWallpaperChooseClockTicks.this, recyclerView, ticksItemClickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
		{
			try
			{
				// Finds the row under the touch point, or null when the touch is outside every
				// row.
				View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
				// Because && short-circuits, events outside rows, or with no item listener set,
				// never reach the detector.
				if (child != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent))
				{
					// Sends the row view and its adapter position to the item listener.
					itemClickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
				}
			}
			catch (Throwable throwable)
			{
				// Any error during hit-testing, gesture detection or the click handler shows a
				// short message and ends the screen.
				Toast.makeText(ClockWallpaperChooseClockTicks.this ,"Something went wrong!", Toast.LENGTH_SHORT).show();
				finish();
			}

            // Returning false means the list keeps handling the touch itself, such as scrolling.
            // For the same reason onTouchEvent below is never called and stays empty.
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
     * Callbacks the touch and gesture listeners call. The position may be RecyclerView.NO_POSITION
     * (-1) while a row is being removed.
     */
    public interface ClockTicksItemClickListener
	{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
