/*
 * Callback types with one single-method interface per request, where every method receives a
 * TRoomResultType result first and, for some, one typed response after it.
 */
package nativemap.java.callback;

import nativemap.java.Types.*;

public interface IntimateTransmitCallback {
    /**
     * SendChatReportReq, SendLinkReportReq and SendDeleteUpgradePushReq carry only the result; the
     * other four also receive one typed response object.
     */
    public interface SendChatReportReqCallback {
        public void sendChatReportReq(TRoomResultType result);
    }
    public interface SendDeleteUpgradePushReqCallback {
        public void sendDeleteUpgradePushReq(TRoomResultType result);
    }
    public interface SendGetInfoReqCallback {
        public void sendGetInfoReq(TRoomResultType result,SIntimateGetInfoRes getinfo);
    }
    public interface SendGetConfigReqCallback {
        public void sendGetConfigReq(TRoomResultType result,SIntimateGetConfigRes config);
    }
    public interface SendLinkReportReqCallback {
        public void sendLinkReportReq(TRoomResultType result);
    }
    public interface SendGetUpgradePushReqCallback {
        public void sendGetUpgradePushReq(TRoomResultType result,SIntimateGetUpgradePushRes getpush);
    }
    public interface SendReportStartReqCallback {
        public void sendReportStartReq(TRoomResultType result,SIntimateReportStartRes reportstart);
    }
}
