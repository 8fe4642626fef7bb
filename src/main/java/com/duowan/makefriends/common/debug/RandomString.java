package com.duowan.makefriends.common.debug;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class RandomString {

    /**
     * Generate a random string.
     */
    public String generate() {
        for (int idx = 0; idx < buf.length; ++idx)
            buf[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buf);
    }

    /**
     * Create an alphanumeric string generator.
     */
    public RandomString(int length, Random random) {
        this(length, random, lowercaseAlphanumeric);
    }

    /**
     * Create an alphanumeric strings from a secure generator.
     */
    public RandomString(int length) {
        this(length, new SecureRandom());
    }

    /**
     * Create 21-character alphanumeric strings from a secure generator.
     */
    public RandomString() {
        this(21);
    }

    /**
     * Create random strings using a specific set of symbols.
     */
    public RandomString(int length, Random random, String symbols) {
        if (length < 1) throw new IllegalArgumentException();
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.random = random;
        this.symbols = symbols.toCharArray();
        this.buf = new char[length];
    }

    private final Random random;

    private final char[] symbols;

    private final char[] buf;

    public static final String lowercaseLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);

    public static final String lowercaseAlphanumeric = lowercaseLetters + "0123456789";

}
