/*
 * Callbacks that the competition result views use to tell their host that the entrance animation
 * has finished, or which bottom button was tapped.
 */
package com.duowan.makefriends.tribe.competition.callback;

/**
 * 公会竞赛展示赛果回调
 */
public interface CommonCompetitionResultViewCallback {

    /**
     * 动画结束后回调
     */
    interface OnAnimationEndCallback {
        void onAnimEnd();
    }

    /**
     * 赛果展示页面底部按钮点击事件回调
     */
    interface OnBottomActionListener {
        /**
         * 分享按钮点击回调
         */
        void onShareClick();

        /**
         * 继续按钮点击回调
         */
        void onJoinNextClick();
    }
}
