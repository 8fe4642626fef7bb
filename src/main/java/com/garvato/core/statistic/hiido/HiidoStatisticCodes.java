/*
 * Holds statistic codes as public string constants, with no logic.
 */
package com.garvato.core.statistic.hiido;

public class HiidoStatisticCodes {
    /**
     * STAT_CODE_0001_A, _B, _C, _D and _E all hold "0001", so a code seen at runtime cannot tell
     * which of these names produced it.
     */
    public static final String STAT_CODE_0001_A = "0001";


    public static final String STAT_CODE_0001_B = "0001";



    /**
     * Values are compared as strings, so "1" and "0001" are different codes.
     */
    public static final String STAT_CODE_ZERO = "0";
    public static final String STAT_CODE_ONE = "1";
    public static final String STAT_CODE_TWO = "2";
    /**
     * The _B variants of 0002 to 0005 hold the same strings as these unsuffixed ones.
     */
    public static final String STAT_CODE_0002 = "0002";
    public static final String STAT_CODE_0003 = "0003";
    public static final String STAT_CODE_0004 = "0004";
    public static final String STAT_CODE_0005 = "0005";



    public static final String STAT_CODE_0001_C = "0001";


    public static final String STAT_CODE_0001_D = "0001";

    /**
     * Each five-digit code appears only once in this class.
     */
    public static final String STAT_CODE_50009 = "50009";
    public static final String STAT_CODE_50018 = "50018";
    public static final String STAT_CODE_50407 = "50407";
    public static final String STAT_CODE_51410 = "51410";
    public static final String STAT_CODE_52510 = "52510";
    public static final String STAT_CODE_53001 = "53001";
    public static final String STAT_CODE_53401 = "53401";

    public static final String STAT_CODE_0001_E = "0001";


    public static final String STAT_CODE_0002_B = "0002";


    public static final String STAT_CODE_0003_B = "0003";


    public static final String STAT_CODE_0004_B = "0004";


    public static final String STAT_CODE_0005_B = "0005";



    public static final String STAT_CODE_0006 = "0006";


    public static final String STAT_CODE_0010 = "0010";


    public static final String STAT_CODE_0018 = "0018";


    public static final String STAT_CODE_0020 = "0020";


}
