package lib.android.app.common.util;

import java.text.ParseException;

/**
 * Stand-in for the helper library's date comparison.
 */
public class DateChecker {

    /** True when both stored times name the same second (or, unreadable, are the same text). */
    public static boolean isSame(String first, String second) {
        try {
            return DateUtil.parse(first).equals(DateUtil.parse(second));
        } catch (ParseException | NullPointerException e) {
            return first == null ? second == null : first.equals(second);
        }
    }
}
