/*
 * Contract for the presenter behind the PK game bottom bar, covering mic and speaker control, call
 * requests, gift and emotion data and sending, volume, and game lookups. PKGameBottomBar creates
 * the implementation with itself as the callback target and calls openPKGameMic together with
 * setMicStatus, so the real mic and the remembered state stay in step.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import com.duowan.makefriends.pkgame.pksingleprocess.IBasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;

import java.util.List;

import nativemap.java.Types;

public interface IPKGameBottomBarLogic extends IBasePresenter, IPKBase{

    Types.SPKCallNotify getCallNotifyInfo();

    PKGiftHolder.PKGiftData getPKSpoofGiftData(long gift);

    /**
     * Read when the bar is built, to restore the mic to its previous open or closed state.
     */
    boolean isLastMicStatus();

    List<PKGiftHolder.PKGiftData> getPKGiftData();

    List<PKEmotionHolder.PKEmotionData> getPKEmotionData();

    void setMicStatus(boolean open);

    void openPKGameMic(boolean open);

    void sendPKGameGift(long propId, long uid, int count, String method);

    long getGiftUid();

    void sendWerewolfEmotionReq(long toUid, int emotionPropId);

    boolean isGameMicOpened();

    boolean isOtherLinkMicOldVersion();

    void sendPKCallReq(int action);

    void switchSpeaker(boolean open);

    void mutePlayerVolume();

    void resetVolume();

    boolean isTeamworkPKGame();

    int getPkSpoofLimitTime(long speakUid);

    Types.SPKGameInfoItem getGameInfoById(String gameId);

    boolean isGameFinished();
}
