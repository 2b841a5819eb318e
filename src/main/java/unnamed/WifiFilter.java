/*
 * Composable predicates on scanned networks. combine accepts a result only when every given filter
 * does, checking them in order and stopping at the first refusal. Each static factory builds one
 * condition: signal strength, a non-empty name, a device hotspot pattern, or no security.
 */
package unnamed;

import android.text.TextUtils;

public abstract class WifiFilter {
    /** Weaker networks than this (dBm) are too far away to pair through. */
    private static final int MIN_RSSI = -85;

    public abstract boolean accept(WifiScanResult result);

    public static WifiFilter combine(final WifiFilter... filters) {
        return new WifiFilter() {
            @Override
            public boolean accept(WifiScanResult result) {
                // With no filters the loop is empty and every result passes, which is how noFilter
                // works.
                for (WifiFilter filter : filters) {
                    if (!filter.accept(result)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    public static WifiFilter noFilter() {
        return combine();
    }

    public static WifiFilter rssiFilter() {
        return new WifiFilter() {
            @Override
            public boolean accept(WifiScanResult result) {
                // The bound is inclusive: -85 passes and -86 fails.
                return result.scanResult.level >= MIN_RSSI;
            }
        };
    }

    public static WifiFilter ssidNotEmptyFilter() {
        return new WifiFilter() {
            @Override
            public boolean accept(WifiScanResult result) {
                return !TextUtils.isEmpty(result.ssid);
            }
        };
    }

    /** The hotspots that devices open in AP mode, named as SsidListProvider lists them. */
    public static WifiFilter hotspotFilter() {
        return new WifiFilter() {
            @Override
            public boolean accept(WifiScanResult result) {
                // The pattern list is read through the app context on each call, so
                // AppContextHolder must be set. A null SSID is refused.
                return NetworkUtils.isHotspotSuitable(AppContextHolder.appContext, result.ssid);
            }
        };
    }

    /** Open networks, as device hotspots are. */
    public static WifiFilter securityFilter() {
        return new WifiFilter() {
            @Override
            public boolean accept(WifiScanResult result) {
                // String.valueOf turns null capabilities into "null", which matches no pattern and
                // so passes.
                String capabilities = String.valueOf(result.scanResult.capabilities);
                // Any mention of WEP, PSK, EAP or SAE marks a secured network. For example,
                // [WPA2-PSK-CCMP][ESS] is refused and [ESS] is accepted.
                return !capabilities.matches(".*(WEP|PSK|EAP|SAE).*");
            }
        };
    }
}
