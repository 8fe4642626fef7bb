/*
 * Declares four one-method listener types for revive, enter, exit and URL replies, each receiving
 * a Types.TRoomResultType first.
 */
package nativemap.java.callback;

import nativemap.java.Types;

public interface TopRushTransmitCallback {

    interface SendPTopRushUseReviveCardReqCallback {
        void sendPTopRushUseReviveCardReq(Types.TRoomResultType type);
    }

    interface SendPTopRushEnterReqCallback {
        void sendPTopRushEnterReq(Types.TRoomResultType type, Types.TopRushEnterInfo info);
    }

    interface SendPTopRushExitReqCallback {
        void sendPTopRushExitReq(Types.TRoomResultType type);
    }

    interface SendPTopRushGetUrlReqCallback {
        /**
         * The URL is passed as a String parameter named info.
         */
        void sendPTopRushGetUrlReq(Types.TRoomResultType type, String info);
    }
}
