/*
 * Computes cover image heights once from the screen width and serves them through a lazily created
 * singleton, so the values stay fixed after the first getInstance call and do not follow later
 * width changes.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.util.DensityUtils;

/**
 * 封面图的高度配置
 */

public class CoverHeightConfig {
    private int bannerHeight;//轮播图高度
    private int columnHeight;//横排推荐位高度
    private int columnTopHeight;//横排推荐有头部位高度
    private int doubleHeight;//双列推荐位高度
    private int tripleHeight;//三列推荐位高度
    private int doubleGameHeight;//双列游戏

    private static class CoverHeightConfigHolder {
        private static CoverHeightConfig mInstance = new CoverHeightConfig();
    }

    public static CoverHeightConfig getInstance() {
        return CoverHeightConfigHolder.mInstance;
    }

    private CoverHeightConfig() {
        initHeight();
    }

    private void initHeight() {
        int screenWidth = DensityUtils.getInstance().getScreenWidth();

        // For a 1080 px wide screen: banner 1080*250/750 = 360, column 1080*110/750 = 158 (158.4
        // truncated), columnTop 1080*9/16 = 607.
        bannerHeight = screenWidth * 250 / 750;
        columnHeight = screenWidth * 110 / 750;
        columnTopHeight = screenWidth * 9 / 16;
        // Two columns share the width minus one getDimen(2) gap; if that gap is 6 px on a 1080 px
        // screen, the column width is 537, doubleHeight 537*10/11 = 488 and doubleGameHeight
        // 537*9/16 = 302.
        int doubleColumnWidth = (screenWidth - DensityUtils.getInstance().getDimen(2)) / 2;
        doubleHeight = doubleColumnWidth * 10 / 11;
        doubleGameHeight = doubleColumnWidth * 9 / 16;
        // Divides by three before applying the 10/11 scale, so the result is truncated twice.
        tripleHeight = (screenWidth - DensityUtils.getInstance().getDimen(2) - DensityUtils.getInstance().getDimen(2)) / 3 * 10 / 11;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getColumnHeight() {
        return columnHeight;
    }

    public int getDoubleHeight() {
        return doubleHeight;
    }

    public int getColumnTopHeight() {
        return columnTopHeight;
    }

    public int getTripleHeight() {
        return tripleHeight;
    }


    public int getDoubleGameHeight() {
        return doubleGameHeight;
    }
}
