/*
 * Describes a request to join or leave a pk game, assembled by two factories from game, player and
 * team state held by other models. createGameJoinData gathers friendship, team size, provider, the
 * user's profile and the expected players. createGameLeaveData sets only the fields that identify
 * the game being left.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class GameJoinData {

    public boolean joinOrLeave;
    public boolean isFriend;
    public int fromType;
    public int joinType;
    public int entryType;
    public String gameId;
    public String gameProvider;
    public int gameMode;
    public String sessionId;
    public String teamId;
    public List<Long> expectedPlayers;

    public int teamMemberCount;

    public String playerName;
    public int sex = Types.TSex.EMale.getValue();
    public String playerAvatar;
    public int mImPKFromType = -1;
    public long targetUid;

    /**
     * Starts sessionId and teamId as empty strings and expectedPlayers as an empty list, so leave
     * data carries no nulls in these fields.
     */
    public GameJoinData() {
        sessionId = "";
        teamId = "";
        expectedPlayers = new ArrayList<>();
    }

    public static GameJoinData createGameJoinData(int fromType, String gameId, int gameMode) {
        GameJoinData joinData = new GameJoinData();
        joinData.joinOrLeave = true;
        joinData.fromType = fromType;
        joinData.joinType = 1;
        joinData.entryType = 1;

        joinData.gameMode = gameMode;
        // Friendship is checked against the target uid that PKPlayerLogic holds at call time, not
        // against any argument.
        joinData.isFriend = MakeFriendsApplication.instance().getModel(RelationModel.class).isFriend(PKPlayerLogic.getInstance().getGameJoinTargetUid());
        joinData.teamMemberCount = PKModel.instance.getTeamMemberCountById(gameId);

        Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(gameId);
        // A missing game entry or an empty gameChannel falls back to a fixed default provider
        // string.
        if (item != null && !StringUtils.isNullOrEmpty(item.gameChannel)) {
            joinData.gameProvider = item.gameChannel;
        } else {
            joinData.gameProvider = "tongzhuo";
        }
        joinData.gameId = gameId;
        Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid());
        // Without a profile, playerName and playerAvatar stay null and sex keeps the male default.
        if (personInfo != null) {
            joinData.playerName = personInfo.nickname;
            joinData.playerAvatar = personInfo.portrait;
            joinData.sex = personInfo.sex.getValue();
        }

        // Replaces the constructor's empty list with the players that PKPlayerLogic currently
        // tracks.
        joinData.expectedPlayers = PKPlayerLogic.getInstance().getAllPlayers();
        joinData.teamId = PKPlayerLogic.getInstance().getTeamId(NativeMapModel.myUid());
        return joinData;
    }

    /**
     * Leave data keeps the constructor defaults for session, team and players, while joinType,
     * fromType and gameMode stay zero.
     */
    public static GameJoinData createGameLeaveData(String gameId) {
        GameJoinData joinData = new GameJoinData();
        joinData.joinOrLeave = false;

        Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(gameId);
        if (item != null && !StringUtils.isNullOrEmpty(item.gameChannel)) {
            joinData.gameProvider = item.gameChannel;
        } else {
            joinData.gameProvider = "tongzhuo";
        }
        joinData.gameId = gameId;
        joinData.entryType = 1;
        return joinData;
    }

}
