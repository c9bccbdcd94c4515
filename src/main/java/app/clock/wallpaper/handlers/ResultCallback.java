package app.clock.wallpaper.handlers;

/**
 * Simple callback with a single string result.
 */
public abstract class ResultCallback {
    /**
     * Receives the result; whether it may be null is left to callers.
     */
    public abstract void onResult(String result);
}
