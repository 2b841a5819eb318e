/*
 * A React Native view manager whose native component is named by getName and backed by a new plain
 * ImageView for each instance, with no props defined here.
 */
package com.tuya.smart.panel.reactnative.viewmanager;

import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class TYRCTEncryptImageManager extends SimpleViewManager<ImageView> {
    @Override
    public String getName() {
        return "TYRCTEncryptImage";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        return new ImageView(reactContext);
    }
}
