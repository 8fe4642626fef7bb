/*
 * Callback types for online-status requests. Each method gets a TRoomResultType result first, and
 * SendOnlineGetUserStatusReqCallback also passes a visibleonline int after its status list.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types.*;

public interface OnlineTransmitCallback {
    public interface SendGetRecentLoginUserReqCallback {
        public void sendGetRecentLoginUserReq(TRoomResultType result,List<Long> uids);
    }
    public interface SendGetGamesPlayerNumReqCallback {
        public void sendGetGamesPlayerNumReq(TRoomResultType result,List<SGamesPlayerNum> tGamesPlayeNum);
    }
    public interface SendOnlineGetUserStatusReqCallback {
        public void sendOnlineGetUserStatusReq(TRoomResultType result,List<SUserOnlineStatus> tUserOnlineStatus,int visibleonline);
    }
}
