/*
 * Exposes a curve line chart view to React Native as "TYRCTCurveChartView". Each @ReactProp method
 * takes one JS prop and hands it straight to the matching CurveLineChartView setter. Colours
 * arrive as strings, sizes as floats, counts as ints. Array props are first reduced to String
 * arrays by parseToString. React Native creates one view per JS element through
 * createViewInstance, then calls these setters whenever the matching props change.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;

import unnamed.CurveLineChartView;

/**
 * 曲线折线图
 */

public class TYRCTCurveLineChartManager extends SimpleViewManager<CurveLineChartView> {

    /**
     * Returned by getName. This is the name React Native registers, so the JS side must ask for
     * exactly this string.
     */
    private static final String TAG = "TYRCTCurveChartView";

    @Override
    protected CurveLineChartView createViewInstance(ThemedReactContext reactContext) {
        return new CurveLineChartView(reactContext);
    }

    @ReactProp(name = "index")
    public void setIndex(CurveLineChartView view, int index) {
        view.setIndex(index);
    }

    /**
     * If the prop is removed from JS, the view receives 0 rather than keeping its last value.
     */
    @ReactProp(name = "yAxisHeight", defaultFloat = 0)
    public void setYAxisHeight(CurveLineChartView view, float yAxisHeight) {
        view.setYAxisHeight(yAxisHeight);
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(CurveLineChartView view, String yTextColor) {
        view.setYTextColor(yTextColor);
    }

    @ReactProp(name = "yTextFontSize", defaultFloat = 0)
    public void setYTextFontSize(CurveLineChartView view, float yTextFontSize) {
        view.setYTextFontSize(yTextFontSize);
    }

    @ReactProp(name = "xAxisWidth", defaultFloat = 0)
    public void setXAxisWidth(CurveLineChartView view, float xAxisWidth) {
        view.setXAxisWidth(xAxisWidth);
    }

    /**
     * Non-string entries are dropped, and a missing array becomes an empty one, so the view never
     * receives null here.
     */
    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(CurveLineChartView view, ReadableArray x) {
        view.setXAxisTitleArray(parseToString(x));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(CurveLineChartView view, String xTextColor) {
        view.setXTextColor(xTextColor);
    }

    @ReactProp(name = "xTextFontSize", defaultFloat = 0)
    public void setXTextFontSize(CurveLineChartView view, float xTextFontSize) {
        view.setXTextFontSize(xTextFontSize);
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(CurveLineChartView view, String pointColor) {
        view.setPointColor(pointColor);
    }

    /**
     * Point values have to be sent from JS as strings. For example, [36.5, "37"] reaches the view
     * as ["37"].
     */
    @ReactProp(name = "pointArray")
    public void setPointArray(CurveLineChartView view, ReadableArray x) {
        view.setPointArray(parseToString(x));
    }

    @ReactProp(name = "pointTextFontSize", defaultFloat = 0)
    public void setPointTextFontSize(CurveLineChartView view, float pointTextFontSize) {
        view.setPointTextFontSize(pointTextFontSize);
    }

    @ReactProp(name = "xAxisIntervalNum")
    public void setXAxisIntervalNum(CurveLineChartView view, int xAxisIntervalNum) {
        view.setXAxisIntervalNum(xAxisIntervalNum);
    }

    /**
     * If the prop is removed, false is passed.
     */
    @ReactProp(name = "isCentigrade", defaultBoolean = false)
    public void setIsCentigrade(CurveLineChartView view, boolean isCentigrade) {
        view.setIsCentigrade(isCentigrade);
    }

    @ReactProp(name = "normalTempAreaColor")
    public void setNormalTempAreaColor(CurveLineChartView view, String color) {
        view.setNormalTempAreaColor(color);
    }

    @ReactProp(name = "lowFeverTempAreaColor")
    public void setLowFeverTempAreaColor(CurveLineChartView view, String color) {
        view.setLowFeverTempAreaColor(color);
    }

    @ReactProp(name = "highFeverTempAreaColor")
    public void setHighFeverTempAreaColor(CurveLineChartView view, String color) {
        view.setHighFeverTempAreaColor(color);
    }

    /**
     * None of the three opacity props declares a default, so removing one passes 0.0.
     */
    @ReactProp(name = "normalTempColorOpacity")
    public void setNormalTempColorOpacity(CurveLineChartView view, float opacity) {
        view.setNormalTempColorOpacity(opacity);
    }

    @ReactProp(name = "lowFeverColorOpacity")
    public void setLowFeverColorOpacity(CurveLineChartView view, float opacity) {
        view.setLowFeverColorOpacity(opacity);
    }

    @ReactProp(name = "highFeverColorOpacity")
    public void setHighFeverColorOpacity(CurveLineChartView view, float opacity) {
        view.setHighFeverColorOpacity(opacity);
    }

    /**
     * The JS prop name and the setter name differ in word order: normalPointTextColor goes to
     * setPointNormalTextColor, and likewise for the other three.
     */
    @ReactProp(name = "normalPointTextColor")
    public void setPointNormalTextColor(CurveLineChartView view, String color) {
        view.setPointNormalTextColor(color);
    }

    @ReactProp(name = "lowFeverPointTextColor")
    public void setPointLowFeverTextColor(CurveLineChartView view, String color) {
        view.setPointLowFeverTextColor(color);
    }

    @ReactProp(name = "highFeverPointTextColor")
    public void setPointHighFeverTextColor(CurveLineChartView view, String color) {
        view.setPointHighFeverTextColor(color);
    }

    @ReactProp(name = "otherPointTextColor")
    public void setPointOtherTextColor(CurveLineChartView view, String color) {
        view.setPointOtherTextColor(color);
    }

    /**
     * Keeps only String entries, in their original order. Numbers, booleans, nulls, maps and
     * nested arrays are skipped. A null array yields an empty array, so the result is never null.
     */
    private String[] parseToString(ReadableArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            ReadableType type = array.getType(i);
            switch (type) {
                case String:
                    list.add(array.getString(i));
                    break;
            }
        }
        return list.size() == 0 ? new String[0] : list.toArray(new String[list.size()]);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
