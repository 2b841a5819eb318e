/*
 * Screen shown when pairing fails, with a help link that opens a page through ConfigWebLauncher.
 * The URL is chosen once in onCreate from the intent extras and captured by the click listener.
 */
package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.view.View;

import com.tuya.smart.deviceconfig.R;

import unnamed.ConfigWebLauncher;
import unnamed.ConnectMode;
import unnamed.ToolbarActivity;

/** Pairing failed: the help link opens the help page of the way that was tried (CONFIG_WAY 1 is EZ, 0 is AP). */
public class ConfigFailureActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_failure);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // A missing CONFIG_WAY defaults to EZ's type and selects EZ_HELP_URL; any other value
        // selects AP_HELP_URL. A missing URL extra yields null.
        final String helpUrl = getIntent().getIntExtra("CONFIG_WAY", ConnectMode.EZ.getType()) == ConnectMode.EZ.getType()
                ? getIntent().getStringExtra("EZ_HELP_URL") : getIntent().getStringExtra("AP_HELP_URL");
        findViewById(R.id.config_failure_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigWebLauncher.openWebView(ConfigFailureActivity.this, helpUrl);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "ConfigFailureActivity";
    }
}
