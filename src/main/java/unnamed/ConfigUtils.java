/*
 * Sends a broadcast with ACTION_DEVICE_ADDED through AppContextHolder's context, which must be set
 * before the call.
 */
package unnamed;

import android.content.Intent;

public class ConfigUtils {
    public static final String ACTION_DEVICE_ADDED = "com.tuya.smart.deviceconfig.DEVICE_ADDED";

    public static void notifyDeviceAdded() {
        AppContextHolder.appContext.sendBroadcast(new Intent(ACTION_DEVICE_ADDED));
    }
}
