/*
 * Network checks for pairing: whether the active connection is Wi-Fi, and whether an SSID starts
 * with one of the device hotspot name patterns.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isConnectedToWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isHotspotSuitable(Context context, String ssid) {
        for (String name : SsidListProvider.ssidList(context)) {
            // Every XXXX is cut from the pattern, so AB-XXXX becomes the prefix AB-. A null ssid
            // matches nothing.
            if (ssid != null && ssid.startsWith(name.replace("XXXX", ""))) {
                return true;
            }
        }
        return false;
    }
}
