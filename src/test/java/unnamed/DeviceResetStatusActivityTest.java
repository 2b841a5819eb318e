/*
 * Robolectric tests of the reset-status screen that leads into pairing. open sets a device type
 * with the given category, then builds the screen with ssid, password and token extras. The tests
 * check the images chosen for the category and the screen each row starts: the quick row starts EZ
 * pairing, the slow row the hotspot tip and the help row the help page. They also check that the
 * screen listens on the SDK event bus only while it is alive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceWifiBindActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WifiHotspotTipActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceResetStatusActivityTest {
    /**
     * Passed as the second Display value; the help row must open exactly this URL.
     */
    private static final String EZ_HELP = "https://help.example/reset";

    private static DeviceResetStatusActivity open(String category) {
        ConfigDataManager.setDeviceType(new DeviceTypeBean(category, new DeviceTypeBean.Display("https://help.example/ap", EZ_HELP)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceResetStatusActivity.class)
                .putExtra("ssid", "home").putExtra("password", "secret").putExtra("token", "token");
        return Robolectric.buildActivity(DeviceResetStatusActivity.class, intent).setup().get();
    }

    /**
     * Fresco loads nothing here, so the controller's text is searched for the resource URI. The
     * trailing comma stops an id such as 12 from matching 123.
     */
    private static boolean shows(SimpleDraweeView image, int drawable) {
        return String.valueOf(image.getController()).contains("uri=res:/" + drawable + ",");
    }

    @Test
    public void aLightLoadsTheLightImagesAndOtherTypesTheGeneralOnes() {
        // Category "dj" gives the light images and "cz" the general ones.
        DeviceResetStatusActivity light = open("dj");
        assertTrue(shows(light.quickImage, R.drawable.light_zm_quick));
        assertTrue(shows(light.slowImage, R.drawable.light_zm_slow));
        DeviceResetStatusActivity plug = open("cz");
        assertTrue(shows(plug.quickImage, R.drawable.general_zm_quick));
        assertTrue(shows(plug.slowImage, R.drawable.general_zm_slow));
    }

    @Test
    public void theQuickRowLeadsToEzPairingOnTheWifiGiven() {
        DeviceResetStatusActivity screen = open("cz");
        // The password extra is copied into ConfigDataManager when the screen is created, before
        // any row is tapped.
        assertEquals("secret", ConfigDataManager.getPassword());
        screen.quickContainer.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceWifiBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConnectMode.EZ.getType(), next.getIntExtra("mode", -1));
        assertEquals("home", next.getStringExtra("ssid"));
    }

    @Test
    public void theSlowRowStartedWithNoExtrasLeadsToTheHotspotTipWithEmptyValues() {
        open("cz");
        // Built with no intent at all; the earlier open only sets the device type. Missing extras
        // are passed on as empty strings, not null.
        DeviceResetStatusActivity screen = Robolectric.buildActivity(DeviceResetStatusActivity.class).setup().get();
        screen.slowContainer.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WifiHotspotTipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("token"));
    }

    @Test
    public void theHelpRowOpensTheHelpPageAndTracksTheClick() {
        DeviceResetStatusActivity screen = open("cz");
        screen.blockContainer.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfigDeviceWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EZ_HELP, next.getStringExtra("Uri"));
        // The help click must be the last event tracked, under the key has_click_help.
        List<TrackPair> tracked = TrackerManager.getInstance().getTracked();
        assertEquals("has_click_help", tracked.get(tracked.size() - 1).key);
    }

    @Test
    public void aPageCloseEventOnTheBusClosesTheScreen() {
        DeviceResetStatusActivity screen = open("cz");
        // Asserted with no looper idle, so the close must happen while post delivers the event.
        TuyaSdk.getEventBus().post(new PageCloseEventBus());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDestroyedScreenLeavesTheBus() {
        // A screen built without extras still registers on the bus, and destroy must unregister
        // it.
        ActivityController<DeviceResetStatusActivity> controller = Robolectric.buildActivity(DeviceResetStatusActivity.class).setup();
        controller.destroy();
        assertFalse(TuyaSdk.getEventBus().isRegistered(controller.get()));
    }
}
