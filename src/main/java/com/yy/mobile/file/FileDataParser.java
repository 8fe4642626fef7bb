package com.yy.mobile.file;

/**
 * Turns what a request read into its result; the data requests deliver what they read as it is.
 */
public class FileDataParser {

    public static <T> T parse(T data) {
        return data;
    }
}
