/*
 * Callback types for match and PK requests, each a single method that takes a TRoomResultType
 * result first.
 */
package nativemap.java.callback;

import nativemap.java.Types.*;

public interface PKGameTransmitCallback {
    public interface SendUserMatchReqCallback {
        public void sendUserMatchReq(TRoomResultType result,PkGameUserMatchInfo pkmatchinfo);
    }
    public interface SendPkGameImPkCancelReqCallback {
        public void sendPkGameImPkCancelReq(TRoomResultType result);
    }
    /**
     * Unlike the IM cancel callback, which gets only the result, the match cancel callback also
     * receives a game_type int.
     */
    public interface SendUserMatchCancelReqCallback {
        public void sendUserMatchCancelReq(TRoomResultType result,int game_type);
    }
    public interface SendPKGameIMPKAcceptReqCallback {
        public void sendPKGameIMPKAcceptReq(TRoomResultType result,PKGameIMPKAcceptInfo tIMPkAcceptInfo);
    }
    public interface SendUserMatchLastUsersReqCallback {
        public void sendUserMatchLastUsersReq(TRoomResultType result,SPkGameUserMatchLastUsers pkGameUserMatchLast);
    }
    public interface SendPKGameIMPKReqCallback {
        public void sendPKGameIMPKReq(TRoomResultType result,PKGameIMPKInfo tIMPKInfo);
    }
    /**
     * timestamp is a long, and this interface does not fix its unit.
     */
    public interface SendPkGameConfirmReqCallback {
        public void sendPkGameConfirmReq(TRoomResultType result,long timestamp);
    }
}
