/*
 * Room label kinds, user-editable or system-fixed, whose codes 0 and 1 come from switches rather
 * than a stored field.
 */
package com.duowan.makefriends.common.provider.xunhuan.data;

public enum XhRoomLabelType {
    ERoomLabelTypeUser,//用户标签，可以自己增删
    ERoomLabelTypeSystem;//系统标签，只可以选择不可自己添加删除

    public static XhRoomLabelType fromValue(int value) {
        switch (value) {
            case 0:
                return ERoomLabelTypeUser;
            case 1:
                return ERoomLabelTypeSystem;
        }
        // Any code other than 0 or 1 is treated as a system label.
        return ERoomLabelTypeSystem;
    }

    public int getValue() {
        switch (this) {
            case ERoomLabelTypeUser:
                return 0;
            case ERoomLabelTypeSystem:
                return 1;
        }
        return 1;
    }
}
