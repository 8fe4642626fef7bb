/*
 * Serializable bundle of video view geometry and orientation-related settings, with fixed starting
 * values.
 */
package com.yy.mobile.ui.meidabasicvideoview;

import java.io.Serializable;

public class MediaVideoModeInfo implements Serializable {
    /**
     * Equals the starting value of videoHeightMarginTop but is not linked to it; changing the
     * field leaves this constant unchanged.
     */
    public static final int defaultVideoHeightMarginTop = 80;

    /**
     * Initial layout is 240 high by 140 wide, placed at x 0 and y 56.
     */
    public int height = 240;
    public int width = 140;
    public int x = 0;
    public int y = 56;

    public int videoHeightMarginTop = 80;

    /** 视频横屏->竖屏时 */
    public int verticalStyle = 0;
    /** 视频竖屏->横屏的时 */
    public int horizontalStyle = 0;
    public int originalScreen = 0;
    public boolean mNeedSpecialDeal = false;
    /**是否是连麦直播*/
    public int isConneectorLive = 0;

    /**
     * Prints every field except videoHeightMarginTop, prefixed with "default".
     */
    @Override
    public String toString() {
        return "default MediaVideoModeInfo{"
                + "  height=" + height
                + ", width=" + width
                + ", x=" + x
                + ", y=" + y
                + ", verticalStyle=" + verticalStyle
                + ", horizontalStyle=" + horizontalStyle
                + ", originalScreen ="+ originalScreen
                + ", mNeedSpecialDeal =" + mNeedSpecialDeal
                + ", isConneectorLive =" + isConneectorLive
                + "}";
    }
}
