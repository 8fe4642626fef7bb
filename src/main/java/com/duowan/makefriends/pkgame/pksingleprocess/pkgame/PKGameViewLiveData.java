/*
 * Holds one SafeLiveData per screen event that PKGameViewModel emits, each reached through a
 * getter. Multi-value events travel as arrays in a fixed order. PKGameViewModel posts null to the
 * raw-typed channels as a bare signal.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public class PKGameViewLiveData {

    /**
     * Receives exception exit codes, and also 1 when the play stage reaches 10.
     */
    private final SafeLiveData<Integer> exitType = new SafeLiveData<>();
    /**
     * Array order is fromUid, toUid, GiftInfo, ReceiveGift, then the animType mask.
     */
    private SafeLiveData<Object[]> giftEvent = new SafeLiveData<>();
    /**
     * Array order is own uid, then opponent uid.
     */
    private SafeLiveData<Long[]> playerUids = new SafeLiveData<>();
    /**
     * Array order is RoomEmotion, RoomEmotionConfig, then isLastFightState.
     */
    private SafeLiveData<Object[]> emotionEvent = new SafeLiveData<>(); // 表情信息
    private SafeLiveData volumeTouch = new SafeLiveData<>();
    private SafeLiveData<Long> livingGiftUid = new SafeLiveData<>();
    private SafeLiveData<String> h5Version = new SafeLiveData<>();
    private SafeLiveData livingAttacked = new SafeLiveData<>();
    private SafeLiveData preludeEnd = new SafeLiveData<>();
    private SafeLiveData<String> loading = new SafeLiveData<>();

    public SafeLiveData<Object[]> getGiftEvent() {
        return giftEvent;
    }

    public SafeLiveData<Long[]> getPlayerUids() {
        return playerUids;
    }


    public SafeLiveData<Object[]> getEmotionEvent() {
        return emotionEvent;
    }

    public SafeLiveData getVolumeTouch() {
        return volumeTouch;
    }

    public SafeLiveData<Long> getLivingGiftUid() {
        return livingGiftUid;
    }

    public SafeLiveData<String> getH5Version() {
        return h5Version;
    }

    public SafeLiveData getLivingAttacked() {
        return livingAttacked;
    }

    public SafeLiveData getPreludeEnd() {
        return preludeEnd;
    }

    public SafeLiveData<String> getLoading() {
        return loading;
    }

    public SafeLiveData<Integer> getExitType() {
        return exitType;
    }
}
