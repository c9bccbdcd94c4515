/*
 * Gesture listener for the background RecyclerView. It reports every single tap up as handled, and
 * turns a long press into onItemLongClick on the item listener, passing the child under the finger
 * and its adapter position.
 */
package app.clock.wallpaper.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperChooseBackground;

public class BackgroundLongPressGesture extends GestureDetector.SimpleOnGestureListener {
    public final ClockWallpaperChooseBackground.ChooseBackgroundTouchListener itemListener;
    public final ClockWallpaperChooseBackground background;
    public final RecyclerView recyclerView;
    public final ClockWallpaperChooseBackground.BackgroundItemListener clickListener;

    public BackgroundLongPressGesture(ClockWallpaperChooseBackground.ChooseBackgroundTouchListener itemListener,
                                      ClockWallpaperChooseBackground background,
                                      RecyclerView recyclerView,
                                      ClockWallpaperChooseBackground.BackgroundItemListener clickListener) {
        this.itemListener = itemListener;
        this.background = background;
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
        // lands between items, and then nothing is reported.
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.clickListener != null) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child that is
            // being removed, and that value is passed on unchanged.
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }
    }
}
