/*
 * Exposes a multi-series line chart to React Native as "TYRCTMultiLineChartView". Besides
 * forwarding props, it keeps every layout shadow node it creates. After each batch of prop
 * updates, it finds the view's node by React tag and passes the node's style width and height to
 * the chart. The width and height set in the JS style therefore reach MultiLineChart without being
 * separate props. Dropping a view removes its node. Map props are turned into Java maps of String
 * arrays or strings, and non-matching values are skipped.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MultiLineChart;

public class TYRCTMultiLineChartManager extends SimpleViewManager<MultiLineChart> {

    private static final String TAG = "TYRCTMultiLineChartView";
    /**
     * Nodes are added here and removed or scanned in other callbacks. A copy-on-write list lets
     * those scans run without locking while the list changes.
     */
    private final List<LayoutShadowNode> mNodes = new CopyOnWriteArrayList<>();


    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        // Every node created is recorded so that nodeOf can find it later by tag.
        LayoutShadowNode node = super.createShadowNodeInstance();
        mNodes.add(node);
        return node;
    }

    @Override
    protected MultiLineChart createViewInstance(ThemedReactContext reactContext) {

        return new MultiLineChart(reactContext);
    }


    @Override
    protected void onAfterUpdateTransaction(MultiLineChart view) {
        // This relies on a node with the view's tag being in the list. If none matches, node is
        // null and the next line throws NullPointerException.
        LayoutShadowNode node = nodeOf(view);
        // Only the style's numeric value is passed, without its unit.
        view.setXAxisWidth(node.getStyleWidth().value);
        view.setYAxisHeight(node.getStyleHeight().value);
    }

    @Override
    public void onDropViewInstance(MultiLineChart view) {
        super.onDropViewInstance(view);
        // remove(null) is a no-op, so a view with no recorded node is dropped without error.
        mNodes.remove(nodeOf(view));
    }

    /** The shadow node of the view: React Native gives both the view's tag. */
    private LayoutShadowNode nodeOf(MultiLineChart view) {
        // A linear scan over all live nodes, comparing each node's React tag with the view id.
        for (LayoutShadowNode node : mNodes) {
            if (node.getReactTag() == view.getId()) {
                return node;
            }
        }
        return null;
    }

    @ReactProp(name = "index")
    public void setIndex(MultiLineChart view, int index) {
        view.setIndex(index);
    }

    @ReactProp(name = "isShowGrid")
    public void setIsShowGrid(MultiLineChart view, boolean isShowGrid) {
        view.setIsShowGrid(isShowGrid);
    }

    @ReactProp(name = "gridColor")
    public void setGridColor(MultiLineChart view, String gridColor) {
        view.setGridColor(gridColor);
    }

    @ReactProp(name = "axisLineColor")
    public void setAxisLineColor(MultiLineChart view, String axisLineColor) {
        view.setAxisLineColor(axisLineColor);
    }

    @ReactProp(name = "yAxisTitleArray")
    public void setYAxisTitleArray(MultiLineChart view, ReadableArray labels) {
        view.setYAxisTitleArray(parseToString(labels));
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(MultiLineChart view, String yAxisTextColor) {
        view.setYTextColor(yAxisTextColor);
    }

    @ReactProp(name = "yTextFontSize", defaultFloat = 0)
    public void setYTextFontSize(MultiLineChart view, float yAxisFontSize) {
        view.setYTextFontSize(yAxisFontSize);
    }

    @ReactProp(name = "xAxisPerWidth", defaultFloat = 0)
    public void setXAxisPerWidth(MultiLineChart view, float xAxisWidth) {
        view.setXAxisPerWidth(xAxisWidth);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(MultiLineChart view, ReadableArray xList) {
        view.setXAxisTitleArray(parseToString(xList));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(MultiLineChart view, String xAxisTextColor) {
        view.setXTextColor(xAxisTextColor);
    }

    @ReactProp(name = "xTextFontSize", defaultFloat = 0)
    public void setXTextFontSize(MultiLineChart view, float xAxisFontSize) {
        view.setXTextFontSize(xAxisFontSize);
    }

    @ReactProp(name = "dataList")
    public void setDataList(MultiLineChart view, ReadableMap dataList) {

        // A null map is swapped for an empty JavaOnlyMap, so the loop runs zero times and
        // dataList.getType is only reached when dataList is non-null.
        ReadableMapKeySetIterator iterator = (dataList == null ? new JavaOnlyMap() : dataList).keySetIterator();
        Map<String, String[]> pointsMap = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();

            ReadableType type = dataList.getType(key);
            // Only array values are kept, each reduced to strings. For example, {"a": ["1", "2"],
            // "b": 3} becomes {a: ["1", "2"]}.
            switch (type) {
                case Array:
                    pointsMap.put(key, parseToString(dataList.getArray(key)));
                    break;
            }
        }
        // A fresh map is built on every update and handed over whole.
        view.setPointsMap(pointsMap);
    }

    @ReactProp(name = "lineColors")
    public void setLineColors(MultiLineChart view, ReadableMap colors) {
        // Same null handling as dataList, but only string values are kept. A number or a nested
        // map under a key is dropped.
        ReadableMapKeySetIterator iterator = (colors == null ? new JavaOnlyMap() : colors).keySetIterator();
        Map<String, String> pointsColorMap = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();

            ReadableType type = colors.getType(key);
            switch (type) {
                case String:
                    pointsColorMap.put(key, colors.getString(key));
                    break;
            }
        }
        view.setPointsColorMap(pointsColorMap);
    }

    @ReactProp(name = "xAxisInterval")
    public void setXAxisInterval(MultiLineChart view, int xAxisInterval) {
        view.setXAxisInterval(xAxisInterval);
    }

    @ReactProp(name = "yAxisUnit")
    public void setYAxisUnit(MultiLineChart view, String yAxisUnit) {
        view.setYAxisUnit(yAxisUnit);
    }

    @ReactProp(name = "isShowTips")
    public void setIsShowTips(MultiLineChart view, boolean isShowTips) {
        view.setIsShowTips(isShowTips);
    }

    /**
     * Keeps only String entries, in order. A null array gives an empty array, never null.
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
