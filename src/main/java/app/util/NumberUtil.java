package app.util;

/**
 * Number checks for values the server sends as text.
 */
public class NumberUtil {

    /** True for a non-empty run of digits, the form Integer.valueOf accepts here. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
