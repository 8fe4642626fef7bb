/*
 * Holds the key strings under which the background process stores its preference values.
 */
package com.yy.mobile.backgroundprocess.Util.sharedpref;

/**
 * 后台进程使用到的pref
 */
public class BackgroundProcessPrefKeyDef {
    // 用户标识
    public static final String UID = "uid";
    // 设备标识
    public static final String UUID = "uuid";
    public static final String DEV = "devVer";

    public static final String DC_COLLECTDATASWITCH = "dc_switch";

}
