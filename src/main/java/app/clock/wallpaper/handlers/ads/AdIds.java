package app.clock.wallpaper.handlers.ads;

/**
 * The ad configuration record read from the database by AdConfigListener.
 */
public class AdIds {
    public String fbbanner;
    public String fbfull;
    public String app_id_native;
    public String app_id_banner;
    public String app_id_full;
    public String app_id_openads;
}
