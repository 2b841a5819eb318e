/*
 * Runs a Robolectric test that walks device pairing screen by screen. It simulates an EZ-mode lamp
 * and sets the device type that the screens read. It then launches the package's launcher activity
 * with Wi-Fi extras, clicks the quick-blink status, and follows each started intent with open,
 * printing each screen's visible text. GatewayExample reuses open and the print overloads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, from its LAUNCHER activity, with a simulated EZ lamp in reach, taps
 * "It blinks quickly" and prints what each screen shows until the result.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void pairALampInEzMode() throws Exception {
        // The simulated lamp expects ssid home and password secret, the same values put on the
        // launch intent below, in TY_EZ mode.
        TuyaHomeSdk.getActivatorInstance().simulateDevice(new DeviceBean("lamp-1", "Desk lamp"), "home", "secret",
                ActivatorModelEnum.TY_EZ, null);
        // what the device list screen before the launcher puts there
        ConfigDataManager.setDeviceType(new DeviceTypeBean("dj", new DeviceTypeBean.Display(
                "https://help.example/ap", "https://help.example/ez")));

        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the chained putExtra would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("ssid", "home").putExtra("password", "secret").putExtra("token", "token");
        Activity resetStatus = open(launch);
        resetStatus.findViewById(R.id.config_status_quick).performClick();
        Activity pairing = open(shadowOf(resetStatus).getNextStartedActivity());
        // Two seconds of main-looper time let the pairing screen's delayed steps run before its
        // text is printed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print(pairing);
        open(shadowOf(pairing).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Works only for explicit intents: the component's class is loaded by name and must extend
        // Activity, or asSubclass throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so its views exist before
        // printing.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        print(activity);
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first; a view that is not VISIBLE is skipped together with all its
     * children.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including Buttons as TextView subclasses, are skipped. Disabled ones
        // are marked "(not yet)", which matches DeviceWifiBindActivity keeping each step view
        // disabled until that step happens.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText() + (view.isEnabled() ? "" : "  (not yet)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
