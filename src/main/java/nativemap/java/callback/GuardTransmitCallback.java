/*
 * Declares the result callbacks for one group of room requests. Each nested interface has a single
 * method whose first parameter is a TRoomResultType result, with any further values the response
 * carries after it. Because each has exactly one abstract method, a lambda or method reference can
 * implement it.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types.*;

public interface GuardTransmitCallback {
    public interface SendFinishWordsCallback {
        public void sendFinishWords(TRoomResultType result);
    }
    public interface SendMemberVoteCallback {
        public void sendMemberVote(TRoomResultType result);
    }
    public interface SendChooseMemberCallback {
        public void sendChooseMember(TRoomResultType result);
    }
    /**
     * Besides the result, this callback hands over isopen and seatid together, so one call carries
     * both the flag and the seat.
     */
    public interface SendChangeJoinTypeCallback {
        public void sendChangeJoinType(TRoomResultType result,boolean isopen,int seatid);
    }
    public interface SendGetInWordsCallback {
        public void sendGetInWords(TRoomResultType result);
    }
    /**
     * count arrives as its own int next to the members list, and nothing in this interface ties
     * count to members.size(), so code should not assume the two match.
     */
    public interface SendGetGameUserInfoCallback {
        public void sendGetGameUserInfo(TRoomResultType result,int count,List<SSpyUserInfo> members);
    }
    public interface SendFinishGameCallback {
        public void sendFinishGame(TRoomResultType result);
    }
    /**
     * This and SendChangeSeatCallback share one shape, a result plus an int seatid, and differ
     * only by type and method name.
     */
    public interface SendSnatchRoleCallback {
        public void sendSnatchRole(TRoomResultType result,int seatid);
    }
    public interface SendChangeSeatCallback {
        public void sendChangeSeat(TRoomResultType result,int seatid);
    }
    public interface SendGuardVoteCallback {
        public void sendGuardVote(TRoomResultType result);
    }
    public interface SendGetStageInfoCallback {
        public void sendGetStageInfo(TRoomResultType result,SGuardFullGameInfo gamedata);
    }
    public interface SendEditMemberCallback {
        public void sendEditMember(TRoomResultType result);
    }
    public interface SendMuteOtherCallback {
        public void sendMuteOther(TRoomResultType result);
    }
    public interface SendGameMasterKickCallback {
        public void sendGameMasterKick(TRoomResultType result);
    }
    public interface SendImRoomStarCallback {
        public void sendImRoomStar(TRoomResultType result);
    }
    public interface SendJoinGameCallback {
        public void sendJoinGame(TRoomResultType result,SWerewolfJoinGameResultInfo res);
    }
    public interface SendGetHistoryRecordCallback {
        public void sendGetHistoryRecord(TRoomResultType result,SWerewolfGameHistoryInfo res);
    }
    public interface SendReadyCallback {
        public void sendReady(TRoomResultType result);
    }
    public interface SendFetchFormWolvesTeamReqCallback {
        public void sendFetchFormWolvesTeamReq(TRoomResultType result,boolean success);
    }
    public interface SendLikeRequestCallback {
        public void sendLikeRequest(TRoomResultType result,SWerewolfLikeInfo likeinfo);
    }
}
