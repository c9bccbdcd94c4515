/*
 * Shows a vertical list of clock widget styles above a preview of the whole watch face, and stores
 * the style the user picks. Touches on the list are read by GestureItemTouchListener and passed,
 * as clicks, to a WidgetsSelectListener built around this activity. selectWidget saves the chosen
 * index into the "previewWidgets" preferences and rebuilds the preview through loadPreviewImages.
 * loadPreviewImages reads the saved background, ticks, hands and widgets indices and stacks the
 * matching drawables into previewBitmap. That bitmap is the shared state: each rebuild replaces
 * it, and onBackPressed recycles it before the activity closes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import app.clock.preview.WidgetsAdapter;
import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.InterstitialAdHolder;
import app.clock.wallpaper.handlers.WidgetsBackListener;
import app.clock.wallpaper.handlers.WidgetsGestureListener;
import app.clock.wallpaper.handlers.WidgetsSelectListener;

public class ClockWallpaperChooseWidgets extends Activity {

    public WidgetsAdapter adapter;
    public RecyclerView widgetsList;
    public ImageView previewImage, backButton;
    public TextView titleText;
    /**
     * Holds the latest composited watch preview shown in previewImage; loadPreviewImages assigns
     * it and onBackPressed recycles it.
     */
    public Bitmap previewBitmap;
    public InterstitialAdHolder adManager;
    /**
     * Set in onCreate from the native_widgets_position string resource, which must hold a decimal
     * integer or parseInt throws.
     */
    public int nativePosition = 0;

    /**
     * Callback pair for list taps; onInterceptTouchEvent below calls onItemClick with the adapter
     * position of the child under the finger.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    /**
     * Inner (non-static) so the gesture listener and the error path can reach the enclosing
     * activity; every intercepted event goes through the GestureDetector, and a click fires when
     * the detector reports the event as handled.
     */
    public class GestureItemTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public OnItemClickListener listener;

        public GestureItemTouchListener(Context ctx, RecyclerView rview, OnItemClickListener l) {
            listener = l;
            gestureDetector =
                    new GestureDetector( ctx, new WidgetsGestureListener(this, ClockWallpaperChooseWidgets.this, rview, listener));
        }

        /**
         * Returns false, so the RecyclerView keeps handling scrolling itself and this listener
         * only observes. A click fires only when a child lies under the touch point, a listener
         * exists and the detector's onTouchEvent returns true.
         */
        @Override public boolean onInterceptTouchEvent(RecyclerView rview, MotionEvent motionEvent) {
            try{

            View childView = rview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                listener.onItemClick(childView, rview.getChildAdapterPosition(childView));
            }
            return false;
            }catch (Throwable t){
                // Any failure while resolving the touch, including one thrown from the click
                // handler, shows a toast and closes the screen instead of crashing.
                Toast.makeText(ClockWallpaperChooseWidgets.this,"Something went wrong!",Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }

        /**
         * Receives no events, since onInterceptTouchEvent never claims the gesture.
         */
        @Override public void onTouchEvent(RecyclerView rview, MotionEvent motionEvent) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }

// on touch select widget
    public void selectWidget(int widgetIndex){
        //set widget preference
        //set for bitmap loader
        SharedPreferences.Editor selectWidgetEditor = getSharedPreferences("previewWidgets", MODE_PRIVATE).edit();
        // Adapter positions start at 0 while the drawable names start at 1, so tapping position 2
        // stores "3" and later loads widgets_3_custom.
        selectWidgetEditor.putString("widgets", String.valueOf(widgetIndex+1));
        selectWidgetEditor.apply();
    //load picture
        try {
            // Reads the value just applied: apply updates the in-memory preferences at once, so
            // the new index is seen before it reaches disk.
            loadPreviewImages();
        } catch (Exception | OutOfMemoryError e) {
            // Decoding four full-size drawables can run out of memory; that error is caught
            // alongside exceptions so the screen closes with a message.
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
        }
            //set selected in this adapter
        adapter.setSelected(widgetIndex);

    }

    @Override
    public void onBackPressed() {
        if (previewBitmap != null) {
            // Taken off the preview and recycled before leaving, then nulled so the same bitmap is
            // never recycled twice.
            previewImage.setImageBitmap(null);
            previewBitmap.recycle();
            previewBitmap = null;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_widgets);

        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        AdHelper.showAdaptiveBanner(this,rl_ads,1);

        TemplateView template = findViewById(R.id.native_Ads);
        AdHelper.loadNativeAd(this,template);

        adManager = new InterstitialAdHolder();
        adManager.loadAd(this);

        titleText = (TextView)findViewById(R.id.txtClockWidgets);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(),this.getString(R.string.interface_font));
        titleText.setTypeface(typeface);

        nativePosition = Integer.parseInt(getString(R.string.native_widgets_position));

        //set storage
        SharedPreferences prefs = getSharedPreferences("native", MODE_PRIVATE);
        // Resets the "ADW" entry of the "native" preferences to "0" each time this screen is
        // created.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ADW", "0");
        editor.apply();

        // initialize the adapter
        try {
            adapter = new WidgetsAdapter(this);
        } catch (Throwable t) {
            // If the adapter cannot be built the user sees a toast and the activity is asked to
            // finish.
            Toast.makeText(this,"Something went wrong!",Toast.LENGTH_SHORT).show();
            finish();
        }

        // initialize the view
        widgetsList = (RecyclerView) findViewById(R.id.recyclerChooseWidgets);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        widgetsList.setLayoutManager(llm);
        widgetsList.setAdapter(adapter);
        // The GestureDetector gets the application context, while the select listener is given
        // this activity.
        GestureItemTouchListener listener = new GestureItemTouchListener(getApplicationContext(), widgetsList, new WidgetsSelectListener(this));
        widgetsList.addOnItemTouchListener(listener);

        previewImage = (ImageView)findViewById(R.id.imgPreviewWidgets);
        backButton = (ImageView)findViewById(R.id.imgBackWidget);
        backButton.setOnClickListener(new WidgetsBackListener(this));

        try {
            // Builds the first preview from the choices already saved, before any tap.
            loadPreviewImages();
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Error loading images!", Toast.LENGTH_SHORT).show();
            finish();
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

    //draw the watch preview from the saved choices
    private void loadPreviewImages(){
        //get saved states for drawing
        int bgIndex = Integer.parseInt(getSharedPreferences("previewBG", MODE_PRIVATE).getString("BG", "1"));
        // Each index is stored as a string and parsed here; a missing entry defaults to 1, and a
        // non-numeric entry throws NumberFormatException, which both callers catch.
        int ticksIndex = Integer.parseInt(getSharedPreferences("previewTicks", MODE_PRIVATE).getString("ticks", "1"));
        int handsIndex = Integer.parseInt(getSharedPreferences("previewHands", MODE_PRIVATE).getString("hands", "1"));
        int widgetsIndex = Integer.parseInt(getSharedPreferences("previewWidgets", MODE_PRIVATE).getString("widgets", "1"));

        //load pictures
        Bitmap bgPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("watch_bg_" + bgIndex, "drawable", getPackageName()));
        // Drawables are looked up by a built name, e.g. background index 2 gives watch_bg_2 and
        // ticks index 3 gives ticks_c3.
        Bitmap ticksPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ticks_c" + ticksIndex, "drawable", getPackageName()));
        Bitmap widgetsPrev = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("widgets_" + widgetsIndex + "_custom", "drawable", getPackageName()));
        Bitmap handsBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("hands_" + handsIndex + "_custom", "drawable", getPackageName()));

        // create the watch preview
        previewBitmap = Bitmap.createBitmap(widgetsPrev.getWidth(), widgetsPrev.getHeight(), bgPrev.getConfig());
        // The result takes its size from the widgets layer and its pixel config from the
        // background. Layers are drawn at the top-left with an identity matrix in the order
        // background, ticks, widgets, hands, so each later layer covers the earlier ones.
        Canvas canvasPrev = new Canvas(previewBitmap);
        canvasPrev.drawBitmap(bgPrev, new Matrix(), null);
        canvasPrev.drawBitmap(ticksPrev, new Matrix(), null);
        canvasPrev.drawBitmap(widgetsPrev, new Matrix(), null);
        canvasPrev.drawBitmap(handsBitmap, new Matrix(), null);

        // set
        previewImage.setImageBitmap(previewBitmap);
        // clear bitmap cache
        bgPrev.recycle();
        // The source layers are only needed for compositing and are freed once drawn;
        // previewBitmap keeps the drawn result.
        ticksPrev.recycle();
        widgetsPrev.recycle();
        handsBitmap.recycle();
    }
}
