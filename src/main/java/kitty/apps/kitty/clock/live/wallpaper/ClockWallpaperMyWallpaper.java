/*
 * Draws an analog clock live wallpaper. The engine decodes drawable resources picked by stored
 * preferences, scales them all by one factor taken from the background, and paints background,
 * dial overlays, two small indicator hands, day and month text, and hour, minute and second hands
 * around one shared center. Bitmaps, paints, screen size, center and offset are engine fields:
 * loadBitmaps writes them and drawFrame reads them, so a load must succeed before a frame can
 * draw. onSurfaceChanged loads and draws once, visibility changes queue or drop TICK_MESSAGE on
 * the tick handler, onDestroy releases the receiver and bitmaps, and a double tap can open the
 * main activity.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.clock.wallpaper.handlers.WallpaperLevelReceiver;
import app.clock.wallpaper.handlers.ClockTickHandler;

import java.util.Calendar;

/**
 * The service holds no drawing state of its own; each call to onCreateEngine builds a fresh
 * ClockEngine that owns everything.
 */
public class ClockWallpaperMyWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /**
     * One engine per wallpaper instance; its public fields are shared with the receiver and tick
     * handler built in the constructor, which are given this engine.
     */
    public class ClockEngine extends WallpaperService.Engine {


        public Handler tickHandler;
        /**
         * Assigned together by loadBitmaps and set to null by recycleBitmaps; the draw methods
         * dereference all seven without null checks.
         */
        public Bitmap backgroundBitmap, ticksBitmap, hourHandBitmap, minuteHandBitmap, secondHandBitmap, smallHandBitmap, widgetBitmap;
        public Paint bitmapPaint, textPaint;
        /**
         * offsetX and offsetY are the top-left corner of the dial; centerX and centerY are that
         * corner plus half of ticksWidth on both axes.
         */
        public int screenWidth, screenHeight, centerX, centerY, offsetX, offsetY;
        public BroadcastReceiver batteryReceiver = new WallpaperLevelReceiver(this, ClockWallpaperMyWallpaper.this);
        public GestureDetector gestureDetector;
        /**
         * progress starts at 100, which drawProgressHand turns into an angle of -90; dayOfWeek
         * holds a Calendar DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday.
         */
        public int progress = 100, dayOfWeek = 0;
        public String monthName;
        public String dayText;
        /**
         * Scaled width of the dial bitmap; it is also used for vertical placement, so the dial is
         * laid out as a square.
         */
        public int ticksWidth;
        /**
         * What identifies tick messages on tickHandler; every send and remove in this engine uses
         * it.
         */
        public static final int TICK_MESSAGE = 0;


        public ClockEngine() {
            // Resets the visibility counter to "1" whenever an engine is constructed, so the
            // bitmap reloads counted in onVisibilityChanged restart for each new engine.
            SharedPreferences sharedPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("cc", MODE_PRIVATE);
            sharedPreferences.edit().putString("c", "1").apply();

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            // Registered on the application context, and unregistered in onDestroy. The receiver
            // was built holding this engine.
            getApplicationContext().registerReceiver(batteryReceiver, filter);
            // Receives every touch forwarded from onTouchEvent; only double taps are acted on.
            gestureDetector = new GestureDetector(ClockWallpaperMyWallpaper.this.getApplicationContext(), new DoubleTapListener());

            // The handler is given both this engine and the service.
            tickHandler = new ClockTickHandler(this, ClockWallpaperMyWallpaper.this);
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            Log.e("TAG", "SURFACE CREATE");
            super.onSurfaceCreated(holder);


        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.e("TAG", "SURFACE CHANGE");
            SharedPreferences sharedPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("MY_PREF", MODE_PRIVATE);
            // The screen size comes from stored preferences, the same size the clock placement
            // screen uses; the width and height passed to this callback stand in when none is
            // stored.
            screenWidth = sharedPreferences.getInt("SCREEN_WIDTH", width);
            screenHeight = sharedPreferences.getInt("SCREEN_HEIGHT", height);
            // The paint is rebuilt on every surface change; filtering and anti-aliasing smooth the
            // bitmaps once they are scaled and rotated.
            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAntiAlias(true);
            // Date fields are filled before the first frame so drawDateTexts has non-null text the
            // first time it runs.
            dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            dayText = formatDay();
            monthName = getMonthName();
            // Any Throwable from loading or drawing, including an out-of-memory error while
            // decoding or a number that fails to parse, ends here; fields assigned before the
            // failure keep their new values.
            try {
                loadBitmaps();
                drawFrame();
            } catch (Throwable e) {
                Toast.makeText(getApplicationContext(), "Error while loading wallpaper!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Drops queued tick messages so no tick remains pending once the surface is
            // gone.
            tickHandler.removeMessages(TICK_MESSAGE);
            Log.e("TAG", "SURFACE DESTROY");
        }

        @Override
        public void onDestroy() {
            // Queued ticks are dropped and the receiver registered in the constructor is
            // unregistered before the bitmaps are released; a second unregister of the same
            // receiver would throw IllegalArgumentException.
            super.onDestroy();
            tickHandler.removeMessages(TICK_MESSAGE);
            getApplicationContext().unregisterReceiver(batteryReceiver);

            // After this every bitmap field is null, so the engine cannot draw again.
            recycleBitmaps();
            Log.e("TAG", "DESTROY");

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The counter is stored as a string; the constructor seeds it with "1".
            SharedPreferences sharedPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("cc", MODE_PRIVATE);
            String c = sharedPreferences.getString("c", "1");
            // Worked run: becoming visible with count 1, 2 and 3 reloads and stores 2, 3 and 4;
            // from 4 on no reload happens.
            int count = Integer.parseInt(c);
            Log.e("COUNT", String.valueOf(count));

            if (visible) {
                // Bitmaps are reloaded only on the first few times the wallpaper becomes visible
                if (count < 4) {
                    try {
                        loadBitmaps();
                        // The counter is advanced only when the load finishes; a failed load
                        // leaves it unchanged, so the next visible event tries again.
                        sharedPreferences.edit().putString("c", String.valueOf(count + 1)).apply();
                    } catch (Throwable e) {
                        Toast.makeText(getApplicationContext(), "Error while loading wallpaper!", Toast.LENGTH_SHORT).show();
                        // This clears ticks queued earlier; the send below still queues a new one.
                        tickHandler.removeMessages(TICK_MESSAGE);
                    }
                }
                // A tick is queued on every change to visible, whether or not a reload ran.
                tickHandler.sendEmptyMessage(TICK_MESSAGE);
            } else {
                tickHandler.removeMessages(TICK_MESSAGE);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);

            // Every event goes to the detector; its listener returns true from onDown so the whole
            // tap sequence is seen.
            gestureDetector.onTouchEvent(event);
        }

        /**
         * Picks resource ids from preferences, decodes them, scales everything by the background's
         * factor and then sets dial offset and center; the screen size must already be set.
         */
        public void loadBitmaps() {
            Log.e("SET", "BITMAPS");

            SharedPreferences sharedPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("activity", MODE_PRIVATE);
            // A type of 1 selects a predefined clock whose parts share one id; any other value
            // builds the clock from separate preview choices.
            String clockType = sharedPreferences.getString("type", "0");
            if (Integer.parseInt(clockType) == 1) {
                SharedPreferences predefinedPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("predefinedClock", MODE_PRIVATE);
                String clock = predefinedPreferences.getString("pClock", "0");
                int clockID = Integer.parseInt(clock);
                // A name with no matching drawable gives identifier 0, which yields no bitmap; the
                // first getWidth call below then throws, and the callers catch it.
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg" + clockID, "drawable", getPackageName()));

                // Example: with pClock "3" the parts are bg3, ticks_c3, hour_3, min_3, sec_3,
                // small_hand_3 and widget_3.
                ticksBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("ticks_c" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                hourHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("hour_" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                minuteHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("min_" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                secondHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("sec_" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                smallHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("small_hand_" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                widgetBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("widget_" + clockID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                // In this branch the text font and color follow the predefined clock id.
                setupTextPaint(clockID);
            } else {
                // Four independent choices, each defaulting to "1": background, dial ticks, the
                // three main hands, and the widget with its small hand.
                SharedPreferences bgPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("previewBG", MODE_PRIVATE);
                String bg = bgPreferences.getString("BG", "1");

                int bgID = Integer.parseInt(bg);

                SharedPreferences ticksPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("previewTicks", MODE_PRIVATE);
                String tk = ticksPreferences.getString("ticks", "1");
                int ticksID = Integer.parseInt(tk);

                SharedPreferences handsPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("previewHands", MODE_PRIVATE);
                String hnds = handsPreferences.getString("hands", "1");
                int handsID = Integer.parseInt(hnds);

                SharedPreferences widgetsPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("previewWidgets", MODE_PRIVATE);
                String w = widgetsPreferences.getString("widgets", "1");
                int widgetsID = Integer.parseInt(w);


                backgroundBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg" + bgID, "drawable", getPackageName()));

                ticksBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("ticks_c" + ticksID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                hourHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("hour_" + handsID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                minuteHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("min_" + handsID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                secondHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("sec_" + handsID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                // The small hand follows the widget choice, not the hands choice.
                smallHandBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("small_hand_" + widgetsID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                widgetBitmap = BitmapFactory.decodeResource(getResources(), ClockWallpaperMyWallpaper.this.getResources().getIdentifier("widget_" + widgetsID, "drawable", ClockWallpaperMyWallpaper.this.getPackageName()));

                // In this branch the text style follows the widget id.
                setupTextPaint(widgetsID);
            }

            // One factor from the background is applied to every part, so parts keep their size
            // relative to each other.
            float scalingFactor = computeScale(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), screenWidth, screenHeight);

            if (scalingFactor != 1) {
                // Sizes are truncated to int; with factor 0.75 a 1001 pixel bitmap becomes 750
                // pixels.
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, (int) (backgroundBitmap.getWidth() * scalingFactor), (int) (backgroundBitmap.getHeight() * scalingFactor), true);
                ticksBitmap = Bitmap.createScaledBitmap(ticksBitmap, (int) (ticksBitmap.getWidth() * scalingFactor), (int) (ticksBitmap.getHeight() * scalingFactor), true);
                hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap, (int) (hourHandBitmap.getWidth() * scalingFactor), (int) (hourHandBitmap.getHeight() * scalingFactor), true);
                minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap, (int) (minuteHandBitmap.getWidth() * scalingFactor), (int) (minuteHandBitmap.getHeight() * scalingFactor), true);
                secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap, (int) (secondHandBitmap.getWidth() * scalingFactor), (int) (secondHandBitmap.getHeight() * scalingFactor), true);
                widgetBitmap = Bitmap.createScaledBitmap(widgetBitmap, (int) (widgetBitmap.getWidth() * scalingFactor), (int) (widgetBitmap.getHeight() * scalingFactor), true);
                smallHandBitmap = Bitmap.createScaledBitmap(smallHandBitmap, (int) (smallHandBitmap.getWidth() * scalingFactor), (int) (smallHandBitmap.getHeight() * scalingFactor), true);
            }

            // Read after scaling, so offsets and center are in screen pixels.
            ticksWidth = ticksBitmap.getWidth();


            SharedPreferences activityPreferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("activity", MODE_PRIVATE);
            String type = activityPreferences.getString("type", "0");

            if (Integer.parseInt(type) == 1) {
                // Example: screen 1080 by 1920 with ticksWidth 800 gives offset 140, 560 and
                // center 540, 960.
                offsetX = screenWidth / 2 - ticksWidth / 2;
                offsetY = screenHeight / 2 - ticksWidth / 2;
                centerX = offsetX + ticksWidth / 2;
                centerY = offsetY + ticksWidth / 2;
            } else {
                SharedPreferences xy = ClockWallpaperMyWallpaper.this.getSharedPreferences("MY_PREF", MODE_PRIVATE);

                // Stored X and Y place the dial where it was saved; without them the dial is
                // centered as in the branch above.
                offsetX = xy.getInt("X", screenWidth / 2 - ticksWidth / 2);
                offsetY = xy.getInt("Y", screenHeight / 2 - ticksWidth / 2);

                centerX = offsetX + ticksWidth / 2;
                centerY = offsetY + ticksWidth / 2;
            }
        }


        /**
         * Pads single digits, so the 7th gives "07" and the 23rd gives "23".
         */
        private String formatDay() {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            return (day >= 10) ? String.valueOf(day) : ("0" + String.valueOf(day));
        }

        /**
         * Repaints the whole wallpaper once from the current time and engine fields; every failure
         * is caught and printed, so a frame is skipped rather than crashing the service.
         */
        public void drawFrame() {
            try {
                final SurfaceHolder holder = getSurfaceHolder();

                // Date fields are refreshed each frame so a change of day shows on the next frame.
                dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                dayText = formatDay();
                monthName = getMonthName();

                // lockCanvas can return null while no surface is ready; drawing is then skipped.
                Canvas canvas = holder.lockCanvas();
                try {

                    if (canvas != null) {

                        // Clears the previous frame before repainting.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


                        Matrix bgMatrix = new Matrix();
                        // Centers the background; a background larger than the screen gets a
                        // negative offset, cropped evenly, so 1200 wide on a 1080 screen starts at
                        // -60.
                        bgMatrix.setTranslate((screenWidth - backgroundBitmap.getWidth()) / 2,

                                (screenHeight - backgroundBitmap.getHeight()) / 2);

                        canvas.drawBitmap(backgroundBitmap, bgMatrix, bitmapPaint);
                        // Draw order sets layering: background, dial and widget, small hands, date
                        // text, then the main hands on top.
                        drawOverlays(canvas);

                        drawProgressHand(canvas);

                        drawDayHand(canvas);
                        drawDateTexts(canvas);

                        drawClockHands(canvas);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Posted in finally so the canvas is released even when a draw step throws.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            } catch (Throwable e) {
                // Catches failures from getSurfaceHolder or lockCanvas themselves.
                e.printStackTrace();
            }
        }

        // Small hand showing the battery level
        private void drawProgressHand(Canvas canvas) {
            // Width is used on both axes, placing the small hand's square box on the dial center
            // before the offset below.
            float handX = centerX - smallHandBitmap.getWidth() / 2;
            float handY = centerY - smallHandBitmap.getWidth() / 2;

            Matrix matrix = new Matrix();

            // Integer arithmetic: progress 100 gives -90, 50 gives 0, 0 gives 90, and 33 gives -59
            // because -5940 / 100 truncates toward zero.
            int angle = -180 * progress / 100 + 90;
            matrix.postRotate(angle, smallHandBitmap.getWidth() / 2, smallHandBitmap.getHeight() / 2);
            // Moves the hand left by 0.155 of the dial width and up by 0.17 of the dial height
            // from center.
            matrix.postTranslate((float) (handX - (0.31 * ticksBitmap.getWidth()) / 2), (float) (handY - (0.34 * ticksBitmap.getHeight()) / 2));

            canvas.drawBitmap(smallHandBitmap, matrix, bitmapPaint);
        }

        private void drawDateTexts(Canvas canvas) {
            // Date box spans 0.096 to 0.1875 of the dial width right of center and 0.021 above and
            // below; with width 800 it runs from center plus 76.8 to plus 150 and is 33.6 tall.
            RectF dateRect = new RectF((float) (centerX + (0.192 * ticksBitmap.getWidth()) / 2), (float) (centerY - (0.042 * ticksBitmap.getWidth()) / 2), (float) (centerX + (0.375 * ticksBitmap.getWidth()) / 2), (float) (centerY + (0.042 * ticksBitmap.getWidth()) / 2));

            // Text height is set from the date box, and the month reuses the same size.
            textPaint.setTextSize(dateRect.height());
            Rect textRect = new Rect();
            textPaint.getTextBounds(dayText, 0, dayText.length(), textRect);

            // Centers the text horizontally in the box; the baseline sits half the text height
            // below the box center.
            canvas.drawText(dayText, dateRect.centerX() - textRect.width() / 2, dateRect.centerY() + textRect.height() / 2, textPaint);

            // Month box spans 0.25 to 0.34 of the dial width right of center, at the same height
            // as the date box.
            RectF monthRect = new RectF((float) (centerX + (0.5 * ticksBitmap.getWidth()) / 2), (float) (centerY - (0.042 * ticksBitmap.getWidth()) / 2), (float) (centerX + (0.68 * ticksBitmap.getWidth()) / 2), (float) (centerY + (0.042 * ticksBitmap.getWidth()) / 2));

            // textRect is reused; its bounds are overwritten for the month text.
            textPaint.getTextBounds(monthName, 0, monthName.length(), textRect);

            canvas.drawText(monthName, monthRect.centerX() - textRect.width() / 2, monthRect.centerY() + textRect.height() / 2, textPaint);
        }


        private void drawDayHand(Canvas canvas) {
            float handX = centerX - smallHandBitmap.getWidth() / 2;
            float handY = centerY - smallHandBitmap.getWidth() / 2;
            Matrix matrix = new Matrix();
            // Each day moves 51 degrees from Monday at 0: Sunday (1) gives -51, which Java's
            // remainder keeps negative, and Saturday (7) gives 255.
            int angle = ((dayOfWeek - 2) * 51) % 360;
            matrix.postRotate(angle, smallHandBitmap.getWidth() / 2, smallHandBitmap.getHeight() / 2);
            // Same horizontal shift as the battery hand, but moved down instead of up.
            matrix.postTranslate((float) (handX - (0.31 * ticksBitmap.getWidth()) / 2), (float) (handY + (0.34 * ticksBitmap.getHeight()) / 2));
            canvas.drawBitmap(smallHandBitmap, matrix, bitmapPaint);
        }

        private void drawClockHands(Canvas canvas) {
            Calendar now = Calendar.getInstance();
            Matrix matrix = new Matrix();
            // HOUR runs 0 to 11; 3:30 gives 90 + 15 = 105 degrees; each hand rotates around its
            // own center and is then moved so that center lands on the dial center.
            matrix.postRotate(((float) now.get(Calendar.HOUR) * 30 + (float) now.get(Calendar.MINUTE) * 0.5f) % 360, hourHandBitmap.getWidth() / 2, hourHandBitmap.getHeight() / 2);
            matrix.postTranslate(centerX - hourHandBitmap.getWidth() / 2, centerY - hourHandBitmap.getHeight() / 2);
            canvas.drawBitmap(hourHandBitmap, matrix, bitmapPaint);

            matrix = new Matrix();
            // Six degrees per minute; the minute hand steps once per minute and does not use
            // seconds.
            matrix.postRotate(((float) now.get(Calendar.MINUTE) * 6) % 360, minuteHandBitmap.getWidth() / 2, minuteHandBitmap.getHeight() / 2);
            matrix.postTranslate(centerX - minuteHandBitmap.getWidth() / 2, centerY - minuteHandBitmap.getHeight() / 2);
            canvas.drawBitmap(minuteHandBitmap, matrix, bitmapPaint);

            matrix = new Matrix();
            // Six degrees per second, so 15 seconds points at 90 degrees.
            matrix.postRotate(((float) now.get(Calendar.SECOND) * 6) % 360, secondHandBitmap.getWidth() / 2, secondHandBitmap.getHeight() / 2);
            matrix.postTranslate(centerX - secondHandBitmap.getWidth() / 2, centerY - secondHandBitmap.getHeight() / 2);
            canvas.drawBitmap(secondHandBitmap, matrix, bitmapPaint);
        }

        private void drawOverlays(Canvas canvas) {
            Matrix matrix = new Matrix();


            // Offsets of exactly -1 and -1 center the dial on screen instead of using the offset.
            if (offsetX == -1 && offsetY == -1) {
                matrix.setTranslate((screenWidth - ticksBitmap.getWidth()) / 2, (screenHeight - ticksBitmap.getHeight()) / 2);
            } else {
                matrix.setTranslate(offsetX, offsetY);
            }

            canvas.drawBitmap(ticksBitmap, matrix, bitmapPaint);

            // The widget layer uses the same matrix, sharing the dial's top-left corner.
            canvas.drawBitmap(widgetBitmap, matrix, bitmapPaint);
        }

        /**
         * Maps the current month to a string resource; a month outside the switch returns an empty
         * string.
         */
        private String getMonthName() {
            int month = Calendar.getInstance().get(Calendar.MONTH);
            switch (month) {
                case Calendar.JANUARY:
                    return getString(R.string.januar);
                case Calendar.FEBRUARY:
                    return getString(R.string.februar);
                case Calendar.MARCH:
                    return getString(R.string.mart);
                case Calendar.APRIL:
                    return getString(R.string.april);
                case Calendar.MAY:
                    return getString(R.string.maj);
                case Calendar.JUNE:
                    return getString(R.string.jun);
                case Calendar.JULY:
                    return getString(R.string.jul);
                case Calendar.AUGUST:
                    return getString(R.string.avgust);
                case Calendar.SEPTEMBER:
                    return getString(R.string.septembar);
                case Calendar.OCTOBER:
                    return getString(R.string.oktobar);
                case Calendar.NOVEMBER:
                    return getString(R.string.novembar);
                case Calendar.DECEMBER:
                    return getString(R.string.decembar);
            }
            return "";
        }

        /**
         * The first two branches take the larger ratio so the result covers the screen on both
         * axes: 1440 by 2560 on 1080 by 1920 gives 0.75, and 720 by 1280 gives 1.5. A bitmap wider
         * but not taller than the screen scales by height, so 2000 by 1500 on 1080 by 1920 gives
         * 1.28.
         */
        private float computeScale(int bitmapWidth, int bitmapHeight, int screenWidth, int screenHeight) {
            float scalingFactor;
            if (bitmapWidth >= screenWidth && bitmapHeight >= screenHeight) {
                scalingFactor = Math.max((float) screenWidth / bitmapWidth, (float) screenHeight / bitmapHeight);
            } else if (bitmapWidth <= screenWidth && bitmapHeight <= screenHeight) {
                scalingFactor = Math.max((float) screenWidth / bitmapWidth, (float) screenHeight / bitmapHeight);
            } else if (bitmapWidth > screenWidth && bitmapHeight <= screenHeight) {
                scalingFactor = (float) screenHeight / bitmapHeight;
            } else if (bitmapHeight > screenHeight && bitmapWidth <= screenWidth) {
                scalingFactor = (float) screenWidth / bitmapWidth;
            } else {
                scalingFactor = 1f;
            }
            return scalingFactor;
        }

        /**
         * An id of 0, or any id outside 1 to 6, keeps the default typeface and black text.
         */
        private void setupTextPaint(int checked) {
            textPaint = new Paint();
            textPaint.setFilterBitmap(true);
            textPaint.setAntiAlias(true);
            // Overwritten in drawDateTexts with the date box height.
            textPaint.setTextSize(30);
            textPaint.setColor(Color.BLACK);

            Typeface typeface = null;
            switch (checked) {
                case 0:
                    break;
                case 1:
                    // Font asset path and color both come from string resources; Color.parseColor
                    // throws IllegalArgumentException on a string it cannot parse.
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font1));
                    textPaint.setColor(Color.parseColor(getString(R.string.color1)));
                    break;
                case 2:
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font2));
                    textPaint.setColor(Color.parseColor(getString(R.string.color2)));
                    break;
                case 3:
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font3));
                    textPaint.setColor(Color.parseColor(getString(R.string.color3)));
                    break;
                case 4:
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font4));
                    textPaint.setColor(Color.parseColor(getString(R.string.color4)));
                    break;

                case 5:
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font5));
                    textPaint.setColor(Color.parseColor(getString(R.string.color5)));
                    break;
                case 6:
                    typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), getString(R.string.font6));
                    textPaint.setColor(Color.parseColor(getString(R.string.color6)));
                    break;

            }

            textPaint.setTypeface(typeface);
        }

        /**
         * Each bitmap is recycled only if present and then set to null, so a repeated call is
         * harmless.
         */
        private void recycleBitmaps() {
            if (ticksBitmap != null) {
                ticksBitmap.recycle();
                ticksBitmap = null;
            }

            if (hourHandBitmap != null) {
                hourHandBitmap.recycle();
                hourHandBitmap = null;
            }

            if (minuteHandBitmap != null) {
                minuteHandBitmap.recycle();
                minuteHandBitmap = null;
            }

            if (secondHandBitmap != null) {
                secondHandBitmap.recycle();
                secondHandBitmap = null;
            }

            if (smallHandBitmap != null) {
                smallHandBitmap.recycle();
                smallHandBitmap = null;
            }

            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }

            if (widgetBitmap != null) {
                widgetBitmap.recycle();
                widgetBitmap = null;
            }
        }


        /**
         * Handles the double tap that can open the main activity.
         */
        private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector keep the rest of the sequence and
                // report double taps.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");

                SharedPreferences preferences = ClockWallpaperMyWallpaper.this.getSharedPreferences("MY_PREF", MODE_PRIVATE);

                // The "cbx" preference gates the action and defaults to true when never stored.
                boolean doubleTapOpensMain = preferences.getBoolean("cbx", true);
                if (doubleTapOpensMain) {
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the service
                    // context; CLEAR_TOP brings an existing instance to the front instead of
                    // stacking a new one.
                    Intent main = new Intent(ClockWallpaperMyWallpaper.this, ClockWallpaperMainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(main);
                }
                return true;
            }


        }

    }

}
