package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomBillboardModelCallback {
    interface SendQueryUserRankReqCallback {
        void sendQueryUserRankReq(Types.TRoomResultType eResultType, Types.TBoardType eType, Types.TTimeType eTimePeriod, Types.SBoardUserInfo sUserInfo);
    }

    interface SendQueryBoardReqCallback {
        void sendQueryBoardReq(Types.TRoomResultType resultType, Types.TBoardType boardType, Types.TTimeType timeType, List<Types.SBoardUserInfo> infos);
    }

    interface SendQueryUserRoomGiftHistoryReqCallback {
        void sendQueryUserRoomGiftHistoryReq(Types.TRoomResultType timeType, List<Types.SBoardGiftInfo> uid);
    }
}
