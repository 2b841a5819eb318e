/*
 * Reads ssid, password and token from the intent, copies ssid and password into ConfigDataManager,
 * and wires the inherited quick and slow containers to open EZ Wi-Fi binding or the hotspot tip
 * screen with those values. The help click opens the device type's EZ help page in a web view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tuya.smart.deviceconfig.wifi.activity.DeviceWifiBindActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WifiHotspotTipActivity;

import java.util.Objects;

/** The reset device's light blinks quickly (EZ pairing), slowly (AP pairing, through the hotspot tip), or neither (help). */
public class DeviceResetStatusActivity extends DeviceBaseConfigActivity {
    private String ssid;
    private String password;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Objects.toString turns a missing extra into an empty string, so later calls never get
        // null.
        ssid = Objects.toString(getIntent().getStringExtra("ssid"), "");
        password = Objects.toString(getIntent().getStringExtra("password"), "");
        token = Objects.toString(getIntent().getStringExtra("token"), "");
        ConfigDataManager.setSsid(ssid);
        ConfigDataManager.setPassword(password);
        // The fields are filled before super.onCreate runs any setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        quickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceWifiBindActivity.start(DeviceResetStatusActivity.this, ssid, password, token, ConnectMode.EZ);
            }
        });
        slowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call takes the token first, unlike the EZ call above.
                WifiHotspotTipActivity.Companion.start(DeviceResetStatusActivity.this, token, ssid, password);
            }
        });
    }

    @Override
    public void onHelpClick() {
        // With no device type or no display info, the help click does nothing.
        if (deviceType != null && deviceType.getDisplay() != null) {
            ConfigWebLauncher.openWebView(this, deviceType.getDisplay().getEzHelpUrl());
        }
    }
}
