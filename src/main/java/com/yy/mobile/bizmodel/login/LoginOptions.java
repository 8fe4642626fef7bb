package com.yy.mobile.bizmodel.login;

/**
 * The options of a Login account.
 */
public class LoginOptions {
    /**
     * Each flag is a single bit, so they combine with |; for example FLAG_ONE | FLAG_FOUR is 5.
     */
    public static int FLAG_NONE = 0;
    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = 1 << 1;
    public static int FLAG_FOUR = 1 << 2;
    public static int FLAG_EIGHT = 1 << 3;
    public static int FLAG_THIRTY_TWO = 1 << 5;

    /**
     * Message kind
     */
    public int kind;
    /**
     * Alert label text
     */
    public String label;
    /**
     * Alert detail text
     */
    public String detail;
    /**
     * Alert note text
     */
    public String note;
    /**
     * The operation of the alert.
     */
    public String link;
    /**
     * The level of critical.
     */
    public int level;

}
