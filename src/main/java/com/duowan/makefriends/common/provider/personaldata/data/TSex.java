/*
 * Maps integer codes to sexes, with ENoDefine as the fallback for any code that has no entry.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

public enum TSex {

    ENoDefine(-1),
    EFemale(0),
    EMale(1),
    EUnknown(2);

    TSex(int n) {
        value = n;
    }

    /**
     * This overloads the enum's built-in valueOf(String). An unmapped code such as 5 falls to the
     * default case and returns ENoDefine, the same value as -1.
     */
    public static TSex valueOf(int n) {
        switch (n) {
            case -1:
                return TSex.ENoDefine;
            case 1:
                return TSex.EMale;
            case 0:
                return TSex.EFemale;
            case 2:
                return TSex.EUnknown;
            default:
                return TSex.ENoDefine;
        }
    }

    public int getValue() {
        return value;
    }

    private int value;


}
