package com.tuya.smart.deviceconfig.wifi.activity;

import android.os.Bundle;

import com.tuya.smart.deviceconfig.R;

import unnamed.ToolbarHostActivity;
import unnamed.WifiDeviceSuccessFragment;

public class DeviceBaseBindSuccessActivity extends ToolbarHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new WifiDeviceSuccessFragment()).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "DeviceBaseBindSuccessActivity";
    }
}
