/*
 * Codes for a room lover-setting request (default display, choose a partner, cancel the bond),
 * converted to and from integers.
 */
package com.duowan.makefriends.common.provider.xunhuan.data;

public enum RoomSetLoverType {
    SetLoverTypeDefault(0),//强制返回展示态
    SetLoverTypeChoose(1),//主动请求选择情侣
    SetLoverTypeCancel(2);//主动请求解绑情侣

    RoomSetLoverType(int value) {
        this.value = value;
    }

    public static RoomSetLoverType valueOf(int value) {
        switch (value) {
            case 0:
                return SetLoverTypeDefault;
            case 1:
                return SetLoverTypeChoose;
            case 2:
                return SetLoverTypeCancel;
        }
        // Any other code yields the default type rather than null.
        return SetLoverTypeDefault;
    }

    int value;

    public int getValue() {
        return value;
    }
}
