/*
 * Opens a URL in the device web-view activity through ActivityUtils, with the login flag off and
 * the refresh and toolbar flags on. A null or empty URL opens nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;

public class ConfigWebLauncher {
    public static void openWebView(Activity ctx, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(ctx, ConfigDeviceWebViewActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Uri", url);
        ActivityUtils.startActivity(ctx, intent, 3, false);
    }
}
