/*
 * Integer constants shared by the live code, grouped by name prefix (CODE_, OPTION_, FLAG_, MODE_,
 * KIND_, LEVEL_, TYPE_, STATUS_). Every value is fixed here; no method reads or changes them.
 */
package com.garvato.core.mobilelive;

public class LiveCodes {
    /**
     * Several groups reuse the same values: LIVE_CODE_NONE, OPTION_0, FLAG_0, MODE_0, KIND_0,
     * LEVEL_0, TYPE_0 and STATUS_0 all equal 0. A single switch cannot use two of them as case
     * labels, because Java rejects duplicate case values.
     */
    public static final int LIVE_CODE_NONE = 0;

    public static final int CODE_61 = 61;
    public static final int CODE_62 = 62;
    public static final int CODE_63 = 63;
    public static final int CODE_66 = 66;
    public static final int CODE_67 = 67;
    public static final int CODE_68 = 68;
    public static final int CODE_161 = 161;
    public static final int CODE_65 = 65;
    public static final int CODE_167 = 167;
    public static final int CODE_162 = 162;
    public static final int CODE_505 = 505;

    public static final int OPTION_2 = 2;
    public static final int OPTION_1 = 1;
    public static final int OPTION_0 = 0;
    public static final int OPTION_MINUS_1 = -1;

    public static final int FLAG_1 = 1;
    public static final int FLAG_0 = 0;
    public static final int FLAG_2 = 2;

    public static final int MODE_1 = 1;
    public static final int MODE_0 = 0;

    /**
     * The KIND_ values above 0 are powers of two (1, 2, 4, 8), so they can be OR-ed into one int
     * and tested with a bitwise AND.
     */
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_4 = 4;
    public static final int KIND_8 = 8;

    public static final int LEVEL_2 = 2;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_0 = 0;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    /**
     * STATUS_0 is the value DescantLiveInfo.reset restores.
     */
    public static final int STATUS_0 = 0;
}
