/*
 * Callback contracts for audio events: headset plug state changes, stream publish failures, and
 * per-user microphone volume reports.
 */
package com.duowan.makefriends.sdkp.audio;

public interface AudioApiCallback {
    /**
     * 耳机状态
     */
    interface HeadSet {
        void onHeadSetStateChange(boolean isHeadSetState);
    }


    /**
     * 推流状态状态
     */
    interface PublishStatusInfo {
        void onPublishStatusFail();
    }

    /**
     * 本地麦克风音量
     */
    interface AudioVolume {
        void onAudioVolume(boolean hasVoice, long uid, int volume);
    }
}
