package com.duowan.makefriends.gift;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ISend extends ICoreApi {
    /**
     *
     * @param reveruid 接收者uid
     * @param propsid 礼物id
     * @param pictureid 表情id
     * @param price 价格
     * @param channelId 语音房channel
     */
    void sendVoiceRoomGift(long reveruid, long propsid, int pictureid, int price, long channelId);
    void sendEmotion(long clickUid, long id);

    void sendPKGameProp(long ownerUid, long propsData, String pkId);
    void sendPKGameGift(long ownerUid, long gifts, String pkId);
}
