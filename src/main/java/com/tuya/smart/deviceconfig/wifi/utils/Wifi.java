/*
 * Static wrapper around the system WifiManager, with one shared state for the whole process. setup
 * must run first: it stores the Application and WifiManager and registers one receiver. That
 * receiver turns each scan broadcast into filtered, sorted results for every WifiCallback. It also
 * turns a network-connected broadcast into the outcome of a pending connect. connect records the
 * SSID being joined, and connectDone reports the result to the callbacks and clears it.
 */
package com.tuya.smart.deviceconfig.wifi.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SortType;
import unnamed.WifiFilter;
import unnamed.WifiScanResult;

/** The phone's Wi-Fi: scan results, filtered and sorted, and connecting to a network by its SSID. */
public class Wifi {
    /**
     * Copy-on-write, so a callback can add or remove callbacks while results are being delivered
     * without a ConcurrentModificationException.
     */
    private static final List<WifiCallback> callbacks = new CopyOnWriteArrayList<>();
    private static Application application;
    private static WifiManager wifiManager;
    /**
     * Filter and sort used by the no-argument getScanResults, and so by every scan broadcast.
     */
    private static WifiFilter filter = WifiFilter.noFilter();
    private static SortType sortType = SortType.RSSI;
    /**
     * Set only while a connect is pending; the receiver ignores connection changes while it is
     * null.
     */
    private static String connectingSsid;

    public interface WifiCallback {
        default void onScanResults(Collection<WifiScanResult> scanResults) {
        }

        default void onWifiConnectSuccess(String ssid) {
        }

        default void onWifiConnectFail(String ssid) {
        }
    }

    public static void setup(Application app) {
        // A second call with the same Application does nothing, so its receiver is registered
        // once; a different Application replaces the stored one and registers another receiver.
        if (application == app) {
            return;
        }
        application = app;
        wifiManager = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    List<WifiScanResult> results = getScanResults();
                    for (WifiCallback callback : callbacks) {
                        callback.onScanResults(results);
                    }
                } else {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (connectingSsid != null && info != null && info.isConnected()) {
                        // Success means the phone joined the SSID that was asked for; joining any
                        // other network while a connect is pending reports failure for the
                        // requested SSID.
                        connectDone(connectingSsid.equals(getConnectedSsid()));
                    }
                }
            }
        }, intentFilter);
    }

    public static void setFilter(WifiFilter wifiFilter) {
        filter = wifiFilter;
    }

    public static void setSortType(SortType type) {
        sortType = type;
    }

    public static List<WifiScanResult> getScanResults() {
        return getScanResults(filter, sortType);
    }

    public static List<WifiScanResult> getScanResults(WifiFilter wifiFilter, SortType type) {
        List<WifiScanResult> results = new ArrayList<>();
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            WifiScanResult result = new WifiScanResult(scanResult);
            if (wifiFilter.accept(result)) {
                results.add(result);
            }
        }
        // SortType itself is the Comparator; Collections.sort is stable, so entries that compare
        // equal keep their scan order.
        Collections.sort(results, type);
        return results;
    }

    public static void addCallback(WifiCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(WifiCallback callback) {
        callbacks.remove(callback);
    }

    public static void refresh() {
        wifiManager.startScan();
    }

    public static void openWifiSettings() {
        application.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasHotspots() {
        // Uses the hotspot filter instead of the current one, keeping the current sort.
        return !getScanResults(WifiFilter.hotspotFilter(), sortType).isEmpty();
    }

    /** The SSID of the network the phone is on, or "" when it is on none. */
    public static String getConnectedSsid() {
        // Android wraps a known SSID in double quotes, which are stripped here, and reports
        // "<unknown ssid>" when it cannot tell, which becomes "".
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }

    /** Joins the open network ssid; the callbacks hear how it went once the phone is on a network. */
    public static void connect(String ssid) {
        connectingSsid = ssid;
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes; KeyMgmt NONE makes this an open
        // network with no password.
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        // Fails at once if the network cannot be added (-1), enabled or reconnected, stopping at
        // the first failing step; otherwise the result waits for the network-state broadcast.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true) || !wifiManager.reconnect()) {
            connectDone(false);
        }
    }

    private static void connectDone(boolean success) {
        // The SSID is copied and the pending state cleared before any callback runs, so a connect
        // started from a callback is kept and not cleared by this one.
        String ssid = connectingSsid;
        connectingSsid = null;
        for (WifiCallback callback : callbacks) {
            if (success) {
                callback.onWifiConnectSuccess(ssid);
            } else {
                callback.onWifiConnectFail(ssid);
            }
        }
    }
}
