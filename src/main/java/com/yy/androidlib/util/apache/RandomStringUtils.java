/*
 * Builds random strings of ASCII letters and digits, drawing from one shared SecureRandom.
 */
package com.yy.androidlib.util.apache;

import java.security.SecureRandom;

public class RandomStringUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** count random letters and digits. */
    public static String random(int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // Each of the 62 characters has an equal chance; a count of 0 gives "", and a negative
            // count throws from the StringBuilder.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
