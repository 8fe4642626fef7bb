/*
 * Holds a background's image url, its name and description color strings, and a nested group of
 * Android integers for stretch insets, edge offsets and height; it has no logic.
 */
package com.duowan.makefriends.room.model;

public class InOutRoomBg {
    public String url;
    public String namecolor;
    public String desccolor;
    public AndroidInOutBgParm android;

    public static class AndroidInOutBgParm {
        public int stretchtop;
        public int stretchleft;
        public int stretchright;
        public int stretchbottom;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int height;
    }
}
