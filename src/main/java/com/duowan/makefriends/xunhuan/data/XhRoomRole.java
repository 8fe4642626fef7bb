/*
 * Maps the integer role codes 1 to 4 onto the four room role constants and back.
 */
package com.duowan.makefriends.xunhuan.data;

public enum XhRoomRole {

    xhRoomRoleDefault,       // 默认普通用户号
    xhRoomRoleMaster,        // 房主
    xhRoomRoleManager,       // 管理员
    xhRoomRoleVIP;           // 尊享用户

    static public XhRoomRole fromValue(int type) {
        switch (type) {
            case 1:
                return xhRoomRoleDefault;
            case 2:
                return xhRoomRoleMaster;
            case 3:
                return xhRoomRoleManager;
            case 4:
                return xhRoomRoleVIP;
        }

        // Any other code, such as 0 or 5, falls back to xhRoomRoleDefault, whose code is 1, so
        // fromValue(r.getValue()) returns r for each constant.
        return xhRoomRoleDefault;
    }

    public int getValue() {
        switch (this) {
            case xhRoomRoleDefault:
                return 1;
            case xhRoomRoleMaster:
                return 2;
            case xhRoomRoleManager:
                return 3;
            case xhRoomRoleVIP:
                return 4;
        }
        return 1;     // 默认
    }
}
