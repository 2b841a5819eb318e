/*
 * Robolectric tests that create chart views through their React view managers, apply props the way
 * the bridge does, lay the views out and record what they draw. Recorder replaces a Canvas's draw
 * calls with strings of the kind, the RGB colour and the text or y, so tests compare drawings as
 * lists of strings. The cases cover the Celsius curve's band colours and title interval, and the
 * Fahrenheit axis's band spans. They also cover the multi-line chart's paths and their removal,
 * the simple chart's point heights and step labels, and the hue ring's touch event as recorded in
 * ReactHost.events.
 */
package com.tuya.chart.viewmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.tuya.chart.view.curveLineChart.CurveLineChart;
import com.tuya.chart.view.curveLineChart.YAxisView;
import com.tuya.smart.panel.reactnative.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public class ChartsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity and
     * context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ThemedReactContext context = new ThemedReactContext(ReactHost.context(activity), activity);
    private final float density = activity.getResources().getDisplayMetrics().density;

    /** What a view draws: "text", "path", "rect" or "circle", the paint's colour (RGB), then the text or the y. */
    private static class Recorder extends Canvas {
        final List<String> calls = new ArrayList<>();

        Recorder() {
            // The bitmap only gives the canvas a size. The overridden calls never draw into it.
            super(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        }

        private void add(String what, Paint paint, Object detail) {
            // Alpha is masked off, so 0xFF00FF00 prints as 00ff00.
            calls.add(what + " " + String.format("%06x", paint.getColor() & 0xFFFFFF) + " " + detail);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            add("text", paint, text);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            add("path", paint, "");
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // Rounded so that tests can rebuild the expected numbers from density without float
            // noise.
            add("rect", paint, Math.round(top) + "-" + Math.round(bottom));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            add("circle", paint, Math.round(cy));
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V show(ViewManager manager, Object... props) {
        V view = (V) manager.createView(context, null);
        // Props are passed as alternating names and values and applied through the manager's prop
        // setters, as the bridge would apply them.
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of(props)));
        return view;
    }

    private static List<String> draw(View view, int width, int height) {
        // EXACTLY specs force the size. Tests that pass 0, 0 rely on views that take their size
        // from their own set width and height instead.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas.calls;
    }

    @Test
    public void aCelsiusCurveDrawsEachValueInItsBandsColour() {
        unnamed.CurveLineChartView view = show(new TYRCTCurveLineChartManager(), "isCentigrade", true,
                "yAxisHeight", 200.0, "xAxisIntervalNum", 2,
                "pointArray", JavaOnlyArray.of("35.2", "36.8", "37.6", "39.5", "41.5"),
                "xAxisTitleArray", JavaOnlyArray.of(0, "Mon", "Tue", "Wed", "Thu", "Fri"),
                "normalPointTextColor", "#00FF00", "lowFeverPointTextColor", "#FFA500",
                "highFeverPointTextColor", "#FF0000", "otherPointTextColor", "#0000FF", "xTextColor", "#888888");
        // 200 dp in px, to match yAxisHeight 200.
        List<String> calls = draw(view, 400, (int) (200 * density));
        // With the colours given, 35.2 and 41.5 take the other colour, 36.8 the normal one, 37.6
        // low fever and 39.5 high fever.
        assertTrue(calls.containsAll(List.of("text 0000ff 35.2", "text 00ff00 36.8", "text ffa500 37.6",
                "text ff0000 39.5", "text 0000ff 41.5", "text 888888 Mon", "text 888888 Wed", "text 888888 Fri")));
        // With xAxisIntervalNum 2, every second title is drawn, so Tue is skipped.
        assertFalse(calls.contains("text 888888 Tue"));
        // The axis takes 40 dp of the 400 px row, rounded to whole px.
        assertEquals(400 - Math.round(40 * density), view.chart.getWidth());
    }

    @Test
    public void theFahrenheitAxisDrawsItsBandsBetweenTheirLimits() {
        YAxisView axis = new YAxisView(activity);
        axis.setIsCentigrade(false);
        axis.setYItem(CurveLineChart.yItems(false));
        axis.setNormalTempAreaColor(Color.GREEN);
        axis.setLowFeverTempAreaColor(Color.YELLOW);
        axis.setHighFeverTempAreaColor(Color.RED);
        int height = 440;
        List<String> calls = draw(axis, 100, height);
        // items 108 down to 94 in steps of 2: the axis runs from 110 at the top to 94 at its bottom
        float axisHeight = height - Math.round(40 * density);
        String normal = Math.round((110 - 99.1f) / 16 * axisHeight) + "-" + Math.round((110 - 96.8f) / 16 * axisHeight);
        // At density 1, axisHeight is 400, and the low band's top at 100.4 lands at 9.6 / 16 · 400
        // = 240 px.
        String low = Math.round((110 - 100.4f) / 16 * axisHeight) + "-" + Math.round((110 - 99.1f) / 16 * axisHeight);
        String high = Math.round((110 - 105.8f) / 16 * axisHeight) + "-" + Math.round((110 - 100.4f) / 16 * axisHeight);
        // Rect calls record top-bottom, so each band is checked by its colour and its y span.
        assertTrue(calls.containsAll(List.of("rect 00ff00 " + normal, "rect ffff00 " + low, "rect ff0000 " + high)));
    }

    @Test
    public void theMultiLineChartDrawsOneLinePerKeyInItsColourAndNoneOnceItsDataIsRemoved() {
        TYRCTMultiLineChartManager manager = new TYRCTMultiLineChartManager();
        unnamed.MultiLineChart view = show(manager,
                "dataList", JavaOnlyMap.of("temp", JavaOnlyArray.of("20", "25", "22"), "humidity", JavaOnlyArray.of("60", "55", "70")),
                "lineColors", JavaOnlyMap.of("temp", "#FF0000", "humidity", "#0000FF"),
                "yAxisTitleArray", JavaOnlyArray.of("100", "50", "0"), "yAxisUnit", "%", "isShowGrid", true,
                "gridColor", "#EEEEEE", "axisLineColor", "#333333", "xAxisPerWidth", 60.0, "isShowTips", true, "index", -1,
                "xAxisTitleArray", JavaOnlyArray.of(7, "8h", "9h", "10h"));
        view.setXAxisWidth(300);
        view.setYAxisHeight(200);
        List<String> paths = new ArrayList<>();
        // Only path calls count here: one path is expected per dataList key.
        for (String call : draw(view, 0, 0)) {
            if (call.startsWith("path")) {
                paths.add(call);
            }
        }
        assertEquals(2, paths.size());
        // Compared as sets, so the test does not depend on the order in which the map's keys are
        // drawn.
        assertEquals(Set.of("path ff0000 ", "path 0000ff "), Set.copyOf(paths));

        // Sets the props to null, as React does when they are removed in JavaScript. No path may
        // be drawn after that.
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(
                JavaOnlyMap.of("dataList", null, "lineColors", null, "xAxisTitleArray", null)));
        assertFalse(draw(view, 0, 0).toString().contains("path"));
    }

    @Test
    public void theSimpleChartPutsAPointAtItsMaximumOnTheTopOfItsAxisAndLabelsTheStepsAsTheyAre() {
        View view = show(new TYRCTSimpleLineChartManager(), "yAxisMax", 2.5, "yAxisNum", 5, "pointColor", "#1082FE",
                "pointArray", JavaOnlyArray.of(0, "1", "2.5"), "xAxisWidth", 300.0, "yAxisHeight", 200.0);
        List<String> calls = draw(view, 0, 0);
        // The point 2.5 equals yAxisMax, so it sits at the top of the axis, 20 dp down.
        assertTrue(calls.contains("circle 1082fe " + Math.round(20 * density)));
        // The point 1 lies (2.5 − 1) / 2.5 = 3/5 of the way down a 160 dp axis, which is 200 minus
        // 20 dp above and 20 dp below.
        assertTrue(calls.contains("circle 1082fe " + Math.round(20 * density + (200 - 40) * density * 3 / 5)));
        // The labels come in steps of 0.5 and are printed as plain numbers, so the label is 2 and
        // not 2.0, in the default grey 888888.
        assertTrue(calls.containsAll(List.of("text 888888 0.5", "text 888888 1.5", "text 888888 2")));
    }

    @Test
    public void aTouchOnTheHueRingSendsTheColourAtThatAngle() {
        View picker = show(new TYRCTHueCircleViewManager(), "hue", 0.25);
        draw(picker, 200, 200);
        long now = SystemClock.uptimeMillis();
        // straight below the centre: 90°
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 190, 0));
        // The last event sent, where entry 1 is the event name and entry 2 its payload.
        Object[] event = ReactHost.events.get(ReactHost.events.size() - 1);
        assertEquals("topChange", event[1]);
        ReadableMap color = (ReadableMap) event[2];
        // Full saturation and value at a hue of 90 degrees.
        int expected = Color.HSVToColor(new float[]{90, 1, 1});
        assertEquals(Color.red(expected), color.getInt("R"));
        assertEquals(Color.green(expected), color.getInt("G"));
        assertEquals(Color.blue(expected), color.getInt("B"));
        // The touch reports hue as −0.25, within 0.01.
        assertEquals(-0.25, color.getDouble("hue"), 0.01);
    }
}
