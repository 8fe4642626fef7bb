/*
 * Holds one scheduled face: show time in ms, type, style and prop.
 */
package com.duowan.makefriends.pkgame.facedance.data;

public class FaceData {
    public float position;
    public int showTime;//ms
    public int faceStyle = FaceDanceTypes.NormalStyle;
    public int faceType;
    public int prop;

}
