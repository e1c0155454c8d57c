/*
 * Joins text pieces in order; for example, buildString("Step ", 2, " of ", 5, "") gives "Step 2 of
 * 5".
 */
package app.text;

public final class StringUtils {
    public static String concat3(String prefix, String separator, String suffix) {
        return prefix + separator + suffix;
    }

    public static StringBuilder buildString(String prefix, int start, String mid, int end, String suffix) {
        return new StringBuilder(prefix).append(start).append(mid).append(end).append(suffix);
    }
}
