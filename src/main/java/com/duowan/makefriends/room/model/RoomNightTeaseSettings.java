/*
 * Holds public string fields, an enabled flag and an array of per-seat text entries for
 * night-tease settings, with no behaviour of its own.
 */
package com.duowan.makefriends.room.model;

public class RoomNightTeaseSettings {
    public String bgUrl;
    public String titleIcon;
    public String guideUrl;
    public String closeIcon;
    public String bgColor;
    public boolean enabled;
    public String effectZip;

    public NightTeaseSeatInfo[] seatInfos;

    public static class NightTeaseSeatInfo {
        public String enterStr;
        public String outStr;
        public String inOutParm;
        public String name;
    }
}
