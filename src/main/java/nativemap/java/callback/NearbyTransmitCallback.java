/*
 * Result callbacks for nearby-room and nearby-user requests. Every method takes TRoomResultType
 * first, followed by nothing, one value, or a list of results.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types.*;

public interface NearbyTransmitCallback {
    public interface SendGetRoomListReqCallback {
        public void sendGetRoomListReq(TRoomResultType result,List<SNearbyRoomInfo> room_list);
    }
    public interface SendFaceToFaceLeaveReqCallback {
        public void sendFaceToFaceLeaveReq(TRoomResultType result);
    }
    public interface SendReportLocationReqCallback {
        public void sendReportLocationReq(TRoomResultType result);
    }
    /**
     * This and SendGetUserLocationReqCallback both deliver List<SNearbyUserInfo>, so the two share
     * one parameter shape.
     */
    public interface SendGetUserListReqCallback {
        public void sendGetUserListReq(TRoomResultType result,List<SNearbyUserInfo> user_info_list);
    }
    public interface SendCreateRoomReqCallback {
        public void sendCreateRoomReq(TRoomResultType result,SWerewolfGameRoomInfo info);
    }
    /**
     * Only a count comes back here, as an int, not the room list itself.
     */
    public interface SendGetNearbyRoomCountReqCallback {
        public void sendGetNearbyRoomCountReq(TRoomResultType result,int roomcount);
    }
    public interface SendGetUserLocationReqCallback {
        public void sendGetUserLocationReq(TRoomResultType result,List<SNearbyUserInfo> user_info_list);
    }
    public interface SendFaceToFaceJoinReqCallback {
        public void sendFaceToFaceJoinReq(TRoomResultType result,int level);
    }
    public interface SendGetNearbyExploeruserReqCallback {
        public void sendGetNearbyExploeruserReq(TRoomResultType result,List<SNearbyNewUserInfo> user_info_list);
    }
    /**
     * roomId arrives as a long, so storing it in an int would truncate large ids.
     */
    public interface SendQuickEnterReqCallback {
        public void sendQuickEnterReq(TRoomResultType result,long roomId);
    }
}
