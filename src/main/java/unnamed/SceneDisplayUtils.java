package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

public class SceneDisplayUtils {
    /** Dates as month/day in the US, else in the scene_month_day pattern. */
    public static boolean useLocalizedMonthDay() {
        return !Locale.US.equals(Locale.getDefault());
    }

    /** Times in the 12-hour clock where the phone uses it. */
    public static boolean shouldFormatTime(Context context) {
        return !DateFormat.is24HourFormat(context);
    }
}
