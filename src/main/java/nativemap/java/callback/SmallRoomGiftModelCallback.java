package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomGiftModelCallback {
    interface SendPickGiftReqCallback {
        void sendPickGiftReq(Types.TRoomResultType resultType);
    }

    interface SendGiveGiftReqCallback {
        void sendGiveGiftReq(Types.TRoomResultType resultType);
    }

    interface SendQueryReceivedGiftReqCallback {
        void sendQueryReceivedGiftReq(Types.TRoomResultType result, long value, long value2, List<Types.SRoomGiftInfo> roomGiftInfoList);
    }

    interface SendQueryScoreReqCallback {
        void sendQueryScoreReq(Types.TRoomResultType result, long uid, long score);
    }

    interface SendQueryGiftBarTextCallback {
        void sendQueryGiftBarText(Types.TRoomResultType result, String text);
    }
}
