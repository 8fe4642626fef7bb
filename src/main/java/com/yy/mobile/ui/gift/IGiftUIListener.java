package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvato.core.ICoreClient;

/**
 * GiftUI监听接口
 */
public interface IGiftUIListener extends ICoreClient {

    /**
     * Receives the root layout of the gift panel once it is created.
     */
    void onGiftUICreated(RelativeLayout layout);

    /**
     * Check the callers for which value of the parameter hides the combo.
     */
    void onSetComboHidden(boolean show);

    /**
     * The flag tells whether everything is sent.
     */
    void onSend(boolean sendAll);

    void onGiftIconCreated();

    void onSendFlower();

    /**
     * Hide fly screen icon forcibly . However there are no fade animation.
     * <br>强制关闭飞屏图标。没有淡入淡出动画。
     */
    void onHideGiftIcon();

    /**
     * Display fly screen icon forcibly.
     * <br>显示飞屏图标。当飞屏是可用并且当前用户不是播放器时。
     */
    void onShowGiftIcon();

    /**
     * In the normal screen gift UI is opened
     * <br>竖屏礼物面板已打开
     */
    void onGiftUIShow();

    /**
     * In the normal screen gift UI is closed
     * <br>竖屏礼物面板已关闭
     */
    void onGiftUIHide();

    /**
     * In the state of landscape, the configuration change
     * <br>在横屏状态下，配置已更改
     * @param show Landscape is fade in.False is fade out.
     */
    void onOrientationChanges(boolean show);

    void onHideImmediately();

    void onGiftIconLevelUpAnimStart();

    void onGiftBuyNobleAnimStart();

    void showGiftBag();

    void onGiftButtonClick(View clickView);
}
