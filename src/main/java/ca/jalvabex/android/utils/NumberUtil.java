package ca.jalvabex.android.utils;

/**
 * 数字转换
 */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * defaultValue when the text is null or not an integer.
     */
    public static int convertToInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
