/*
 * Declares a single callback that receives one BLELinkEventModel per event.
 */
package com.tuya.sdk.ble.core.event;

public interface BLELinkEvent {
    void onEvent(BLELinkEventModel event);
}
