/*
 * Declares two status bar controls, each taking a boolean flag and the Window it applies to.
 */
package com.duowan.makefriends.common.provider.setting;

import android.view.Window;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * 状态栏相关
 *
 */
public interface IStatusBarProvider extends ICoreApi {

    void setFullScreen(boolean isFullScreen, Window window);

    void setGaming(boolean isGaming,Window window);

}
