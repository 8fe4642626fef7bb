package com.yy.mobile.util.valid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Precondition assertions class.
 */
public class Assertions {

    /**
     * These are the operator tokens assertExpressions recognises. They are compared after
     * splitting on commas without trimming, so " <" does not match.
     */
    private static final String EXPRESSION_EQUAL = "=";
    private static final String EXPRESSION_GREATER = ">";
    private static final String EXPRESSION_GREATER_EQUAL = ">=";
    private static final String EXPRESSION_LESSER = "<";
    private static final String EXPRESSION_LESSER_EQUAL = "<=";

    /**
     * Throws {@link IllegalArgumentException} if any objects do not pass not-null check.
     */
    public static void assertAllNotNull(String message, Object ... objects) {
        // A null array is rejected, not only null elements.
        if (objects == null) {
            throw new IllegalArgumentException(message + " cannot be null");
        }
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == null) {
                // Stops at the first null and reports its index.
                throw new IllegalArgumentException(message + " cannot be null at " + message + "[" + i + "]");
            }
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if expected and actual is not equal.
     */
    public static <T> void assertEqual(String message, T actual, T expected) {
        // A null expected always fails, and actual must be non-null because equals is called on
        // it.
        if (expected == null || !actual.equals(expected)) {
            if (message == null) {
                throw new IllegalArgumentException(expected + " is expected to be equal to " + actual);
            }
            throw new IllegalArgumentException(message + " is expected to be equal to " + expected + " but in fact is " + actual);
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if expected and actual is not equal.
     */
    public static <T> void assertEqual(T actual, T expected) {
        assertEqual(null, actual, expected);
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value lesser/equal than 0.
     */
    public static <T> void assertGreaterThan(String message, Comparable<T> value, T bound) {
        // A null value fails here, and in the other bound checks, before compareTo is reached.
        if (value == null || value.compareTo(bound) <= 0) {
            if (message == null) {
                throw new IllegalArgumentException(value + " is expected to be greater than " + bound);
            }
            throw new IllegalArgumentException(message + " is expected to be greater than " + bound + " but in fact is " + value);
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value lesser/equal than 0.
     */
    public static <T> void assertGreaterThan(Comparable<T> value, T bound) {
        assertGreaterThan(null, value, bound);
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value lesser than 0.
     */
    public static <T> void assertGreaterEqual(String message, Comparable<T> value, T bound) {
        if (value == null || value.compareTo(bound) < 0) {
            if (message == null) {
                throw new IllegalArgumentException(value + " is expected to be greater equal than " + bound);
            }
            throw new IllegalArgumentException(message + " is expected to be greater equal than " + bound + " but in fact is " + value);
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value lesser than 0.
     */
    public static <T> void assertGreaterEqual(Comparable<T> value, T bound) {
        assertGreaterEqual(null, value, bound);
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value greater/equal than 0.
     */
    public static <T> void assertLessThan(String message, Comparable<T> value, T bound) {
        if (value == null || value.compareTo(bound) >= 0) {
            if (message == null) {
                throw new IllegalArgumentException(value + " is expected to be lesser than " + bound);
            }
            throw new IllegalArgumentException(message + " is expected to be lesser than " + bound + " but in fact is " + value);
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value greater/equal than 0.
     */
    public static <T> void assertLessThan(Comparable<T> value, T bound) {
        assertLessThan(null, value, bound);
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value greater than 0.
     */
    public static <T> void assertLessEqual(String message, Comparable<T> value, T bound) {
        if (value == null || value.compareTo(bound) > 0) {
            if (message == null) {
                throw new IllegalArgumentException(value + " is expected to be lesser equal than " + bound);
            }
            throw new IllegalArgumentException(message + " is expected to be lesser equal than " + bound + " but in fact is " + value);
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if {@link Comparable#compareTo(T)}(bound) return value greater than 0.
     */
    public static <T> void assertLessEqual(Comparable<T> value, T bound) {
        assertLessEqual(null, value, bound);
    }

    /**
     * Throws {@link IllegalArgumentException} if any objects do not pass number check.
     */
    public static void assertAllNumeric(String message, Object ... objects) {
        assertAllNotNull(message, objects);
        for(Object object : objects) {
            // Each element is passed alone, so a null one is reported at index 0.
            assertAllNotNull(message, object);
            // Accepts an optional sign followed by digits only, taken from toString. "-12" passes,
            // while "1.5" and "1e3" fail. Length is unbounded.
            assertMatches(message, "[-+]?[0-9]+", object.toString());
        }
    }

    /**
     * Checks value pairs against comma-separated operators such as "<,=". Each operator takes the
     * next two values, and the operator list repeats until the values run out, so values must hold
     * two per operator per round. Example: ">=" with 5,3,2,2 checks 5>=3, then 2>=2.
     */
    public static <T> void assertExpressions(String expressions, Comparable<T> ... values){
        String[] expressionList = expressions.split(",");
        // An odd count would leave the last value without a partner.
        if(values.length % 2 != 0) {
            throw new IllegalArgumentException("check failed cause by values is not a pair : " + values.length);
        }

        // The counter advances inside the inner loop, by two per operator.
        for(int i = 0; i < values.length; ) {
            for(String expression : expressionList) {
                if(EmptyCheckUtil.isBlank(expression)) {
                    throw new IllegalArgumentException("check failed cause by expression : " + expressions);
                }
                // An operator other than the five listed still consumes its pair but checks
                // nothing.
                Comparable compareValue = values[i++];
                Comparable compared = values[i++];
                if (EXPRESSION_EQUAL.equals(expression)){
                    assertEqual(compareValue, compared);
                }else if (EXPRESSION_GREATER.equals(expression)){
                    assertGreaterThan(compareValue, compared);
                }else if (EXPRESSION_GREATER_EQUAL.equals(expression)){
                    assertGreaterEqual(compareValue, compared);
                }else if (EXPRESSION_LESSER.equals(expression)){
                    assertLessThan(compareValue, compared);
                }else if (EXPRESSION_LESSER_EQUAL.equals(expression)){
                    assertLessEqual(compareValue, compared);
                }
            }
        }
    }


    /**
     * Throws {@link IllegalArgumentException} if the string does not match the regex.
     */
    public static void assertMatches(String message, String regex, String string) {
        // The regex is compiled on every call and must match the whole string.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("check failed cause by " + message + " is not number : " + string);
        }
    }


    /**
     * Invokes {@link Validator}'s {@link Validator#validate()}.
     */
    public static void assertValid(Validator validator) {
        // The returned boolean is discarded, so a failing validator must throw to stop the caller.
        validator.validate();
    }

}
