package com.duowan.makefriends.game.gamelogic.protodata;

import com.duowan.makefriends.common.protocol.nano.XhPk;

public class PGameResultReportReqInfo {
    public long pkId;
    public String gameResult = "";
    public String gameProvider = "";
    public String gameId = "";

    /**
     * Does nothing if either argument is null. Null strings are sent as empty strings. pkId and
     * gameResult are assigned directly, while gameProvider goes through the token setter. The
     * request has no field for the string gameId, so it is not sent.
     */
    public static void fillProto(PGameResultReportReqInfo reportReqInfo, XhPk.PKResultReportReq reportReq)
    {
        if(reportReqInfo == null || reportReq == null)
        {
            return;
        }

        // the request's int64 gameId is the pk round (pkId); the extra the game gave goes as its token
        reportReq.gameId = reportReqInfo.pkId;
        reportReq.result = reportReqInfo.gameResult == null ? "" : reportReqInfo.gameResult;
        reportReq.setToken(reportReqInfo.gameProvider == null ? ""  : reportReqInfo.gameProvider);
    }

    @Override
    public String toString() {
        return "PGameResultReportReqInfo{" +
                "pkId=" + pkId +
                ", gameResult='" + gameResult + '\'' +
                ", gameProvider='" + gameProvider + '\'' +
                ", gameId='" + gameId + '\'' +
                '}';
    }
}
