/*
 * Loads the URL in the intent's Uri extra into the layout's WebView, below the shared toolbar with
 * its up button. The only other option is hiding that toolbar.
 */
package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.tuya.smart.deviceconfig.R;

import unnamed.ToolbarActivity;

/** Shows the page "Uri" in a WebView, under the toolbar unless "Toolbar" is false. */
public class ConfigDeviceWebViewActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_web_view);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // The toolbar stays unless the Toolbar extra is explicitly false; a missing extra counts
        // as true.
        if (!getIntent().getBooleanExtra("Toolbar", true)) {
            toolbar.setVisibility(View.GONE);
        }
        ((WebView) findViewById(R.id.config_web_view)).loadUrl(getIntent().getStringExtra("Uri"));
    }

    @Override
    protected String getPageName() {
        return "ConfigDeviceWebViewActivity";
    }
}
