/*
 * Callback types for single-player PK requests. Each is a one-method interface receiving
 * TRoomResultType first, so any of them can be written as a lambda.
 */
package nativemap.java.callback;

import nativemap.java.Types.*;

public interface PKSingleTransmitCallback {
    /**
     * Two values come back besides the result: a canJoinGame flag and serverTime as an int, whose
     * unit this interface does not fix.
     */
    public interface SendPKSingleJoinGameReqCallback {
        public void sendPKSingleJoinGameReq(TRoomResultType result,boolean canJoinGame,int serverTime);
    }
    public interface SendPKSingleStartRedPacketMomentReqCallback {
        public void sendPKSingleStartRedPacketMomentReq(TRoomResultType result);
    }
    public interface SendPKSingleRedPacketXXLStatusReportReqCallback {
        public void sendPKSingleRedPacketXXLStatusReportReq(TRoomResultType result,int status);
    }
    /**
     * The result code and the game result are separate parameters, result and result_info, which
     * keeps status apart from payload.
     */
    public interface SendPKSingleGetRedPacketXXLGameResultReqCallback {
        public void sendPKSingleGetRedPacketXXLGameResultReq(TRoomResultType result,SRedPacketXXLGameResult result_info);
    }
    public interface SendPKSingleGetRedPacketXXLConfigReqCallback {
        public void sendPKSingleGetRedPacketXXLConfigReq(TRoomResultType result,SRedPacketXXLConfig redPacketXXLConfig);
    }
    public interface SendPKSingleGetRedPacketXXLGameCountReqCallback {
        public void sendPKSingleGetRedPacketXXLGameCountReq(TRoomResultType result,int weekNum);
    }
    public interface SendPKSingleHeartbeatReqCallback {
        public void sendPKSingleHeartbeatReq(TRoomResultType result);
    }
}
