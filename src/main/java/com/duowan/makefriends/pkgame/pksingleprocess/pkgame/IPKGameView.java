/*
 * Lists the callbacks a pk game screen implements: gift animations, H5 version, player uids,
 * living gift and attack, emotions, prelude end and volume touches.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;

public interface IPKGameView {
    /**
     * The parameters mirror PKGameViewModel's gift event, where animType is a GameAnimType mask.
     */
    void showAnims(long fromUid, long toUid, GiftInfo giftInfo, ReceiveGift receiveGift, int animType);

    void onPKGameH5VersionInfo(String cocos2dxVersion);

    void onPKGameInfoArrive(long myUid, long targetUid);

    void onLivingGiftCallback(long senderUid);

    void onLivingAttacked();

    void onWerewolfSendEmotionNotification(RoomEmotion emotion, RoomEmotionConfig emotionConfig, boolean isLastFightState);

    void onPreludeEnd();

    void onVolumeViewTouch();
}
