/*
 * Turns the gift module's send requests into GiftDispatcher calls, fixing a source code for each
 * kind of send and routing every non-voice-room send through sendGiftWithMessage.
 */
package com.duowan.makefriends.gift.model;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.gift.ISend;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = ISend.class)
public class ISendImpl implements ISend {

    @Override
    public void sendVoiceRoomGift(long anchorUid, long channelId, int giftId, int giftNum, long groupCode) {
        // Reorders the arguments for the dispatcher, putting giftId before channelId, and adds the
        // fixed value 61.
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendVoiceRoomGift(anchorUid, giftId, channelId, 61, giftNum, groupCode);
    }

    @Override
    public void sendEmotion(long toUid, long groupCode) {
        // An emotion is a plain send with msgType 0 and source 10002.
        sendGift(toUid, groupCode, 0, 10002);
    }

    @Override
    public void sendPKGameProp(long uid, long roomId, String score) {
        // A room id of 0 or less is only logged and nothing is sent.
        if (roomId > 0) {
            sendGiftWithMessage(uid, roomId, 0, 45, score);
        } else {
            SLog.error("ISendImpl", "[sendPKGameProp] uid: %d", roomId);
        }
    }

    @Override
    public void sendPKGameGift(long uid, long roomId, String score) {
        // Same as sendPKGameProp but with source 41 instead of 45; the score string travels as the
        // message.
        if (roomId > 0) {
            sendGiftWithMessage(uid, roomId, 0, 41, score);
        } else {
            SLog.error("ISendImpl", "[sendPKGameProp] uid: %d", roomId);
        }
    }

    public void sendGift(long uid, long roomId, int msgType, int src) {
        sendGiftWithMessage(uid, roomId, msgType, src, "");
    }

    public void sendGiftWithMessage(long uid, long roomId, int msgType, int src, String msg) {
        // Passes false for the flag that IRechargeImpl.sendChargeActGift sets to true.
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class)
                .sendGiftAndCharge(uid, roomId, msgType, false, src, msg);
    }

    @Override
    public void onCreate() {

    }
}
