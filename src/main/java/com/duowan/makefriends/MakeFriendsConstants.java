/*
 * Integer message IDs 0x01 to 0x05 for login-state events: state changes, logins, reconnects,
 * kicks and voluntary logouts.
 */
package com.duowan.makefriends;

public class MakeFriendsConstants {

    public static final int MSGID_STATE_CHANGED = 0x01;// 登录状态发生变化
    public static final int MSGID_LOGINED = 0x02;// 第一次或离线消息登录成功
    public static final int MSGID_ONLINED = 0x03;// 后续登录成功
    public static final int MSGID_OFFLINED = 0x04;// 上次非用户退出，被踢下线
    public static final int MSGID_LOGOUTED = 0x05;// 用户主动退出

}
