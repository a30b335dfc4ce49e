/*
 * Turns loosely typed values, such as those in parsed JSON maps, into strings and numbers. It
 * returns a default instead of throwing when a value is missing or malformed.
 */
package com.mirinor.mob.utils;

public class ValueUtils {

    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Returns value when it is of the default's type, else the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object value, T defaultValue) {
        // A null default accepts any value, because there is no type to check against.
        // getValue("x", 0) gives 0, because a String is not an Integer.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public static long getLong(String value) {
        try {
            // Null or unparsable text gives 0, so a real 0 can't be told apart from a failure.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInt(String value, int defaultValue) {
        try {
            // The text is parsed as a double and cut toward zero, so "3.9" gives 3 and "-2.5"
            // gives -2. Values beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Numbers parsed from JSON arrive as Double: 1.0 gives 1.
     */
    public static int getInt(Object value) {
        if (value instanceof Number) {
            // intValue truncates, so 2.7 gives 2; values of any other type go through their text.
            return ((Number) value).intValue();
        }
        return value == null ? 0 : getInt(value.toString(), 0);
    }
}
