/*
 * Fixed build values for the release package: its application id, debug flag off, version code 3
 * and version name "1.2".
 */
package app.clock.wallpaper.handlers;

public final class AdConstants {
    public static final String PACKAGE_NAME = "kitty.apps.kitty.clock.live.wallpaper";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2";
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
}
