/*
 * Names int flag values, and state values in the nested SessionStates class, as plain constants
 * with no methods.
 */
package com.yy.mobile.sdkwrapper.yylive;

/**
 * <h6>Session Mode</h6>
 */
public class SessionModes {
    /**
     * Flags 0 to 4 are consecutive, and each name is the decimal value of its literal.
     */
    public static final int FLAG_0 = 0x00;
    public static final int FLAG_1 = 0x01;
    public static final int FLAG_2 = 0x02;
    public static final int FLAG_3 = 0x03;
    public static final int FLAG_4 = 0x04;

    /**
     * 0x1c = 16 + 12 = 28.
     */
    public static final int FLAG_28 = 0x1c;

    /**
     * 0x80 = 128, the single high bit of a byte.
     */
    public static final int FLAG_128 = 0x80;

    /**
     * <h6>Session State</h6>
     */
    public static class SessionStates {
        /**
         * States run without a break from 0x00 to 0x0d = 13; 0x0a is 10.
         */
        public static final int STATE_0 = 0x00;
        public static final int STATE_1 = 0x01;
        public static final int STATE_2 = 0x02;
        public static final int STATE_3 = 0x03;
        public static final int STATE_4 = 0x04;
        public static final int STATE_5 = 0x05;
        public static final int STATE_6 = 0x06;
        public static final int STATE_7 = 0x07;
        public static final int STATE_8 = 0x08;
        public static final int STATE_9 = 0x09;
        public static final int STATE_10 = 0x0a;
        public static final int STATE_11 = 0x0b;
        public static final int STATE_12 = 0x0c;
        public static final int STATE_13 = 0x0d;

    }
}
