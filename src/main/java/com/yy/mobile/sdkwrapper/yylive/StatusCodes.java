/*
 * Names int status codes as constants: a consecutive run from 0 to 22 and a few three-digit
 * values, each name matching its decimal value.
 */
package com.yy.mobile.sdkwrapper.yylive;

/**
 * <h6>status Code</h6>
 */
public class StatusCodes {

    /**
     * The run from 0 to 22 has no breaks, so CODE_n equals n.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10= 10;
    public static final int CODE_11= 11;
    public static final int CODE_12= 12;
    public static final int CODE_13= 13;
    public static final int CODE_14= 14;
    public static final int CODE_15= 15;
    public static final int CODE_16= 16;
    public static final int CODE_17= 17;
    public static final int CODE_18= 18;
    public static final int CODE_19= 19;
    public static final int CODE_20= 20;
    public static final int CODE_21= 21;
    public static final int CODE_22= 22;

    /**
     * ProtocolProcessor.changeUserRole tests its reason against the literal 200, which equals this
     * constant.
     */
    public static final int CODE_200= 200;
    public static final int CODE_401= 401;
    public static final int CODE_403= 403;
    public static final int CODE_404= 404;
    public static final int CODE_405= 405;
}
