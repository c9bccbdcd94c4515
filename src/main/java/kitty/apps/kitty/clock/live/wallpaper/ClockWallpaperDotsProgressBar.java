/*
 * Draws a single row of filled dots and animates one dark dot bouncing back and forth along it. A
 * Handler reposts the DotAnimator runnable every 300 ms. Each run moves currentDot by step, turns
 * around at either end and invalidates the view. onDraw then paints the dot at currentDot with
 * activePaint and the rest with inactivePaint. start and stop add and remove the runnable and
 * follow attaching to and detaching from the window; the height is fixed by the dot radius plus
 * padding.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ClockWallpaperDotsProgressBar extends View {
    public int viewWidth;
    public int viewHeight;
    public float dotRadius;
    /**
     * dotSpacing is the pixel gap between neighbouring circles; step is +1 or -1, the direction
     * the active dot moves.
     */
    public int currentDot = 0, dotSpacing = 7, dotsCount = 6, step = 1;
    public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // animation code
    public Handler handler = new Handler();
    /**
     * Handler() binds to the looper of the thread that builds the view, so every tick and
     * invalidate runs on that thread.
     */
    public Runnable ticker = new DotAnimator();

    public ClockWallpaperDotsProgressBar(Context context) {
        super(context);
        initPaints(context);
    }

    public ClockWallpaperDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ClockWallpaperDotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }
    //init parameters
    private void initPaints(Context context) {
        dotRadius = 8;
        // setup default paints
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#000000"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#F0E8D0"));
        // Animation starts as soon as the view is built and keeps reposting until stop() is
        // called, which happens when the view leaves its window; it starts again if it returns.
        start();
    }

    /**
     * Takes effect on the next tick; it does not request a layout or a redraw by itself.
     */
    public void setDotsCount(int amount){
        dotsCount = amount;
    }
    // start doing its beauty
    public void start() {
        // With -1 the first run advances to dot 0 when step is +1; if step was left at -1, that
        // run gives -2 and the bounce rule jumps to dot 1 instead.
        currentDot = -1;
        // Removing first keeps at most one pending runnable, so calling start from both the
        // constructor and onAttachedToWindow does not speed up the animation.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public void stop() {
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the dot diameter plus vertical padding, e.g. radius 8 with no padding gives 16
        // px; the width is the spec size whatever its mode.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(
                viewWidth,
                viewHeight
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //dots
        float currentX = (viewWidth - dotsCount * dotRadius * 2 - (dotsCount - 1) * dotSpacing) / 2;
        float currentY = viewHeight / 2;
        for(int i=0;i<dotsCount;i++){
            if(i == currentDot){
                canvas.drawCircle(currentX, currentY, dotRadius, activePaint);
            }else{
                canvas.drawCircle(currentX, currentY, dotRadius, inactivePaint);
            }
            currentX += dotRadius * 2 + dotSpacing;
        }
    }
    //animation loop
    class DotAnimator implements Runnable {

        @Override
        public void run() {
            // animate it!
            currentDot += step;
            // Bounce rule, e.g. with 6 dots: 0, 1, ..., 5, then 6 overshoots and becomes 4 with
            // step -1, down to 0, then -1 becomes 1 with step +1, so an end dot is never lit twice
            // in a row. With fewer than 2 dots an overshoot resets to dot 0 moving forward.
            if (currentDot < 0) {
                currentDot = 1;
                step = 1;
            } else if (currentDot > dotsCount - 1) {
                if (dotsCount - 2 >= 0) {
                    currentDot = dotsCount - 2;
                    step = -1;
                } else {
                    currentDot = 0;
                    step = 1;
                }
            }
            ClockWallpaperDotsProgressBar.this.invalidate();
            // Reposts itself on every run; only stop() breaks the loop.
            handler.postDelayed(ticker, 300);
        }
    }
}
