/*
 * Connectivity helper reached through one shared static instance. isConnectedToWifiOrMobile scans
 * every network for a connected Wi-Fi or mobile link. isNetworkAvailable checks the active network
 * and caches the answer in connected. Both take their Context as a parameter rather than using the
 * static context that getInstance sets.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

    /**
     * Replaced on each getInstance call.
     */
    public static Context context;
    public static NetworkChecker instance = new NetworkChecker();
    public ConnectivityManager connectivityManager;
    public NetworkInfo wifiInfo, mobileInfo;
    /**
     * Last result of isNetworkAvailable, false until a check succeeds.
     */
    public boolean connected = false;

    /**
     * Every call replaces the static context; all callers share one instance and its fields.
     */
    public static NetworkChecker getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    public boolean isConnectedToWifiOrMobile(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Type names are compared case-insensitively, and only "WIFI" and "MOBILE" count, so other
        // network types never make the result true.
        NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        for (NetworkInfo networkInfos : networkInfo) {
            if (networkInfos.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfos.isConnected())
                    isWifiConn = true;
            if (networkInfos.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfos.isConnected())
                    isMobileConn = true;
        }
        // True if either kind is connected. An empty array gives false.
        return isWifiConn || isMobileConn;
    }

    public boolean isNetworkAvailable(Context ctx) {
        boolean available;
        try {
            this.connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The active network must be present, available and connected. No active network means
            // false.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                available = true;
            } else {
                available = false;
            }

            this.connected = available;
        } catch (Exception ex) {
            System.out.println("CheckConnectivity Exception: " + ex.getMessage());
            Log.v("connectivity", ex.toString());
        }
        // If an exception was caught, connected keeps its previous value, so the last known answer
        // is returned (false before any successful check).
        return this.connected;
    }
}
