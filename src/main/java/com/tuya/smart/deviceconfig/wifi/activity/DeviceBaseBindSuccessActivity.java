/*
 * Hosts one pairing-success fragment in main_content, picked by class name from the intent.
 */
package com.tuya.smart.deviceconfig.wifi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.R;

import unnamed.ToolbarHostActivity;
import unnamed.WifiDeviceSuccessFragment;

/** Shows the success fragment that the FRAGMENT extra names, WifiDeviceSuccessFragment by default. */
public class DeviceBaseBindSuccessActivity extends ToolbarHostActivity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragment = getIntent().getStringExtra(FRAGMENT);
        // Adds the fragment only on a first create; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // Fragment.instantiate needs the named class to be public with a public no-argument
            // constructor, or it throws.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment == null
                    ? new WifiDeviceSuccessFragment() : Fragment.instantiate(this, fragment)).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "DeviceBaseBindSuccessActivity";
    }
}
