/*
 * Maps the integer user role codes 0 to 2 onto three enum constants and back.
 */
package com.duowan.makefriends.xunhuan.data;

public enum XhRoomUserRole {

    ERoomUserRoleMaster,           // 主播
    ERoomUserRoleGuest,            // 观众
    ERoomUserRoleAudit;            // 审核状态


    static public XhRoomUserRole fromValue(int type) {
        switch (type) {
            case 0:
                return ERoomUserRoleMaster;
            case 1:
                return ERoomUserRoleGuest;
            case 2:
                return ERoomUserRoleAudit;
        }

        // Unknown codes fall back to ERoomUserRoleAudit (code 2), not to the first constant; for
        // example, fromValue(7) gives ERoomUserRoleAudit.
        return ERoomUserRoleAudit;
    }

    public int getValue() {
        switch (this) {
            case ERoomUserRoleMaster:
                return 0;
            case ERoomUserRoleGuest:
                return 1;
            case ERoomUserRoleAudit:
                return 2;
        }
        return 2;     // 默认
    }
}
