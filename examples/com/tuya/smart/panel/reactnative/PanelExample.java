package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.panel.reactnative.manager.TYRCTViewShotManager;
import com.tuya.smart.react.ExceptionsManagerModule;
import com.tuya.smart.react.JSExceptionPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What React Native does with the panel's packages: takes their modules and view managers, then a JS crash in a
 * panel (reported to the app's StatService, whose upload is a stand-in that logs) and a capture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelExample {
    @Test
    public void runAPanel() {
        Activity panel = Robolectric.buildActivity(Activity.class, new Intent().putExtra("devId", "plug-1")).setup().get();
        ReactApplicationContext context = ReactHost.context(panel);
        ReactPackage[] packages = {new TYRCTPublicReactPackage(), new TYRCTCommonReactPackage(),
                new TYRCTPanelReactPackage(), new JSExceptionPackage()};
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

        ExceptionsManagerModule exceptions = (ExceptionsManagerModule) new JSExceptionPackage().createNativeModules(context).get(0);
        exceptions.reportFatalException("TypeError: undefined is not a function", JavaOnlyArray.of(JavaOnlyMap.of(
                "methodName", "render", "file", "http://localhost/bundles/42.js", "lineNumber", 12, "column", 7)), 1);
        ShadowLooper.idleMainLooper();
        System.out.println("== JS crash: toast \"" + ShadowToast.getTextOfLatestToast() + "\", panel closed: " + panel.isFinishing());

        List<String> answers = new ArrayList<>();
        new TYRCTViewShotManager(ReactHost.context(Robolectric.buildActivity(Activity.class).setup().get()))
                .captureScreen(JavaOnlyMap.of("format", "png"), ReactHost.promise(answers));
        ShadowLooper.idleMainLooper();
        System.out.println("== captureScreen: " + answers);
    }
}
