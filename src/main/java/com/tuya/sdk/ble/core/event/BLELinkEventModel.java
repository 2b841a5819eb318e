/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.tuya.sdk.ble.core.event;

public class BLELinkEventModel {
}
