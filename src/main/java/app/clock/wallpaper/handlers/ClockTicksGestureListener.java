/*
 * Gesture callbacks for the ticks list. A single tap is reported as handled. A long press looks up
 * the list row under the finger and passes that row and its adapter position to the select
 * callback's onItemLongClick.
 */
package app.clock.wallpaper.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseClockTicks;

public class ClockTicksGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClockWallpaperChooseClockTicks.ChooseClockTicksTouchListener itemCallbacks;
    public final ClockWallpaperChooseClockTicks ticks;
    public final RecyclerView recyclerView;
    public final ClockWallpaperChooseClockTicks.ClockTicksItemClickListener selectCallback;

    public ClockTicksGestureListener(ClockWallpaperChooseClockTicks.ChooseClockTicksTouchListener itemCallbacks, ClockWallpaperChooseClockTicks ticks, RecyclerView recyclerView, ClockWallpaperChooseClockTicks.ClockTicksItemClickListener selectCallback) {
        this.itemCallbacks = itemCallbacks;
        this.ticks = ticks;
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
        // The event coordinates are used as RecyclerView-relative positions. When no row lies
        // there, or no select callback was given, the long press does nothing.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child != null && selectCallback != null) {
            selectCallback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
