/*
 * Lets the user drag the clock preview around the screen. A touch-down stores the gap between
 * finger and view in the activity's shared offsetX and offsetY fields. Each later move places the
 * view at the finger position plus that gap, but only while the view stays inside the screen.
 */
package app.clock.wallpaper.handlers;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import kitty.apps.kitty.clock.live.wallpaper.ClockWallpaperClockPosition;

public class ClockPositionTouchListener implements View.OnTouchListener {
    public final ClockWallpaperClockPosition clockPosition;

    public ClockPositionTouchListener(ClockWallpaperClockPosition clockPosition) {
        this.clockPosition = clockPosition;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // If the view is at X 200 and the finger at raw X 250, offsetX is -50, so the view
                // keeps the point where it was grabbed as the finger moves.
                clockPosition.offsetX = (int) (clockPosition.clockPreview.getX() - motionEvent.getRawX());
                clockPosition.offsetY = (int) (clockPosition.clockPreview.getY() - motionEvent.getRawY());
                Log.e("TAG", (clockPosition.clockPreview.getX() + " " + clockPosition.clockPreview.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked on its own with strict bounds, so a move that would reach 0
                // or the far edge leaves X unchanged while Y can still follow.
                if(motionEvent.getRawX() + clockPosition.offsetX < (clockPosition.displayMetrics.widthPixels - clockPosition.clockPreview.getWidth()) && ((motionEvent.getRawX() + clockPosition.offsetX) > 0)){
                    clockPosition.clockPreview.setX(motionEvent.getRawX() + clockPosition.offsetX);
                }
                if(motionEvent.getRawY() + clockPosition.offsetY < clockPosition.displayMetrics.heightPixels - clockPosition.clockPreview.getHeight() && (motionEvent.getRawY() + clockPosition.offsetY > 0)){
                    clockPosition.clockPreview.setY(motionEvent.getRawY() + clockPosition.offsetY);
                }
                break;
        }
        // Returning true for every action keeps the later move events of the gesture coming to
        // this listener.
        return true;
    }
}
