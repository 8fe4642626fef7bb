/*
 * Declares one single-method callback interface per night-tease request, so each can be
 * implemented by a lambda or anonymous class; every method takes the TRoomResultType first, then
 * that reply's fields in declared order.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomPlayModelCallback {
    interface SendQueryNightTeaseModeReqCallback {
        /**
         * Start and end times are handed over as strings, not parsed into time values.
         */
        void sendQueryNightTeaseModeReq(Types.TRoomResultType result, boolean isOpen, String startTime, String endTime, String hintText);
    }

    interface SendEnterNightTeaseZoneReqCallback {
        void sendEnterNightTeaseZoneReq(Types.TRoomResultType result, List<Types.SNightTeaseMsg> nightTeaseMsgs);
    }

    interface SendLeaveNightTeaseZoneReqCallback {
        void sendLeaveNightTeaseZoneReq(Types.TRoomResultType resultType);
    }

    interface SendNightTeaseMsgReqCallback {
        void sendNightTeaseMsgReq(Types.TRoomResultType result, Types.SNightTeaseMsg info, long permissionExpired);
    }

    interface SendQueryNightTeaseMsgInFindPageReqCallback {
        void sendQueryNightTeaseMsgInFindPageReq(Types.TRoomResultType res, List<Types.SNightTeaseMsg> msgList);
    }

    interface SendQueryMyNightTeaseMsgReqCallback {
        /**
         * Carries the same mode fields as the mode query, plus one SNightTeaseMsg at the end.
         */
        void sendQueryMyNightTeaseMsgReq(Types.TRoomResultType type, boolean isNightOpen, String startTime, String endTime, String contextStr, Types.SNightTeaseMsg nightTeaseMsg);
    }

    interface SendQueryUserNightStatusInfosReqCallback {
        /**
         * Two lists of the same element type; callers can tell them apart only by position.
         */
        void sendQueryUserNightStatusInfosReq(Types.TRoomResultType result, List<Types.SUserNightStatusInfo> userNightStatusInfoList, List<Types.SUserNightStatusInfo> userNightStatusInfoList2);
    }

    interface SendNightTeaseReportReqCallback {
        void sendNightTeaseReportReq(Types.TRoomResultType res);
    }

    interface SendQueryNightTeaseRecommandTextReqCallback {
        void sendQueryNightTeaseRecommandTextReq(Types.TRoomResultType result, String recommandText);
    }
}
