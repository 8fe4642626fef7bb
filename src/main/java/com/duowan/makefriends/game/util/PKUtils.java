/*
 * Turns PK game data into UI values: a mode id and mode number become a label, a TSex becomes an
 * icon drawable, and an image URL becomes a blurred ImageView background that starts as a default
 * drawable.
 */
package com.duowan.makefriends.game.util;

import android.widget.ImageView;

import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.game.R;

/**
 * PK游戏工具类，提供一些方法给UI或其他地方使用
 */
public class PKUtils {

    public static boolean isPlaceholder(String modeIdStr) {
        // Null, empty or the literal "-1024" all count as a placeholder.
        return StringUtils.isEmpty(modeIdStr) || modeIdStr.equals("-1024");
    }

    public static int getSexIcon(TSex sex) {
        switch (sex) {
            case EMale:
                return R.drawable.game_male_icon2;
            case EFemale:
                return R.drawable.game_female_icon2;
            default:
                // Any other value also gets the female icon.
                return R.drawable.game_female_icon2;
        }
    }


    public static String getModeName(String modeIdStr, int mode) {
        if (isPlaceholder(modeIdStr)) {
            return "随机游戏";
        }
        // 1 gives 1V1, 3 gives 2V2, 2 gives cooperative; any other code yields an empty string.
        switch (mode) {
            case 1:
                return "1V1";
            case 3:
                return "2V2";
            case 2:
                return "合作";
        }
        return "";
    }

    /**
     * 设置界面模糊背景
     */
    public static void setBlurBackground(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }

        if (FP.isEmpty(url)) {
            setDefaultBlurBackground(imageView);
            return;
        }
        // The default goes in first, so the view has an image while the blurred one (radius 20)
        // loads.
        setDefaultBlurBackground(imageView);
        Images.with(imageView).load(url).transformBlur(20).into(imageView);
    }

    /**
     * 设置默认模糊背景
     */
    public static void setDefaultBlurBackground(ImageView imageView) {
        int defBg = R.drawable.game_pk_default_blur_bg;

        // Exceptions are logged, not rethrown.
        try {
            imageView.setImageResource(defBg);
        } catch (Exception e) {
            SLog.error("PKUtils", "setGameBlurBg error", e);
        }
    }
}
