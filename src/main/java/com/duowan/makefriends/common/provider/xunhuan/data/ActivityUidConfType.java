/*
 * Pairs each of two config kinds with a fixed integer code and converts between code and constant
 * in both directions.
 */
package com.duowan.makefriends.common.provider.xunhuan.data;

public enum ActivityUidConfType {

    /**
     * 座位背景
     */
    EConfigTypeSeatBg(1),

    /**
     * 鲜花道具
     */
    EConfigTypeFlower(2);

    private int value;

    private ActivityUidConfType(int value) {
        this.value = value;
    }

    public static ActivityUidConfType valueOf(int value) {
        switch (value) {
            case 1:
                return EConfigTypeSeatBg;
            case 2:
                return EConfigTypeFlower;
        }
        // Unknown codes, such as 0 or 3, map to the seat-background kind rather than null.
        return EConfigTypeSeatBg;
    }

    public int getValue() {
        return value;
    }
}
