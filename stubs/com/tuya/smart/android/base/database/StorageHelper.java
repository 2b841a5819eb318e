// Stand-in for the Tuya SDK's key-value storage.
package com.tuya.smart.android.base.database;

import java.util.HashMap;
import java.util.Map;

public class StorageHelper {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static void setStringValue(String key, String value) {
        VALUES.put(key, value);
    }

    public static String getStringValue(String key) {
        return VALUES.get(key);
    }
}
