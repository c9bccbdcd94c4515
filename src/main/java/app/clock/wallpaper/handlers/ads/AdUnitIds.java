package app.clock.wallpaper.handlers.ads;

/**
 * Ad unit ids for every ad in the app. AdIdsLoader copies them from the "adsid" preferences;
 * until then they are empty, and a load with an empty id gets no ad.
 */
public class AdUnitIds {
    public static String nativeAdId = "";
    public static String bannerAdId = "";
    public static String fullAdId = "";
    public static String openAdId = "";
}
