package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SceneTimeUtils {
    /** "HH:mm" in the 12-hour clock. */
    public static String formatTime(String time) {
        try {
            return new SimpleDateFormat("h:mm a").format(new SimpleDateFormat("HH:mm").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** Puts the hours and the minutes left of a number of minutes into hourAndMinute. */
    public static void splitHourMinute(String minutes, int[] hourAndMinute) {
        int total = minutes == null || minutes.isEmpty() ? 0 : Integer.parseInt(minutes);
        hourAndMinute[0] = total / 60;
        hourAndMinute[1] = total % 60;
    }
}
