/*
 * Maps numeric video quality settings to display strings and drawable resource ids.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppConfig;

public class VideoCodeRateUtil {

    public static String getVideoCodeRateQualityText(int rate) {
        // Code rates count from 0: 0 is low, 1 is normal, and 2 or any other value falls through
        // to high.
        switch (rate) {
        case 0:
            return AppConfig.getInstance().getContext().getResources()
                    .getString(R.string.str_video_code_rate_low);
        case 1:
            return AppConfig.getInstance().getContext().getResources()
                    .getString(R.string.str_video_code_rate_normal);
        case 2:
        default:
            return AppConfig.getInstance().getContext().getResources()
                    .getString(R.string.str_video_code_rate_high);
        }
    }
    
    /**
     * Uses the same 0-based rate numbering as the text lookup and returns the matching selector
     * drawable.
     */
    public static int getVideoCodeRateQualityIconResId(int rate) {
        switch (rate) {
        case 0:
            return R.drawable.img_selector_video_code_rate_low;
        case 1:
            return R.drawable.img_selector_video_code_rate_normal;
        case 2:
        default:
            return R.drawable.img_selector_video_code_rate_high;
        }
    }
    
    public static int getMobileLiveVideoModeIconResId(int mode) {
        // Live video modes count from 1 instead: 1 is low, 2 is normal, and 3 or any other value
        // is high.
        switch (mode) {
        case 1:
            return R.drawable.selector_mobile_live_video_mode_tag_low;
        case 2:
            return R.drawable.selector_mobile_live_video_mode_tag_normal;
        case 3:
        default:
            return R.drawable.selector_mobile_live_video_mode_tag_high;
        }
    }
    
    /**
     * Uses the same mode numbering as the icon lookup but returns the disabled-state tag
     * drawables.
     */
    public static int getMobileLiveVideoModeTagResId(int mode) {
        switch (mode) {
        case 1:
            return R.drawable.icon_live_mode_low_disable;
        case 2:
            return R.drawable.icon_live_mode_normal_disable;
        case 3:
        default:
            return R.drawable.icon_live_mode_high_disable;
        }
    }
}
