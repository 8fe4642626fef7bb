/*
 * Holds one playback's video statistics as strings, with short key constants for resolution and
 * average bitrate in the normal and full-screen modes, plus switch duration and count. reset puts
 * every field back to its starting text when playback begins.
 */
package com.garvato.core.pcu;

import com.yy.mobile.util.DontProguardClass;

/** 视频播放统计 */
@DontProguardClass
public class VideoStatisticsData {
    public static final String RES = "res";//横竖屏视频播放时的分辨率
    public static final String RA = "ra";//横竖屏视频播放时平均的码率
    public static final String RES2 = "rs2";//全屏时分辨率
    public static final String RA2 = "ra2";//全屏时平均的码率
    public static final String FS = "fs";//切换横竖屏视频播放时长（秒）
    public static final String SC = "sc";//切换横竖屏次数

    /**
     * Unset values are the text "null" for resolutions and rates and "0" for the counters, never a
     * Java null.
     */
    public String resolution = "null";
    public String rate = "null";
    public String resolution2 = "null";
    public String rate2 = "null";
    public String second = "0";
    public String fullScreen = "0";

    /** 开始播放：清空数据 */
    public void reset(){
        // Writes the same defaults as the field initializers, so any new field must be cleared
        // here too or it keeps the last playback's value.
        resolution = "null";
        resolution2 = "null";
        rate = "null";
        fullScreen = "0";
        rate2 = "null";
        second = "0";
    }

    @Override
    public String toString() {
        return "resolution='" + resolution + '\'' +
                ", rate='" + rate + '\'' +
                ", fullScreen='" + fullScreen + '\'' +
                ", resolution2='" + resolution2 + '\'' +
                ", rate2='" + rate2 + '\'' +
                ", second='" + second + '\'' +
                '}';
    }
}
