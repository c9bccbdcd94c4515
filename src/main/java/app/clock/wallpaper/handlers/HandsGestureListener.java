/*
 * Gesture callbacks for the hands list. A single tap is reported as handled. A long press finds
 * the row under the finger and hands that view and its adapter position to the select callback's
 * onItemLongClick.
 */
package app.clock.wallpaper.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseHands;

public class HandsGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClockWallpaperChooseHands.ChooseHandsTouchListener itemCallbacks;
    public final ClockWallpaperChooseHands hands;
    public final RecyclerView recyclerView;
    public final ClockWallpaperChooseHands.HandsItemClickListener selectCallback;

    public HandsGestureListener(ClockWallpaperChooseHands.ChooseHandsTouchListener itemCallbacks, ClockWallpaperChooseHands hands, RecyclerView recyclerView, ClockWallpaperChooseHands.HandsItemClickListener selectCallback) {
        this.itemCallbacks = itemCallbacks;
        this.hands = hands;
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
        // The event coordinates are read relative to the RecyclerView. With no row there, or a
        // null select callback, nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if(child != null && selectCallback != null) {
            selectCallback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
