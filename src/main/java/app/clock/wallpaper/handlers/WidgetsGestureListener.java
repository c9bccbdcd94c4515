/*
 * Gesture callbacks for the widgets list. A single tap is reported as handled. A long press finds
 * the row under the finger and passes that view and its adapter position to the select callback's
 * onItemLongClick.
 */
package app.clock.wallpaper.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseWidgets;

public class WidgetsGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClockWallpaperChooseWidgets.GestureItemTouchListener itemCallbacks;
    public final ClockWallpaperChooseWidgets widgets;
    public final RecyclerView recyclerView;
    public final ClockWallpaperChooseWidgets.OnItemClickListener selectCallback;

    public WidgetsGestureListener(ClockWallpaperChooseWidgets.GestureItemTouchListener itemCallbacks, ClockWallpaperChooseWidgets widgets, RecyclerView recyclerView, ClockWallpaperChooseWidgets.OnItemClickListener selectCallback) {
        this.itemCallbacks = itemCallbacks;
        this.widgets = widgets;
        this.recyclerView = recyclerView;
        this.selectCallback = selectCallback;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent report the tap as consumed.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The event coordinates are taken relative to the RecyclerView. If no row is there, or the
        // select callback is null, the long press is dropped.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child != null && selectCallback != null) {
            selectCallback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
