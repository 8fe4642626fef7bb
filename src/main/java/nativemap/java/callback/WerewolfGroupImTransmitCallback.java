/*
 * Declares five one-method listener types for group messages, group lists, message queries and
 * push settings; each takes a Types.TRoomResultType first.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface WerewolfGroupImTransmitCallback {
    interface SendGroupMessageReqCallback {
        void sendGroupMessageReq(Types.TRoomResultType result, Types.SWerewolfGroupMsg infos);
    }

    interface SendGetAllGroupReqCallback {
        /**
         * The uid arrives alongside the group list.
         */
        void sendGetAllGroupReq(Types.TRoomResultType result, long uid, List<Types.SWerewolfGroupInfo> infos);
    }

    interface SendQueryGroupMessageReqCallback {
        /**
         * A second result value named result2 is passed as a String before the message list.
         */
        void sendQueryGroupMessageReq(Types.TRoomResultType result, String result2, List<Types.SWerewolfGroupMsg> infos);
    }

    interface SendSetPushEnableReqCallback {
        void sendSetPushEnableReq(Types.TRoomResultType result, Types.SWerewolfGroupPushEnableInfo infos);
    }

    interface SendQueryUnreadGroupMessageReqCallback {
        /**
         * Here result2 is a boolean, not a String as in the query listener above.
         */
        void sendQueryUnreadGroupMessageReq(Types.TRoomResultType result, boolean result2, List<Types.SWerewolfGroupMsg> infos);
    }
}
