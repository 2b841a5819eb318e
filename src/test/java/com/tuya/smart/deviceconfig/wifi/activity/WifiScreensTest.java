/*
 * Robolectric tests of the Wi-Fi choosing screens and the AP-mode hotspot flow, all fed by the
 * shadow WifiManager's scan results. inRange replaces those results, and rows lays out a
 * RecyclerView at a fixed 480 by 800 so its rows exist, then reads their text. The tests check
 * filtering and order, and what each screen returns or starts when a row is tapped.
 * chooseHotspotFromTheLauncher walks from DeviceResetStatusActivity's slow row to the hotspot tip
 * and its choose dialog, and the last two tests continue from there to a connect that succeeds or
 * fails.
 */
package com.tuya.smart.deviceconfig.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigDataManager;
import unnamed.ConnectMode;
import unnamed.DeviceResetStatusActivity;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    /**
     * The application's WifiManager, whose Robolectric shadow holds the scan results and the
     * current connection the screens read.
     */
    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Puts networks in range: name, signal (dBm), frequency (MHz), capabilities. */
    private static void inRange(Object... networks) {
        // Arguments are read in groups of four, so a count that is not a multiple of four throws
        // ArrayIndexOutOfBoundsException and a wrongly typed value throws ClassCastException. Each
        // call replaces all earlier results rather than adding to them.
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < networks.length; i += 4) {
            ScanResult result = new ScanResult();
            result.SSID = (String) networks[i];
            result.level = (Integer) networks[i + 1];
            result.frequency = (Integer) networks[i + 2];
            result.capabilities = (String) networks[i + 3];
            results.add(result);
        }
        shadowOf(wifiManager()).setScanResults(results);
    }

    private static List<String> rows(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out; 480 by 800
        // leaves room for every row these tests use. Only attached children are read, and each row
        // is cast to TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void theWifiListDropsHiddenAndWeakNetworksPutsTwoPointFourGigahertzFirstAndReturnsTheTappedOne() {
        // Four networks: a strong 5 GHz one, one with an empty SSID, one at -95 dBm and "home" on
        // 2437 MHz. The expected list drops the empty and the weak ones and puts the 2.4 GHz
        // "home" first even though it is weaker than home-5G.
        inRange("home-5G", -40, 5180, "[WPA2-PSK-CCMP]", "", -50, 2412, "[WPA2-PSK-CCMP]",
                "far", -95, 2412, "[WPA2-PSK-CCMP]", "home", -60, 2437, "[WPA2-PSK-CCMP]");
        ActivityController<WifiChooseActivity> controller = Robolectric.buildActivity(WifiChooseActivity.class).setup();
        WifiChooseActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.mRvWifi);
        assertEquals(List.of("home", "home-5G"), rows(list));

        // The second row is home-5G; tapping it sets RESULT_OK with that SSID under
        // Result_Wifi_Choose and finishes the screen.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("home-5G", shadowOf(screen).getResultIntent().getStringExtra(WifiChooseActivity.Result_Wifi_Choose));
        assertTrue(screen.isFinishing());

        // After destroy, a new scan broadcast must leave the list unchanged, so the screen has to
        // stop listening for scan results when it is destroyed.
        controller.destroy();
        inRange("office", -40, 2412, "[WPA2-PSK-CCMP]");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("home", "home-5G"), rows(list));
    }

    @Test
    public void theHotspotListLoadsUntilAScanFindsDeviceHotspotsAndReturnsTheTappedOne() {
        // Only a home network is in range and no SmartLife hotspot, so the loading view stays
        // VISIBLE after setup.
        inRange("home", -40, 2412, "[WPA2-PSK-CCMP]");
        WifiHotspotChooseActivity screen = Robolectric.buildActivity(WifiHotspotChooseActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLlLoading).getVisibility());

        // Refresh rescans, after which loading turns INVISIBLE rather than GONE. The list keeps
        // only the two SmartLife hotspots, the -50 dBm one before the -70 dBm one, and drops home.
        inRange("home", -40, 2412, "[WPA2-PSK-CCMP]", "SmartLife-1A2B", -70, 2412, "[ESS]", "SmartLife-3C4D", -50, 2412, "[ESS]");
        screen.findViewById(R.id.mBtRefresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.mLlLoading).getVisibility());
        RecyclerView list = screen.findViewById(R.id.mRvHotspot);
        assertEquals(List.of("SmartLife-3C4D", "SmartLife-1A2B"), rows(list));

        // The second row is the weaker 1A2B, so the result carries that SSID.
        list.getChildAt(1).performClick();
        assertEquals("SmartLife-1A2B", shadowOf(screen).getResultIntent().getStringExtra(WifiHotspotChooseActivity.Result_Wifi_Hotspot_Choose));
    }

    /**
     * Shared start for the connect tests. The launcher gets ssid "home", password "secret" and
     * token extras, its slow row starts the hotspot tip, and the tip's next button opens a dialog
     * listing the scanned hotspots. Callers must leave exactly SmartLife-1A2B in range, since the
     * dialog is asserted to list only it before its first row is tapped.
     */
    private static WifiHotspotTipActivity chooseHotspotFromTheLauncher() {
        ConfigDataManager.setDeviceType(new DeviceTypeBean("cz", new DeviceTypeBean.Display("https://help.example/ap", "https://help.example/ez")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceResetStatusActivity.class)
                .putExtra("ssid", "home").putExtra("password", "secret").putExtra("token", "token");
        DeviceResetStatusActivity launcher = Robolectric.buildActivity(DeviceResetStatusActivity.class, intent).setup().get();
        launcher.findViewById(R.id.config_status_slow).performClick();
        WifiHotspotTipActivity tip = Robolectric.buildActivity(WifiHotspotTipActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        tip.findViewById(R.id.mBtNext).performClick();
        RecyclerView hotspots = ShadowDialog.getLatestDialog().findViewById(R.id.mChooseView);
        assertEquals(List.of("SmartLife-1A2B"), rows(hotspots));
        hotspots.getChildAt(0).performClick();
        return tip;
    }

    @Test
    public void choosingAScannedHotspotConnectsToItThenPairsInApModeOnTheHomeWifi() {
        inRange("SmartLife-1A2B", -50, 2412, "[ESS]");
        WifiHotspotTipActivity tip = chooseHotspotFromTheLauncher();
        // Tapping the hotspot connects to it; Android reports the SSID wrapped in quotes, so the
        // quotes are removed before comparing.
        assertEquals("SmartLife-1A2B", wifiManager().getConnectionInfo().getSSID().replace("\"", ""));

        // A CONNECTED network-state broadcast is what moves the tip on. It then starts the bind
        // screen in AP mode with the home Wi-Fi ssid, password and token from the launcher's
        // extras, not the hotspot's, and finishes.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        ShadowLooper.idleMainLooper();
        Intent bind = shadowOf(tip).getNextStartedActivity();
        assertEquals(DeviceWifiBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(ConnectMode.AP.getType(), bind.getIntExtra("mode", -1));
        assertEquals("home", bind.getStringExtra("ssid"));
        assertEquals("secret", bind.getStringExtra("password"));
        assertEquals("token", bind.getStringExtra("token"));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void aFailedConnectToastsAndStaysOnTheTip() {
        inRange("SmartLife-1A2B", -50, 2412, "[ESS]");
        // Set before the hotspot is tapped, so the connect attempt fails when it adds the network;
        // idling the looper then lets the toast appear while the tip stays open.
        shadowOf(wifiManager()).setAddNetworkFailure();
        WifiHotspotTipActivity tip = chooseHotspotFromTheLauncher();
        ShadowLooper.idleMainLooper();
        assertEquals(tip.getString(R.string.config_wifi_connect_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(tip.isFinishing());
    }
}
