/*
 * Groups small callback interfaces for this package, covering emotion data loading by uid and
 * channel, emotion group and page navigation, and resetting the link-mic position.
 */
package com.duowan.makefriends.common.ui.input;

public interface InputCallback {
    interface EmotionDataCallback {
        void setData(long uid, int channelId);
    }

    interface EmotionGroupIconCallback {
        void onEmotionGroupIconClick(int index);
    }

    interface EmotionViewCallback {
        void setCurrentItem(int index);
        void toLastItem();
    }

    interface ResetLinkMicPositionCallback {
        void onResetLinkMicPosition();
    }
}
