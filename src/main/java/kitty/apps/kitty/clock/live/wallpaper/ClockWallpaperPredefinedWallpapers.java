/*
 * Shows a vertical list of predefined clock styles supplied by ClockAdapter, with a banner ad at
 * the top and an interstitial preloaded for later use. Taps on rows reach
 * PredefinedItemClickListener through a gesture-based item touch listener. onCreate builds the
 * adapter before it is attached to the RecyclerView, and onResume asks the adapter to reload its
 * selection each time the screen comes back. An exception while building the adapter, reloading
 * the selection or handling a touch shows a short toast and closes the activity.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.content.Context;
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

import app.clock.wallpaper.handlers.AdHelper;
import app.clock.wallpaper.handlers.InterstitialAdHolder;
import app.clock.wallpaper.handlers.PredefinedBackListener;
import app.clock.wallpaper.handlers.PredefinedItemClickListener;
import app.clock.wallpaper.handlers.PredefinedLongPressGesture;
import app.clock.preview.ClockAdapter;

public class ClockWallpaperPredefinedWallpapers extends Activity {

    public RecyclerView recyclerView;

    public ImageView backButton;

    public TextView titleText;
    public ClockAdapter clockAdapter;

    public InterstitialAdHolder interstitialAdHolder;
    public int nativePosition = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined_wallpapers);
        AdHelper.showAdaptiveBanner(this, (RelativeLayout) findViewById(R.id.rl_ads), 1);
        this.interstitialAdHolder = new InterstitialAdHolder();
        this.interstitialAdHolder.loadAd(this);
        this.titleText = (TextView) findViewById(R.id.txtPredefinde);
        this.titleText.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.interface_font)));
        // Integer.parseInt throws NumberFormatException if this string resource is not a plain
        // integer, and nothing here catches it, so onCreate would fail.
        this.nativePosition = Integer.parseInt(getString(R.string.native_predefined_position));
        // Resets the "ADP" key in the private "native" preferences to "0" each time the screen is
        // created; apply() writes in the background.
        getSharedPreferences("native", MODE_PRIVATE).edit().putString("ADP", "0").apply();
        try {
            this.clockAdapter = new ClockAdapter(this);
        } catch (Throwable e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerPredefined);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.clockAdapter);
        // The click listener goes both to this touch listener and to the gesture callback, so
        // short taps and long presses reach the same handler.
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), this.recyclerView, new PredefinedItemClickListener(this)));
        this.backButton = (ImageView) findViewById(R.id.imgBackPredefined);
        this.backButton.setOnClickListener(new PredefinedBackListener(this));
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
        try {
            // Runs on every resume, including the first one right after onCreate; a null adapter
            // throws here and ends in the same toast-and-finish path.
            this.clockAdapter.loadSelection();
        } catch (Throwable e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Watches touches on the list without consuming them and lets a GestureDetector decide which
     * events count as an item click.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public OnItemClickListener listener;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
            this.listener = onItemClickListener;
            // The gesture callback receives this listener, the activity, the list and the click
            // handler, so it can resolve the row itself.
            this.gestureDetector = new GestureDetector(context, new PredefinedLongPressGesture(this, ClockWallpaperPredefinedWallpapers.this, recyclerView, onItemClickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            try {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // A click is reported only when a row lies under the touch point, a handler exists
                // and the detector reports the gesture as handled; getChildAdapterPosition can
                // return NO_POSITION (-1) for a row that is being removed.
                if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                    this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning false leaves the event to the RecyclerView, so scrolling keeps working
                // and onTouchEvent below is never called.
                return false;
            } catch (Throwable th) {
                Toast.makeText(ClockWallpaperPredefinedWallpapers.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                ClockWallpaperPredefinedWallpapers.this.finish();
                return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }
    }

    /**
     * Callback contract used by RecyclerTouchListener and the long-press gesture: both methods
     * receive the row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
