/*
 * Two listener interfaces: one asks the volume bar to refresh after the voice volume changes, the
 * other reports that the user dragged the bar.
 */
package com.duowan.makefriends.pkgame.volume;

/**
 * 声音条回调接口集合
 */
public interface IPKVolumeCallbacks {

    /**
     * 人声音量被修改后通知更新音量条
     */
    interface UpdateVolumeViewCallback {
        void onUpdateVolumeViewCallback();
    }

    /**
     * 用户拖动音量条
     */
    interface VolumeViewTouchCallback {
        void onVolumeViewTouch();
    }
}
