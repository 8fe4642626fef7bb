/*
 * Plain data holder for one advertisement filled by Gson, where the JSON keys type and adPic map
 * onto typeId and adIcon; the three int constants name channel, anchor and official-channel
 * categories.
 */
package com.garvato.core.advertisement;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;

@DontProguardClass
public class Advertisement {

    /**
     * 频道
     */
    public static final int AD_CHANNEL = 1;
    /**
     * 主播
     */
    public static final int AD_ANCHOR = 2;
    /**
     * 频道官方
     */
    public static final int AD_CHANNEL_OFFICE = 3;

    //广告ID
    public int id;
    //广告类别
    @SerializedName(value = "type")
    public int typeId;

    public long startTime;
    public long endTime;

    //adPic为广告缩略图片URL
    @SerializedName(value = "adPic")
    public String adIcon;

    public ArrayList<String> content;

    @Override
    public String toString() {
        // Leaves out content, so logged output shows only the scalar fields and the icon URL.
        return "id=" + id + ",type=" + typeId +
                ",startTime=" + startTime +
                ",endTime=" + endTime +
                ",adIcon=" + adIcon;
    }

}
