package com.yy.mobile.util;

/**
 * Password strength rules.
 */
public class PasswordUtil {

    /**
     * Weak: all the same character, all digits, or an ascending or descending run of characters
     * (such as "12345678" or "abcdefgh").
     */
    public static boolean isWeakPassword(String password) {
        if (password == null || password.length() == 0) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        boolean digits = true;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            digits &= Character.isDigit(c);
            if (i > 0) {
                char p = password.charAt(i - 1);
                same &= c == p;
                up &= c == p + 1;
                down &= c == p - 1;
            }
        }
        return same || up || down || digits;
    }
}
