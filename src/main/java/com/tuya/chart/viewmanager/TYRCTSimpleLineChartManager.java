/*
 * Exposes a single-series line chart to React Native as "TYRCTLineChartView". Each @ReactProp
 * method forwards one JS prop to the matching SimpleLineChart setter. Array props are first
 * reduced to String arrays by parseToString. Float props declared with defaultFloat = 0 revert to
 * 0 when removed from JS.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;

import unnamed.SimpleLineChart;

public class TYRCTSimpleLineChartManager extends SimpleViewManager<SimpleLineChart> {

    /**
     * The registered name differs from the class name, and the JS side must use exactly this
     * string.
     */
    private static final String TAG = "TYRCTLineChartView";

    @Override
    protected SimpleLineChart createViewInstance(ThemedReactContext reactContext) {

        return new SimpleLineChart(reactContext);
    }

    @ReactProp(name = "index")
    public void setIndex(SimpleLineChart view, int index) {
        view.setIndex(index);
    }

    @ReactProp(name = "yAxisHeight", defaultFloat = 0)
    public void setYAxisHeight(SimpleLineChart view, float yAxisHeight) {
        view.setYAxisHeight(yAxisHeight);
    }

    @ReactProp(name = "yAxisMax", defaultFloat = 0)
    public void setYAxisMax(SimpleLineChart view, float yAxisMax) {
        view.setYAxisMax(yAxisMax);
    }

    /**
     * This prop has no declared default, so removing it passes 0.
     */
    @ReactProp(name = "yAxisNum")
    public void setYAxisNum(SimpleLineChart view, int yAxisNum) {
        view.setYAxisNum(yAxisNum);
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(SimpleLineChart view, String yTextColor) {
        view.setYTextColor(yTextColor);
    }

    @ReactProp(name = "yTextFontSize", defaultFloat = 0)
    public void setYTextFontSize(SimpleLineChart view, float yTextFontSize) {
        view.setYTextFontSize(yTextFontSize);
    }

    @ReactProp(name = "xAxisWidth", defaultFloat = 0)
    public void setXAxisWidth(SimpleLineChart view, float xAxisWidth) {
        view.setXAxisWidth(xAxisWidth);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(SimpleLineChart view, ReadableArray x) {
        view.setXAxisTitleArray(parseToString(x));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(SimpleLineChart view, String xTextColor) {
        view.setXTextColor(xTextColor);
    }

    @ReactProp(name = "xTextFontSize", defaultFloat = 0)
    public void setXTextFontSize(SimpleLineChart view, float xTextFontSize) {
        view.setXTextFontSize(xTextFontSize);
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(SimpleLineChart view, String pointColor) {
        view.setPointColor(pointColor);
    }

    /**
     * Numeric entries are dropped by parseToString, so point values must be sent as strings.
     */
    @ReactProp(name = "pointArray")
    public void setPointArray(SimpleLineChart view, ReadableArray y) {
        view.setPointArray(parseToString(y));
    }

    @ReactProp(name = "pointTextColor")
    public void setPointTextColor(SimpleLineChart view, String pointTextColor) {
        view.setPointTextColor(pointTextColor);
    }

    @ReactProp(name = "pointTextFontSize", defaultFloat = 0)
    public void setPointTextFontSize(SimpleLineChart view, float pointTextFontSize) {
        view.setPointTextFontSize(pointTextFontSize);
    }

    @ReactProp(name = "shadowColor")
    public void setShadowColor(SimpleLineChart view, String shadowColor) {
        view.setShadowColor(shadowColor);
    }

    /**
     * With no declared default, removing the prop passes 0.0.
     */
    @ReactProp(name = "shadowColorOpacity")
    public void setShadowColorOpacity(SimpleLineChart view, float shadowColorOpacity) {
        view.setShadowColorOpacity(shadowColorOpacity);
    }

    /**
     * Keeps only String entries, in their original order. A null array returns an empty array.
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
