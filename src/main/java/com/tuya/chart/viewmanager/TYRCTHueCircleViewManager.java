/*
 * Bridges a hue colour picker to React Native as "TYRCTHueCircleView". The "hue" prop, a 0..1
 * fraction, is turned into degrees and applied after a reset. Each time the user selects a colour,
 * the picker sends a topChange event with the colour's R, G, B and a hue value. The hue in the
 * event is the picker colour's hue divided by 360 and negated.
 */
package com.tuya.chart.viewmanager;

import android.graphics.Color;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tuya.smart.uispecs.component.colorpicker.ColorPicker;

public class TYRCTHueCircleViewManager extends SimpleViewManager<ColorPicker> {

    private static final String TAG = "TYRCTHueCircleView";

    /**
     * There is one field for the whole manager, so each createViewInstance overwrites it and every
     * picker's events go through the context of the latest one created.
     */
    private ReactContext mReactContext;

    @Override
    protected ColorPicker createViewInstance(final ThemedReactContext reactContext) {

        final ColorPicker picker = new ColorPicker(reactContext);
        mReactContext = reactContext;
        return picker;
    }

    /**
     * If the prop is removed, NaN is passed, and 360 * NaN stays NaN.
     */
    @ReactProp(name = "hue", defaultFloat = Float.NaN)
    public void setHue(final ColorPicker picker, float hue) {

        picker.reset();
        picker.setHue(360 * hue);

        picker.setCenterCircleColor(0);
        // Every hue change installs a new listener.
        picker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int c) {
                WritableMap mapData = getMap(c);
                // Events fired while no JS instance is active are dropped.
                if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
                    // React Native delivers topChange to the component's onChange handler.
                    mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(picker.getId(), "topChange", mapData);
                }
            }
        });
    }

    private WritableMap getMap(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float rawHue = hsv[0];
        // The fraction is negated. For example, a hue of 90 degrees is sent as -0.25.
        float huePercentage = -rawHue / 360;

        WritableMap mapData = Arguments.createMap();

        mapData.putInt("R", Color.red(color));
        mapData.putInt("G", Color.green(color));
        mapData.putInt("B", Color.blue(color));
        mapData.putDouble("hue", huePercentage);

        return mapData;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
