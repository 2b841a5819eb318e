/*
 * Robolectric tests of the panel's React Native packages and native modules, built on ReactHost's
 * context and promise helpers instead of a running React Native host. They check which native
 * modules and view manager the panel package gives. They also check that a fatal JS exception
 * reaches the StatService registered in MicroServiceManager with a formatted stack and the panel's
 * details, and that the panel then closes. Finally, the view-shot manager must write and delete
 * capture files and reject views it can't draw. panel builds an activity with devId, uiid and
 * uiPath extras, which reappear in the crash report.
 */
package com.tuya.smart.panel.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.reactnative.manager.TYRCTViewShotManager;
import com.tuya.smart.react.ExceptionsManagerModule;
import com.tuya.smart.react.JSExceptionPackage;
import com.tuya.smart.react.jshandler.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MicroServiceManager;

@RunWith(RobolectricTestRunner.class)
public class PanelPackagesTest {
    /**
     * Keeps module order, since the package comparison below is order-sensitive.
     */
    private static List<String> names(List<NativeModule> modules) {
        List<String> names = new ArrayList<>();
        for (NativeModule module : modules) {
            names.add(module.getName());
        }
        return names;
    }

    @Test
    public void thePanelPackageGivesThePublicModulesAndThePanelOnes() {
        ReactApplicationContext context = ReactHost.context(Robolectric.buildActivity(Activity.class).setup().get());
        // The expectation is built from the public package itself, so modules added there are
        // covered automatically. The panel package must give them in the same order followed by
        // exactly these three, and any module added only to the panel package fails this test.
        List<String> expected = names(new TYRCTPublicReactPackage().createNativeModules(context));
        expected.addAll(List.of("TYRCTPanelManager", "TYRCTScenePanelManager", "TYRCTMqttManager"));
        assertEquals(expected, names(new TYRCTPanelReactPackage().createNativeModules(context)));
        assertEquals("TYRCTEncryptImage", new TYRCTPanelReactPackage().createViewManagers(context).get(0).getName());
    }

    private static Activity panel() {
        Intent intent = new Intent().putExtra("devId", "plug-1").putExtra("uiid", "ui-9").putExtra("uiPath", "1.2.0");
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    /**
     * The exception module is the first module JSExceptionPackage creates. One frame has a file,
     * line and column, the other only a line, and the last argument is the exception id. Idling
     * the looper lets any work the module posted to the main looper run before the caller asserts.
     */
    private static void crash(Activity panel) {
        ReactApplicationContext context = ReactHost.context(panel);
        ExceptionsManagerModule module = (ExceptionsManagerModule) new JSExceptionPackage().createNativeModules(context).get(0);
        module.reportFatalException("TypeError: undefined is not a function", JavaOnlyArray.of(
                JavaOnlyMap.of("methodName", "render", "file", "http://localhost/bundles/42.js", "lineNumber", 12, "column", 7),
                JavaOnlyMap.of("methodName", "anonymous", "lineNumber", 3)), 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aFatalJsExceptionIsReportedWithItsFramesAndThePanelAndClosesThePanel() {
        // The device is added to the SDK's data so the report can take its RN version and product
        // id; without it those two entries would not be "5.30" and "p-77".
        DeviceBean plug = new DeviceBean("plug-1", "Plug");
        plug.appRnVersion = "5.30";
        plug.productId = "p-77";
        TuyaHomeSdk.getDataInstance().add(plug);
        final List<Object> reported = new ArrayList<>();
        // Records the stack and then the panel info, so the assertions below read index 0 and then
        // index 1.
        MicroServiceManager.getInstance().registerService(StatService.class.getName(), new StatService() {
            @Override
            public void reportJsException(String title, List<String> stack, Map<String, Object> panelInfo) {
                reported.add(stack);
                reported.add(panelInfo);
            }
        });
        Activity panel = panel();
        crash(panel);
        assertEquals(List.of("render@42.js:12:7", "anonymous@3"), reported.get(0));
        // Keys come from the intent extras (devId, uiid as uiId, uiPath as uiVersion) and from the
        // device bean; mode is the string "0".
        assertEquals(Map.of("devId", "plug-1", "uiId", "ui-9", "uiVersion", "1.2.0", "mode", "0", "rnVersion", "5.30",
                "pId", "p-77"), reported.get(1));
        assertTrue(panel.isFinishing());
    }

    @Test
    public void withNoStatServiceACrashStillToastsAndClosesThePanel() {
        // With a null service nothing is reported, but the crash tip toast still shows and the
        // panel still finishes.
        MicroServiceManager.getInstance().registerService(StatService.class.getName(), null);
        Activity panel = panel();
        crash(panel);
        assertEquals(panel.getString(R.string.ty_device_crash_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void captureScreenWritesAnImageThatReleaseCaptureRemovesAndAnEmptyViewIsRejected() {
        Activity panel = panel();
        TYRCTViewShotManager viewShot = new TYRCTViewShotManager(ReactHost.context(panel));
        List<String> answers = new ArrayList<>();
        // A jpg at quality 0.8 resolves with a file URI whose file holds an image as wide as the
        // panel's decor view. Answers are appended in call order, so index 0 is this capture and
        // indexes 1 and 2 are the two rejections.
        viewShot.captureScreen(JavaOnlyMap.of("format", "jpg", "quality", 0.8), ReactHost.promise(answers));
        ShadowLooper.idleMainLooper();
        String uri = answers.get(0).substring("resolve: ".length());
        File file = new File(Uri.parse(uri).getPath());
        assertTrue(file.getName().endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals(panel.getWindow().getDecorView().getWidth(), size.outWidth);

        viewShot.releaseCapture(uri);
        assertFalse(file.exists());
        // Id 12345 matches no view, and view 7 exists but has zero size; both must reject with
        // E_NO_VIEW.
        viewShot.captureRef(12345, JavaOnlyMap.of(), ReactHost.promise(answers));
        ShadowLooper.idleMainLooper();
        assertEquals("reject: E_NO_VIEW", answers.get(1));
        View empty = new View(panel);
        empty.setId(7);
        panel.addContentView(empty, new ViewGroup.LayoutParams(0, 0));
        viewShot.captureRef(7, JavaOnlyMap.of(), ReactHost.promise(answers));
        ShadowLooper.idleMainLooper();
        assertEquals("reject: E_NO_VIEW", answers.get(2));
    }
}
