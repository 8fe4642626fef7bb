/*
 * Declares the one-method listener types that CompetitionTransmit registers. Each receives a
 * TRoomResultType followed by that reply's data, if it has any.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface CompetitionTransmitCallback {

    interface SendCompetitionBriefReqCallback {
        void sendCompetitionBriefReq(Types.TRoomResultType result, Types.SCompetitionBriefResult info);
    }

    interface SendCompetitionAttendReqCallback {
        void sendCompetitionAttendReq(Types.TRoomResultType result, Types.SCompetitionAttendResult info);
    }

    interface SendCompetitionChangeRateReqCallback {
        void sendCompetitionChangeRateReq(Types.TRoomResultType result, int rate);
    }

    interface SendCompetitionQueryScoreReqCallback {
        void sendCompetitionQueryScoreReq(Types.TRoomResultType result, List<Types.SCompetitionQueryScoreItem> items);
    }

    interface SendCompetitionGetPanelInfoReqCallback {
        void sendCompetitionGetPanelInfoReq(Types.TRoomResultType result, Types.SCompetitionPanelInfoResult info);
    }

    interface SendCompetitionJoinSuccessReqCallback {
        /**
         * This is the only listener in this interface with no data after the result.
         */
        void sendCompetitionJoinSuccessReq(Types.TRoomResultType result);
    }

    interface SendCompetitionGetBestRankingReqCallback {
        /**
         * The uid and ranking arrive as separate primitives rather than inside an info object,
         * unlike most replies here.
         */
        void sendCompetitionGetBestRankingReq(Types.TRoomResultType result, long uid, int ranking);
    }
}
