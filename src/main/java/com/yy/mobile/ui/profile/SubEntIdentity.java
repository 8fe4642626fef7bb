/*
 * Maps a noble level to drawable resources for the identity tag background, and adds only static
 * lookups to EntIdentity.
 */
package com.yy.mobile.ui.profile;

import com.duowan.mobile.R;
import com.garvato.core.noble.EntIdentity;

/**
 * <p> 等级身份标志
 */
public class SubEntIdentity extends EntIdentity {

    /**
     * 	获取VIP标签背景
     */
    public static int getNobleBackgroundRes460(int level){
        // Levels 1 through 7 each get their own 460-size background. Any other level, including 0
        // or a negative value, falls back to info_header_bg.
        int ret = 0;
        switch (level) {
            case 1:
                ret = R.drawable.entidenty_bg1_460;
                break;
            case 2:
                ret = R.drawable.entidenty_bg2_460;
                break;
            case 3:
                ret = R.drawable.entidenty_bg3_460;
                break;
            case 4:
                ret = R.drawable.entidenty_bg4_460;
                break;
            case 5:
                ret = R.drawable.entidenty_bg5_460;
                break;
            case 6:
                ret = R.drawable.entidenty_bg6_460;
                break;
            case 7:
                ret = R.drawable.entidenty_bg7_460;
                break;
            default:
                ret = R.drawable.info_header_bg;
                break;
        }
        return ret;
    }

    /**
     * 与460尺寸使用同一背景
     */
    public static int getNobleBackgroundRes330(int level) {
        // The 330 size shares the 460 mapping, so a change to the switch above affects both sizes.
        return getNobleBackgroundRes460(level);
    }

    /**
     * 获取贵族超级座位大背景图
     */
    public static int getNobleSuperSeatBackgroundResBig() {
        // Takes no level, so every caller gets the same large super-seat background.
        return R.drawable.king_background2;
    }
}
