/*
 * Pairing screen that passes the ssid, password, token and mode extras to a WifiConfigPresenter.
 * As the presenter's IBindDeviceView, it enables one step view for each callback. All three step
 * views are disabled again each time pairing starts or restarts. Back shows the presenter's stop
 * dialog instead of closing the screen.
 */
package com.tuya.smart.deviceconfig.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

import unnamed.ConnectMode;
import unnamed.ToolbarActivity;
import unnamed.WifiConfigPresenter;

/** Pairs the devices in reach and shows the three steps (found, registered, initialised) as they happen. */
public class DeviceWifiBindActivity extends ToolbarActivity implements IBindDeviceView {
    private WifiConfigPresenter presenter;

    /**
     * Builds the intent that onRetry reads; the mode is stored as its int type.
     */
    public static void start(Context context, String ssid, String password, String token, ConnectMode mode) {
        Intent intent = new Intent(context, DeviceWifiBindActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("token", token);
        intent.putExtra("mode", mode.getType());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_device_wifi_bind);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // The presenter must exist before onRetry runs, because onRetry calls it.
        presenter = new WifiConfigPresenter(this, this);
        onRetry();
    }

    @Override
    public void onRetry() {
        // Resets all three step views to disabled before each run, so a retry starts with no step
        // shown as done.
        findViewById(R.id.config_step_find).setEnabled(false);
        findViewById(R.id.config_step_register).setEnabled(false);
        findViewById(R.id.config_step_init).setEnabled(false);
        Intent intent = getIntent();
        // A missing mode extra falls back to EZ's type.
        presenter.startConfig(intent.getStringExtra("ssid"), intent.getStringExtra("password"),
                intent.getStringExtra("token"), intent.getIntExtra("mode", ConnectMode.EZ.getType()));
    }

    @Override
    public void onDeviceFind(String devId) {
        findViewById(R.id.config_step_find).setEnabled(true);
    }

    @Override
    public void onDeviceBindSuccess() {
        findViewById(R.id.config_step_register).setEnabled(true);
    }

    @Override
    public void onDeviceActivated() {
        findViewById(R.id.config_step_init).setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone does not close the screen; what happens next depends
        // on the presenter's dialog.
        presenter.showStopDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "DeviceWifiBindActivity";
    }
}
