/*
 * Orderings for scanned Wi-Fi networks, each a Comparator that can be passed straight to a sort.
 */
package unnamed;

import java.util.Comparator;

public enum SortType implements Comparator<WifiScanResult> {
    /** 2.4 GHz networks first, as devices pair only through them, then the strongest. */
    FREQUENCY_RSSI {
        @Override
        public int compare(WifiScanResult a, WifiScanResult b) {
            // Anything above 4900 MHz counts as 5 GHz and sorts after 2.4 GHz. Networks in the
            // same band fall back to RSSI.
            boolean a5g = a.scanResult.frequency > 4900;
            boolean b5g = b.scanResult.frequency > 4900;
            return a5g != b5g ? (a5g ? 1 : -1) : RSSI.compare(a, b);
        }
    },
    RSSI_SSID {
        @Override
        public int compare(WifiScanResult a, WifiScanResult b) {
            int byRssi = RSSI.compare(a, b);
            // Equal signals sort by SSID. String.valueOf turns a null SSID into "null" so it can
            // still be compared.
            return byRssi != 0 ? byRssi : String.valueOf(a.ssid).compareTo(String.valueOf(b.ssid));
        }
    },
    RSSI {
        @Override
        public int compare(WifiScanResult a, WifiScanResult b) {
            // Stronger networks come first. For example, -40 sorts before -70 because -70 - (-40)
            // is negative.
            return b.scanResult.level - a.scanResult.level;
        }
    }
}
