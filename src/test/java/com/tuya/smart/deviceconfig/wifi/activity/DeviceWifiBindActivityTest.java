/*
 * Robolectric tests run DeviceWifiBindActivity through whole pairing runs. Each test first
 * declares with deviceInReach which devices the activator will find. pair then stores the ssid and
 * password in ConfigDataManager, starts the bind screen from a throwaway activity and builds the
 * screen from the intent it started. The main looper is advanced by fake time to let pairing
 * finish, time out or be cancelled, and next follows each started intent to the success, failure
 * or help screen. setUp resets ConfigStatusManager and sets a device type before every test
 * because both are singletons shared by tests in the same process.
 */
package com.tuya.smart.deviceconfig.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ConfigDataManager;
import unnamed.ConfigStatusManager;
import unnamed.ConnectMode;
import unnamed.PreferenceUtils;
import unnamed.TrackPair;
import unnamed.TrackerManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceWifiBindActivityTest {
    /**
     * EZ help URL, passed as the second Display value in setUp; the wrong-password test checks
     * that the help page loads exactly this URL and not the AP one.
     */
    private static final String EZ_HELP = "https://help.example/ez";

    @Before
    public void setUp() {
        // Clears pairing status that an earlier test may have left in the singleton.
        ConfigStatusManager.getInstance().clear();
        ConfigDataManager.setDeviceType(new DeviceTypeBean("cz", new DeviceTypeBean.Display("https://help.example/ap", EZ_HELP)));
    }

    /**
     * The device answers pairing on ssid in the given mode only with the password "secret", which
     * is why a "wrong" password never pairs; a non-null cloudError is the code the cloud reports
     * for it. Call this before pair so the device is already waiting when pairing starts.
     */
    private static void deviceInReach(String devId, String name, String ssid, ActivatorModelEnum mode, String cloudError) {
        TuyaHomeSdk.getActivatorInstance().simulateDevice(new DeviceBean(devId, name), ssid, "secret", mode, cloudError);
    }

    /**
     * Uses the real start method rather than a hand-built intent, so the extras the bind screen
     * reads are exactly those start puts in. The token is fixed because no test checks it.
     */
    private static DeviceWifiBindActivity pair(String ssid, String password, ConnectMode mode) {
        ConfigDataManager.setSsid(ssid);
        ConfigDataManager.setPassword(password);
        Activity previous = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceWifiBindActivity.start(previous, ssid, password, "token", mode);
        return next(previous, DeviceWifiBindActivity.class);
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call returns the next one started or
     * null. The class-name check fails the test early if a different screen was started. setup
     * runs create, start and resume, so the returned screen's views exist.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The success screen's device list holds one device name per line, in the order the devices
     * were registered.
     */
    private static String successText(DeviceWifiBindActivity bind) {
        DeviceBaseBindSuccessActivity success = next(bind, DeviceBaseBindSuccessActivity.class);
        return ((TextView) success.findViewById(R.id.config_success_devices)).getText().toString();
    }

    @Test
    public void ezPairsEveryDeviceInReachAndCountsTheStart() {
        deviceInReach("ez-1", "Lamp", "home-ez", ActivatorModelEnum.TY_EZ, null);
        deviceInReach("ez-2", "Plug", "home-ez", ActivatorModelEnum.TY_EZ, null);
        // Read before pairing because the count persists across runs; it must rise by exactly one
        // as soon as the EZ screen is created, before any fake time passes.
        int starts = PreferenceUtils.getInt("EZ_CONFIG_FAILURE_KEY");
        DeviceWifiBindActivity bind = pair("home-ez", "secret", ConnectMode.EZ);
        assertEquals(starts + 1, PreferenceUtils.getInt("EZ_CONFIG_FAILURE_KEY"));

        // Two seconds of fake time is enough for both devices to be found, registered and
        // initialised, and each step view is enabled once its step is reached.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(bind.findViewById(R.id.config_step_find).isEnabled());
        assertTrue(bind.findViewById(R.id.config_step_register).isEnabled());
        assertTrue(bind.findViewById(R.id.config_step_init).isEnabled());
        // Both names appear, so EZ mode pairs every device in reach rather than stopping at the
        // first.
        assertEquals("Lamp\nPlug", successText(bind));
    }

    @Test
    public void apPairsOneDeviceAndStoresTheEncryptedPassword() throws Exception {
        deviceInReach("ap-1", "Heater", "home-ap", ActivatorModelEnum.TY_AP, null);
        // In AP mode the single Heater device pairs and is the only name on the success screen.
        DeviceWifiBindActivity bind = pair("home-ap", "secret", ConnectMode.AP);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Heater", successText(bind));

        // The stored password is Base64 with NO_WRAP over AES/ECB/PKCS5Padding ciphertext under a
        // fixed key, kept under the key TY_WIFI_PASSWD followed by the ssid; decrypting it must
        // give back the typed password.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("afdsofjpaw1fn023".getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] stored = Base64.decode(StorageHelper.getStringValue("TY_WIFI_PASSWDhome-ap"), Base64.NO_WRAP);
        assertEquals("secret", new String(cipher.doFinal(stored), StandardCharsets.UTF_8));
    }

    @Test
    public void aWrongPasswordEndsAfterTheTimeoutOnTheFailureScreenWithTheEzHelp() {
        deviceInReach("ez-3", "Fan", "office", ActivatorModelEnum.TY_EZ, null);
        DeviceWifiBindActivity bind = pair("office", "wrong", ConnectMode.EZ);
        // At 119 seconds nothing has been started yet; the 120th second ends pairing, which pins
        // the timeout at 120 seconds from screen creation.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertNull(shadowOf(bind).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(bind.isFinishing());

        // Because the mode was EZ, the failure screen's help button opens the EZ help URL.
        ConfigFailureActivity failure = next(bind, ConfigFailureActivity.class);
        failure.findViewById(R.id.config_failure_help).performClick();
        ConfigDeviceWebViewActivity help = next(failure, ConfigDeviceWebViewActivity.class);
        assertEquals(EZ_HELP, shadowOf((WebView) help.findViewById(R.id.config_web_view)).getLastLoadedUrl());
    }

    @Test
    public void theCloudsCode1007CountsAsSuccess() {
        // The cloud reports code 1007, yet next asserts that the success screen was started.
        deviceInReach("ez-4", "Bulb", "home-1007", ActivatorModelEnum.TY_EZ, "1007");
        DeviceWifiBindActivity bind = pair("home-1007", "secret", ConnectMode.EZ);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next(bind, DeviceBaseBindSuccessActivity.class);
    }

    @Test
    public void confirmingTheStopDialogStopsPairingAndClosesTheScreen() {
        deviceInReach("ez-5", "Socket", "home-stop", ActivatorModelEnum.TY_EZ, null);
        DeviceWifiBindActivity bind = pair("home-stop", "secret", ConnectMode.EZ);
        // Back press does not leave at once; it shows a confirm dialog, and only its positive
        // button stops pairing.
        bind.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bind.isFinishing());

        // Running past the 120-second timeout shows that pairing really stopped: the find step
        // never lit, neither the success nor the failure screen starts, and the last tracked event
        // records the cancel.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertFalse(bind.findViewById(R.id.config_step_find).isEnabled());
        assertNull(shadowOf(bind).getNextStartedActivity());
        TrackPair last = TrackerManager.getInstance().getTracked().get(TrackerManager.getInstance().getTracked().size() - 1);
        assertEquals("cancel", last.value);
    }
}
