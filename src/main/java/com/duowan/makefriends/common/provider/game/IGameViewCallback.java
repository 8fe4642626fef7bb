/*
 * Two listener interfaces, fired when the game view becomes visible and when it closes, marking
 * game start and end.
 */
package com.duowan.makefriends.common.provider.game;

public interface IGameViewCallback {

    /**
     * 游戏界面可见了
     * 意味着游戏即将开始
     */
    interface IGameViewVisibleCallback {
        void onGameViewVisible();
    }

    /**
     * 游戏界面关闭了
     * 意味着游戏即将结束
     */
    interface IGameViewCloseCallback {
        void onGameViewClose();
    }
}
