package lib.android.app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the helper library's date text: times are stored as "yyyy-MM-dd HH:mm:ss" strings
 * and shown through a pattern.
 */
public class DateUtil {

    static final String STORED = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        return new SimpleDateFormat(STORED, Locale.US).format(new Date());
    }

    static Date parse(String stored) throws ParseException {
        return new SimpleDateFormat(STORED, Locale.US).parse(stored);
    }

    /** A stored time shown with the pattern; text that isn't a stored time comes back as it is. */
    public static String format(String pattern, String stored) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(parse(stored));
        } catch (ParseException | NullPointerException e) {
            return stored;
        }
    }
}
