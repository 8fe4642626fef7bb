package com.garvato.core;

import android.graphics.drawable.BitmapDrawable;

/**
 * 主题
 */
public interface ThemeTitleProvider extends CoreApi {

    /**
     * 获取顶部标题背景图
     * @return BitmapDrawable
     */
    BitmapDrawable getThemeTitleBg();

    /**
     * 获取顶部标题文本色
     * @return 文本色
     */
    int getThemeTitleTextColor();

}
