package lib.android.app.common.util;

import java.util.Calendar;

/**
 * Stand-in for the helper library's greeting for the hour of day.
 */
public class GreetingUtil {

    public static String getGreeting(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) return "Good Night";
        if (hour < 12) return "Good Morning";
        if (hour < 18) return "Good Afternoon";
        if (hour < 22) return "Good Evening";
        return "Good Night";
    }
}
