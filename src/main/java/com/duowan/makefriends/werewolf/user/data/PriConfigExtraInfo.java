/*
 * Holds image and colour data, padding, an expiry time, a height and int arrays, with one nested
 * instance of the same type.
 */
package com.duowan.makefriends.werewolf.user.data;

public class PriConfigExtraInfo {

    public String bg;
    public String color;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public long expire;
    public int height;


    public int[] h;
    public int[] v;

    public PriConfigExtraInfo priConfigExtraInfo;
}
