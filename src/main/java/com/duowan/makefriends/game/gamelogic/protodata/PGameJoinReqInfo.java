/*
 * Builds the join or leave request for a PK game and copies it into the XhPk.PKJoinReq protobuf.
 * createJoin fills a join from the current user's profile and from the game link's last speaker
 * state. createLeave builds a minimal leave. fillProto writes either one onto a request message,
 * turning null strings into empty strings and the player list into a uid array.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import com.duowan.makefriends.common.protocol.nano.XhPk;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.util.ArrayList;
import java.util.List;

public class PGameJoinReqInfo {
    public boolean isJoin;
    public int gameFromType;
    public int gameJoinType;
    public int gameEntryType;
    public String gameId = "";
    public String nickName = "";
    public String avatar = "";
    public int sex;
    public boolean isAutoCall;
    public boolean closeMic;
    public int leaveCode;
    public boolean isFriend;
    public String sessionId = "";
    public String teamId = "";
    public List<Long> allPlayers = new ArrayList<>();

    /**
     * allPlayers must not be null, because addAll on null throws NullPointerException. Its
     * elements are copied into a new list, so later changes to the caller's list do not reach this
     * request.
     */
    public static PGameJoinReqInfo createJoin(String gameId, int gameFromType, boolean isFriend, String sessionId, List<Long> allPlayers) {
        PGameJoinReqInfo joinInfo = new PGameJoinReqInfo();
        joinInfo.isJoin = true;
        joinInfo.gameFromType = gameFromType;
        // Join type and entry type are fixed at 1 for every join built here. leaveCode and teamId
        // keep their defaults, 0 and "".
        joinInfo.gameJoinType = 1;
        joinInfo.gameEntryType = 1;
        joinInfo.gameId = gameId;
        // If the current user's info is null, nickName and avatar stay "" and sex stays 0. A
        // non-null info can still carry a null nickname or portrait, and fillProto sends those as
        // "".
        UserInfo myUserInfo = Transfer.get(IPersonal.class).getMyUserInfo().getValue();
        if (myUserInfo != null) {
            joinInfo.nickName = myUserInfo.nickname;
            joinInfo.avatar = myUserInfo.portrait;
            // A non-null user info must carry a non-null sex, since getValue() is called on it
            // without a check.
            joinInfo.sex = myUserInfo.sex.getValue();
        }
        joinInfo.isAutoCall = false;


        joinInfo.closeMic = Transfer.get(IGameLinkProvider.class).isLastSpeakerOpen();
        joinInfo.isFriend = isFriend;
        joinInfo.sessionId = sessionId;

        joinInfo.allPlayers = new ArrayList<>();
        joinInfo.allPlayers.addAll(allPlayers);

        return joinInfo;
    }

    /**
     * A leave sets isJoin to false, the game id and entry type 1. Join type, sex and leaveCode
     * stay 0, the strings stay "", and allPlayers stays an empty list.
     */
    public static PGameJoinReqInfo createLeave(String gameId) {
        PGameJoinReqInfo joinInfo = new PGameJoinReqInfo();
        joinInfo.isJoin = false;
        joinInfo.gameId = gameId;
        joinInfo.gameEntryType = 1;

        return joinInfo;
    }

    /**
     * Both arguments must be non-null, as their fields are read without checks. Each null string
     * is sent as "", and ints and booleans are copied unchanged.
     */
    public static void fillProto(PGameJoinReqInfo joinReq, XhPk.PKJoinReq pkJoinReq) {
        pkJoinReq.setJoin(joinReq.isJoin);
        pkJoinReq.setFromType(joinReq.gameFromType);
        pkJoinReq.setJoinType(joinReq.gameJoinType);
        pkJoinReq.setEntryType(joinReq.gameEntryType);
        pkJoinReq.setGameId(joinReq.gameId == null ? "" : joinReq.gameId);
        pkJoinReq.setNickname(joinReq.nickName == null ? "" : joinReq.nickName);
        pkJoinReq.setAvatar(joinReq.avatar == null ? "" : joinReq.avatar);
        pkJoinReq.setSex(joinReq.sex);
        pkJoinReq.setAutoCall(joinReq.isAutoCall);
        pkJoinReq.setCloseMic(joinReq.closeMic);
        pkJoinReq.setLeaveCode(joinReq.leaveCode);
        pkJoinReq.setFriend(joinReq.isFriend);
        pkJoinReq.setSessionId(joinReq.sessionId == null ? "" : joinReq.sessionId);
        pkJoinReq.setTeamId(joinReq.teamId == null ? "" : joinReq.teamId);

        // uids is set only when allPlayers is non-null. A null list leaves the message's uids as
        // they were, and an empty list gives a zero-length array.
        if (joinReq.allPlayers != null) {
            pkJoinReq.uids = new long[joinReq.allPlayers.size()];
            for (int i = 0; i < pkJoinReq.uids.length; i++) {
                // Each Long is unboxed into the primitive array, so a null element throws
                // NullPointerException. For example, [1001, 1002] gives a uids array of length 2.
                pkJoinReq.uids[i] = joinReq.allPlayers.get(i);
            }
        }

    }

    @Override
    public String toString() {
        return "PGameJoinReqInfo{" +
                "isJoin=" + isJoin +
                ", gameFromType=" + gameFromType +
                ", gameJoinType=" + gameJoinType +
                ", gameEntryType=" + gameEntryType +
                ", gameId='" + gameId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", isAutoCall=" + isAutoCall +
                ", closeMic=" + closeMic +
                ", leaveCode=" + leaveCode +
                ", isFriend=" + isFriend +
                ", sessionId='" + sessionId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", allPlayers=" + allPlayers +
                '}';
    }
}
