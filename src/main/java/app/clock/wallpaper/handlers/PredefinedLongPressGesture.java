/*
 * Gesture listener for the predefined wallpapers RecyclerView. It reports every single tap up as
 * handled, and turns a long press into onItemLongClick, passing the child under the finger and its
 * adapter position.
 */
package app.clock.wallpaper.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperPredefinedWallpapers;

public class PredefinedLongPressGesture extends GestureDetector.SimpleOnGestureListener {
    public final ClockWallpaperPredefinedWallpapers.RecyclerTouchListener itemListener;
    public final ClockWallpaperPredefinedWallpapers wallpapers;
    public final RecyclerView recyclerView;
    public final ClockWallpaperPredefinedWallpapers.OnItemClickListener clickListener;

    public PredefinedLongPressGesture(ClockWallpaperPredefinedWallpapers.RecyclerTouchListener itemListener,
                                    ClockWallpaperPredefinedWallpapers wallpapers,
                                    RecyclerView recyclerView,
                                    ClockWallpaperPredefinedWallpapers.OnItemClickListener clickListener) {
        this.itemListener = itemListener;
        this.wallpapers = wallpapers;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true tells the GestureDetector's caller that a single tap was recognized.
        // Other gestures keep the default result.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The coordinates are relative to the RecyclerView. The result is null when the press
        // lands between items, and then no callback runs.
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.clickListener != null) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child that is
            // being removed, and that value is passed on unchanged.
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }
    }
}
