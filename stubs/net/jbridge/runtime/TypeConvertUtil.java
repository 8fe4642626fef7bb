// Stand-in for the JBridge library (net.jbridge): converts the values of a page message to parameter types.
// The one-letter names are the ones the generated bridge code calls (a = int, b = long, c = boolean,
// d = String); a missing or unreadable value gives 0, false or "".
package net.jbridge.runtime;

public final class TypeConvertUtil {

    private TypeConvertUtil() {
    }

    public static int a(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long b(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean c(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public static String d(Object value) {
        return value == null ? "" : value.toString();
    }
}
