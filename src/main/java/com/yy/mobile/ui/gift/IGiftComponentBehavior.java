package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.basicchanneltemplate.component.ChatComponent;

/**
 * 礼物列表显示/隐藏行为
 *
 * component: Gift
 */
public interface IGiftComponentBehavior extends ChatComponent {
    /**
     * 隐藏礼物列表
     */
    public void hideGiftList();

    /**
     * 显示礼物列表
     * @param animate 是否使用动画
     */
    public void showGiftList(boolean animate);
}
