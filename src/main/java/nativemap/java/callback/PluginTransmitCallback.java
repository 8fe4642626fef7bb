/*
 * Declares two single-method listener types, each receiving a room result code plus the emotion
 * payload for its request.
 */
package nativemap.java.callback;

import nativemap.java.Types;

public interface PluginTransmitCallback {
    interface SendGetEmotionConfigReqCallback {
        void sendGetEmotionConfigReq(Types.TRoomResultType type, Types.SGetEmotionConfigInfo info);
    }

    interface SendWerewolfEmotionReqCallback {
        void sendWerewolfEmotionReq(Types.TRoomResultType type, Types.SRoomEmotion info);
    }
}
