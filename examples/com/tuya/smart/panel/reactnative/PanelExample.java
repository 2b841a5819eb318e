/*
 * Runs a Robolectric test that plays the host's part for the panel's React Native packages. It
 * first lists each package's native modules and view managers by name. It then reports a fatal JS
 * exception through ExceptionsManagerModule and prints the latest toast and whether the panel
 * activity is finishing. Next it asks TYRCTViewShotManager for a PNG screen capture and prints
 * what the promise received. Last, it draws four chart view managers through chart(), which
 * applies props as React Native's property updater does and counts the painted pixels.
 */
package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.tuya.chart.viewmanager.TYRCTCurveLineChartManager;
import com.tuya.chart.viewmanager.TYRCTHueCircleViewManager;
import com.tuya.chart.viewmanager.TYRCTMultiLineChartManager;
import com.tuya.chart.viewmanager.TYRCTSimpleLineChartManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTViewShotManager;
import com.tuya.smart.react.ExceptionsManagerModule;
import com.tuya.smart.react.JSExceptionPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What React Native does with the panel's packages: takes their modules and view managers, then a JS crash in a
 * panel (reported to the app's StatService, whose upload is a stand-in that logs), a capture of the screen, and the
 * four charts drawn from sample data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelExample {
    @Test
    public void runAPanel() {
        // The panel activity carries devId "plug-1" as an extra; its isFinishing flag is checked
        // after the crash report.
        Activity panel = Robolectric.buildActivity(Activity.class, new Intent().putExtra("devId", "plug-1")).setup().get();
        ReactApplicationContext context = ReactHost.context(panel);
        ReactPackage[] packages = {new TYRCTPublicReactPackage(), new TYRCTCommonReactPackage(),
                new TYRCTPanelReactPackage(), new JSExceptionPackage()};
        // Module names and view-manager names share one list per package, with view managers
        // marked "(view)".
        for (ReactPackage reactPackage : packages) {
            List<String> names = new ArrayList<>();
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                names.add(module.getName());
            }
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                names.add(manager.getName() + " (view)");
            }
            System.out.println("== " + reactPackage.getClass().getSimpleName() + ": " + names);
        }

        // Assumes the exceptions module is the first native module JSExceptionPackage creates; the
        // cast throws otherwise.
        ExceptionsManagerModule exceptions = (ExceptionsManagerModule) new JSExceptionPackage().createNativeModules(context).get(0);
        exceptions.reportFatalException("TypeError: undefined is not a function", JavaOnlyArray.of(JavaOnlyMap.of(
                "methodName", "render", "file", "http://localhost/bundles/42.js", "lineNumber", 12, "column", 7)), 1);
        // Lets the toast and any finish posted to the main looper run before either is checked.
        ShadowLooper.idleMainLooper();
        System.out.println("== JS crash: toast \"" + ShadowToast.getTextOfLatestToast() + "\", panel closed: " + panel.isFinishing());

        List<String> answers = new ArrayList<>();
        // A second, separately set-up activity backs the capture's context, apart from the panel;
        // answers collects what the promise is given and is printed after the looper runs.
        new TYRCTViewShotManager(ReactHost.context(Robolectric.buildActivity(Activity.class).setup().get()))
                .captureScreen(JavaOnlyMap.of("format", "png"), ReactHost.promise(answers));
        ShadowLooper.idleMainLooper();
        System.out.println("== captureScreen: " + answers);

        // Binds the React context to the panel activity, which createView needs to build views.
        ThemedReactContext themed = new ThemedReactContext(context, panel);
        // Celsius readings from 36.5 to 38.9 over four x titles, so the curve's labels fall into
        // several temperature bands.
        chart(themed, new TYRCTCurveLineChartManager(), "isCentigrade", true, "xAxisWidth", 300.0, "yAxisHeight", 200.0,
                "pointArray", JavaOnlyArray.of("36.5", "37.6", "38.9", "37.0"), "xAxisTitleArray", JavaOnlyArray.of("6h", "12h", "18h", "24h"));
        chart(themed, new TYRCTMultiLineChartManager(), "yAxisTitleArray", JavaOnlyArray.of("30", "20", "10"),
                "dataList", JavaOnlyMap.of("in", JavaOnlyArray.of("21", "22", "24"), "out", JavaOnlyArray.of("12", "18", "15")),
                "lineColors", JavaOnlyMap.of("in", "#FF6600", "out", "#0066FF"), "xAxisTitleArray", JavaOnlyArray.of("8h", "12h", "16h"));
        chart(themed, new TYRCTSimpleLineChartManager(), "yAxisMax", 100.0, "yAxisNum", 4, "xAxisWidth", 300.0, "yAxisHeight", 200.0,
                "pointArray", JavaOnlyArray.of("30", "80", "55"), "shadowColor", "#1082FE", "shadowColorOpacity", 0.3);
        chart(themed, new TYRCTHueCircleViewManager(), "hue", 0.5);
    }

    /** Draws the chart that the manager makes with these props on a 400 x 300 bitmap. */
    private static void chart(ThemedReactContext context, ViewManager manager, Object... props) {
        // Null goes in place of the JS responder handler.
        View view = manager.createView(context, null);
        // Props are read as alternating keys and values, so the varargs must have an even count;
        // each key reaches the manager's matching prop setter.
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of(props)));
        // Measured and laid out at exactly 400 x 300 so the view has a size when drawn; an
        // unlaid-out view is 0 x 0 and draws nothing useful.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Counts every pixel that is not 0; a fresh ARGB_8888 bitmap starts all 0, so the count
        // ranges from 0 to 400 x 300 = 120000.
        int painted = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                painted += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        System.out.println("== " + manager.getName() + " drawn on 400 x 300: " + painted + " pixels painted");
    }
}
