package lib.android.app.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the helper library's text helpers. join writes a list as "a, b, c"; split reads it
 * back, trimmed and without empty parts.
 */
public class StringUtil {

    public static String join(List<String> values) {
        return String.join(", ", values);
    }

    public static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.trim().isEmpty()) parts.add(part.trim());
        }
        return parts;
    }

    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The digits of a local number, without the leading zeros that the country code replaces. */
    public static String formatNumber(String number) {
        return number.replaceAll("\\D", "").replaceFirst("^0+", "");
    }
}
