/*
 * Static access to one private SharedPreferences file, reached through AppContextHolder's
 * application context, which must be set before the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences preferences() {
        return AppContextHolder.appContext.getSharedPreferences("tuya_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // A missing key reads as 0.
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply() writes to disk asynchronously, but getInt sees the new value at once.
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }
}
