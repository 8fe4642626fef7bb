/*
 * Declares the listener types used by CompetitionGroupTransmit, one nested single-method interface
 * per send method. Each method takes a TRoomResultType first, followed by whatever data that reply
 * carries. Because every nested type has exactly one method, a caller can pass a lambda.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Interfaces nested in an interface are implicitly public and static, so they are named as
 * CompetitionGroupTransmitCallback.SendInviteReqCallback and so on, with no outer instance.
 */
public interface CompetitionGroupTransmitCallback {

    interface SendCompetitionGroupJoinReqCallback {
        void sendCompetitionGroupJoinReq(Types.TRoomResultType result, Types.SGroupRaceJoinResult info);
    }

    interface SendGroupRaceInviteListReqCallback {
        void sendGroupRaceInviteListReq(Types.TRoomResultType result, List<Types.SInviteMember> inviteList, List<Types.SInviteMember> friendList);
    }

    /**
     * Three listeners here carry only the result and no data: this one, SendTryToRaceReqCallback
     * and SendGroupJoinSuccessReqCallback.
     */
    interface SendInviteReqCallback {
        void sendInviteReq(Types.TRoomResultType result);
    }

    interface SendTryToRaceReqCallback {
        void sendTryToRaceReq(Types.TRoomResultType result);
    }

    interface SendChangeRateReqCallback {
        void sendChangeRateReq(Types.TRoomResultType result, int curRate);
    }

    interface SendGetPanelInfoReqCallback {
        void sendGetPanelInfoReq(Types.TRoomResultType result, Types.SGroupRacePanelInfo info);
    }

    interface SendGetGroupRaceGameInfoReqCallback {
        /**
         * Beside the info object, this reply adds a separate curMicSeq int.
         */
        void sendGetGroupRaceGameInfoReq(Types.TRoomResultType result, Types.SGroupRaceGameInfo info, int curMicSeq);
    }

    interface SendGroupJoinSuccessReqCallback {
        void sendGroupJoinSuccessReq(Types.TRoomResultType result);
    }

    interface SendGroupEntranceReqCallback {
        void sendGroupEntranceReq(Types.TRoomResultType result, Types.SGroupRaceEntranceInfo info);
    }

    interface SendGetUserScoreInfoReqCallback {
        void sendGetUserScoreInfoReq(Types.TRoomResultType result, Types.SGroupRaceUserScoreInfo info);
    }

    interface SendGroupRaceGetRankInfoReqCallback {
        void sendGroupRaceGetRankInfoReq(Types.TRoomResultType result, Types.SGroupRaceGetRankInfo info);
    }

    interface SendGroupRaceGetTeamResultReqCallback {
        void sendGroupRaceGetTeamResultReq(Types.TRoomResultType result, Types.SGroupRaceResultInfo info);
    }
}
