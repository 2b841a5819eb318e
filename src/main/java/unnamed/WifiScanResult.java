/*
 * Wraps a platform ScanResult and copies its SSID into a field for filtering, sorting and display.
 */
package unnamed;

import android.net.wifi.ScanResult;

public class WifiScanResult {
    public final String ssid;
    public final ScanResult scanResult;

    public WifiScanResult(ScanResult scanResult) {
        this.ssid = scanResult.SSID;
        this.scanResult = scanResult;
    }
}
