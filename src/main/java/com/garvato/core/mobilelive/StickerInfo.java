/*
 * Holds one sticker's catalog data, download progress, per-orientation image sizes and decoded
 * frames as public mutable fields, with int codes for download state and orientation; toString
 * renders every field into one string.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;

import java.util.List;

public class StickerInfo {
    /**
     * Download state codes 1 to 4; nothing here stops downloadState from holding some other int.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DOWNLOADED = 3;
    public static final int STATE_FAILED = 4;

    /**
     * Orientation codes reuse the values 1 and 2 of STATE_IDLE and STATE_DOWNLOADING, so a bare
     * int does not show which set it came from.
     */
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    public int stickerId;

    public String name;

    public int stickerType;

    public String horizontalThumb;

    public String verticalThumb;

    public String url;

    public String md5;

    /**
     * Every new instance starts as STATE_IDLE because the field initializer runs before any
     * constructor body.
     */
    public int downloadState = STATE_IDLE;

    /*
     * 播放次数
     */
    public int forTims;

    /*
     * 横屏、竖屏贴纸图的高和宽
     */
    public int highHorizontal;

    public int highVertical;
    public int widthHorizontal;
    public int widthVertical;


    /**
     * Null until assigned; toString then prints null, otherwise the list's own element strings.
     */
    public List<Bitmap> stickerBitmaps;

    //动画间隔时间
    public int timeInterval;

    //压缩包的保存路径
    public String filePath;

    // 使用时间的time stamp
    public long useTimeStamp;

    @Override
    public String toString() {
        // Uses declaration order, and null references become the text null, so unset fields never
        // make it throw.
        return "StickerInfo {" + "id = "
                + stickerId + ", name = "
                + name + ", type = "
                + stickerType + ", horizontalthumb = "
                + horizontalThumb + ", verticalthumb = "
                + verticalThumb + ", url = "
                + url + ", md5 = "
                + md5 + ", downloadState = "
                + downloadState + ", fortims = "
                + forTims + ", highHorizontal = "
                + highHorizontal + ", highVertical = "
                + highVertical + ", widthHorizontal = "
                + widthHorizontal + ", widthVertical = "
                + widthVertical + ", stickerBitmaps = "
                + stickerBitmaps + ", timeinterval = "
                + timeInterval + ", filePath = "
                + filePath + ", useTimeStamp = "
                + useTimeStamp + "}";
    }
}
