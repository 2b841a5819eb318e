package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.R;

import java.util.Arrays;
import java.util.List;

/** The names of the hotspots that devices open in AP mode, XXXX standing for the device's own characters. */
public class SsidListProvider {
    public static List<String> ssidList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.config_hotspot_ssids));
    }
}
