/*
 * Declares one single-method callback interface per fans request, so each can be implemented by a
 * lambda or anonymous class; every method takes the TRoomResultType first, then that reply's
 * fields.
 */
package nativemap.java.callback;

import java.util.List;
import java.util.Set;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomFansModelCallback {
    /**
     * Subscribe and unsubscribe replies share one shape: result, the uid, then the fans count as
     * an int.
     */
    interface SendSubscribeReqCallback {
        void sendSubscribeReq(Types.TRoomResultType result, long uid, int fansCount);
    }

    interface SendUnsubscribeReqCallback {
        void sendUnsubscribeReq(Types.TRoomResultType result, long uid, int fansCount);
    }

    interface SendCallFansReqCallback {
        void sendCallFansReq(Types.TRoomResultType resultType);
    }

    interface SendQueryFansReqCallback {
        void sendQueryFansReq(Types.TRoomResultType result, List<Long> fansuids);
    }

    interface SendQueryFansCountReqCallback {
        void sendQueryFansCountReq(Types.TRoomResultType result, long fansLongid, int fansCount);
    }

    interface SendIsAlreadySubscribeReqCallback {
        void sendIsAlreadySubscribeReq(Types.TRoomResultType result, long value, Types.TFanRelation fanRelation);
    }

    interface SendQuerySubscribeReqCallback {
        /**
         * The subscriptions come as a Set, which holds no duplicates and promises no order.
         */
        void sendQuerySubscribeReq(Types.TRoomResultType result, long myuid, Set<Long> sets);
    }

    interface SendQueryRecommendUsersReqCallback {
        void sendQueryRecommendUsersReq(Types.TRoomResultType code, List<Types.SFansRecommendUser> users);
    }

    /**
     * Both room queries hand over lists of SUserRoomInfo, so their handlers can share code.
     */
    interface SendQuerySubscribedRoomReqCallback {
        void sendQuerySubscribedRoomReq(Types.TRoomResultType result, List<Types.SUserRoomInfo> followDatas);
    }

    interface SendBatchQueryUserRoomInfoReqCallback {
        void sendBatchQueryUserRoomInfoReq(Types.TRoomResultType result, List<Types.SUserRoomInfo> userRoomInfoList);
    }
}
