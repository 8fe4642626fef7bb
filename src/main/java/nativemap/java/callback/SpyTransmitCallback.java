/*
 * Declares one-method listener interfaces for game replies such as joining, voting, seat and role
 * changes, statistics and word rounds; each is functional and may be a lambda. Every method takes
 * a Types.TRoomResultType first, and many deliver nothing else. Some identifiers here are ints,
 * such as seat, role, uid and join type, unlike the long uids used in the other callback groups.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface SpyTransmitCallback {

    interface SendFetchFormWolvesTeamReqCallback {
        /**
         * Delivers a single boolean next to the result code.
         */
        void sendFetchFormWolvesTeamReq(Types.TRoomResultType result, boolean flag);
    }

    interface SendLikeRequestCallback {
        void sendLikeRequest(Types.TRoomResultType result, Types.SWerewolfLikeInfo info);
    }

    interface SendGetHistoryRecordCallback {
        void sendGetHistoryRecord(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo historyInfo);
    }

    interface SendJoinGameCallback {
        /**
         * The join result object carries the outcome details; the result code alone does not
         * describe them.
         */
        void sendJoinGame(Types.TRoomResultType type, Types.SWerewolfJoinGameResultInfo info);
    }

    interface SendImRoomStarCallback {
        void sendImRoomStar(Types.TRoomResultType type);
    }

    interface SendVoteCallback {
        void sendVote(Types.TRoomResultType type);
    }

    interface SendMuteOtherCallback {
        void sendMuteOther(Types.TRoomResultType type);
    }

    interface SendGameMasterKickCallback {
        void sendGameMasterKick(Types.TRoomResultType type);
    }

    interface SendGetStageInfoCallback {
        void sendGetStageInfo(Types.TRoomResultType type, Types.SWerewolfFullGameInfo info);
    }

    interface SendChangeSeatCallback {
        /**
         * The seat number comes back as an int alongside the result.
         */
        void sendChangeSeat(Types.TRoomResultType type, int seat);
    }

    interface SendSnatchRoleCallback {
        /**
         * The role is an int here, not a typed enum, so the handler interprets its value directly.
         */
        void sendSnatchRole(Types.TRoomResultType type, int role);
    }

    interface SendGetRoleStatisticCallback {
        void sendGetRoleStatistic(Types.TRoomResultType type, List<Types.SWerewolfRoleStatInfo> infos);
    }

    interface SendFinishGameCallback {
        void sendFinishGame(Types.TRoomResultType type);
    }

    interface SendGetGameUserInfoCallback {
        /**
         * The uid parameter is an int, unlike the long uids elsewhere, and is delivered together
         * with the list of user infos.
         */
        void sendGetGameUserInfo(Types.TRoomResultType type, int uid, List<Types.SSpyUserInfo> infos);
    }

    interface SendWolfKillCallback {
        void sendWolfKill(Types.TRoomResultType type);
    }

    interface SendChangeJoinTypeCallback {
        /**
         * A boolean and an int join type arrive together, so both must be read to know the
         * resulting state.
         */
        void sendChangeJoinType(Types.TRoomResultType type, boolean flag, int joinType);
    }

    interface SendReadyCallback {
        void sendReady(Types.TRoomResultType type);
    }

    interface SendFinishWordsCallback {
        /**
         * Like the ready and word listeners around it, only the result code is passed.
         */
        void sendFinishWords(Types.TRoomResultType type);
    }

    interface SendGetInWordsCallback {
        void sendGetInWords(Types.TRoomResultType type);
    }
}
