/*
 * Groups one-method listener interfaces for friend, blacklist and ticket requests; each nested
 * interface is functional, so a lambda or method reference can implement it. The outer interface
 * declares no methods of its own and only serves as a namespace. Every method here takes a
 * Types.TRelationResponseCode first, not the Types.TRoomResultType used by the room callbacks, so
 * handlers cannot be shared across the two groups without adapting that parameter.
 */
package nativemap.java.callback;

import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public interface RelationModelCallback {

    interface SendCheckRelationReqCallback {
        /**
         * The checked uid is passed back with the status, so one handler can serve checks on
         * several users.
         */
        void sendCheckRelationReq(Types.TRelationResponseCode code, long checkedUid, Types.TFriendStatus status);
    }

    interface SendAddBlackListReqCallback {
        void sendAddBlackListReq(Types.TRelationResponseCode code, long blackUid);
    }

    interface SendGetBlackListReqCallback {
        void sendGetBlackListReq(Types.TRelationResponseCode code, List<Types.Black> blackList);
    }

    interface SendRemoveBlackReqCallback {
        void sendRemoveBlackReq(Types.TRelationResponseCode code, long targetUid);
    }

    interface SendAddFriendReqCallback {
        void sendAddFriendReq(Types.TRelationResponseCode code, long targetUid, String verifyCode);
    }

    interface SendGetFriendListReqCallback {
        /**
         * Friends arrive as a plain uid list plus a separate Long-to-Long map and a long version,
         * so per-uid data is looked up in the map rather than carried in the list.
         */
        void sendGetFriendListReq(Types.TRelationResponseCode code, List<Long> uids, Map<Long, Long> updateTimeMap, long version);
    }

    interface SendRemoveFriendReqCallback {
        void sendRemoveFriendReq(Types.TRelationResponseCode code, long targetUid);
    }

    interface SendGetSameGameUserOnlineReqCallback {
        void sendGetSameGameUserOnlineReq(Types.TRelationResponseCode code, List<Types.SSameGameUserInfo> infos);
    }

    interface SendSetFriendVerifyStatusReqCallback {
        void sendSetFriendVerifyStatusReq(Types.TRelationResponseCode code, Types.SFriendMessage message, long uid);
    }

    interface SendGetFriendMessageListReqCallback {
        /**
         * Carries both the target uid and a version next to the message list, so a single
         * implementation can tell which user and which list snapshot the messages belong to.
         */
        void sendGetFriendMessageListReq(Types.TRelationResponseCode code, long targetUid, long version, List<Types.SFriendMessage> messages);
    }

    interface SendGetImYunloginTicketReqCallback {
        void sendGetImYunloginTicketReq(Types.TRelationResponseCode code, String serverTicket, long imYunUid);
    }
    interface SendGetImYunMessageTicketReqCallback {
        /**
         * The ticket and its four identifiers arrive as separate parameters rather than one
         * struct, so their order in the signature is the only thing binding them together.
         */
        void sendGetImYunMessageTicketReq(Types.TRelationResponseCode code, String aclTicket, long appId, long sid, String ssid);
    }
}
