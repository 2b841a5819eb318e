/*
 * A React Native view manager that serves the component TYRCTTopBarView as a plain empty View and
 * adds no props of its own.
 */
package com.tuya.smart.panel.reactnative.viewmanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class TYRCTTopBarViewManager extends SimpleViewManager<View> {
    public TYRCTTopBarViewManager(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "TYRCTTopBarView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // A bare View draws nothing itself, so only the base view styles such as background and
        // layout show.
        return new View(reactContext);
    }
}
