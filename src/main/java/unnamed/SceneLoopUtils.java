/*
 * Turns a seven-character weekly repeat mask into display text. Four fixed masks map to localized
 * phrases, and any other mask lists the short names of the days that are set.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.scene.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class SceneLoopUtils {
    /** loops: a digit a day from Sunday to Saturday, 1 where the timer repeats. */
    public static String formatLoops(String loops) {
        // A null loops throws here, as a switch on a null String does.
        switch (loops) {
            case "1111111":
                return AppContextHolder.appContext.getString(R.string.scene_every_day);
            case "0111110":
                return AppContextHolder.appContext.getString(R.string.scene_weekdays);
            case "1000001":
                return AppContextHolder.appContext.getString(R.string.scene_weekend);
            case "0000000":
                return AppContextHolder.appContext.getString(R.string.scene_once);
            default:
                // getShortWeekdays is indexed by Calendar day, where 1 is Sunday and index 0 is
                // empty, hence day + 1. For example, 0100100 gives the names for Monday and
                // Thursday, joined by a space.
                String[] dayNames = DateFormatSymbols.getInstance().getShortWeekdays();
                List<String> days = new ArrayList<>();
                for (int day = 0; day < loops.length(); day++) {
                    if (loops.charAt(day) == '1') {
                        days.add(dayNames[day + 1]);
                    }
                }
                return TextUtils.join(" ", days);
        }
    }
}
