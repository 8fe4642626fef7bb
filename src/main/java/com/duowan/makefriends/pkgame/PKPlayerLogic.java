/*
 * Keeps a process-wide table of PK players keyed by uid and answers who is the target, teammate or
 * opponent in the current game. Match, game-info, status and accept events feed the table through
 * two private addPlayer variants, and each uid new to the table is announced to
 * PKPlayerUidUpdateCallback observers. The game mode, derived from the game id, decides whether an
 * accept clears the table and whether the common target comes from the teammate lookup or from any
 * other player. The match notify clears the table first, as does an accept outside mode 3, so
 * lookups after those events see only players added since.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PKPlayerLogic {
    /**
     * Keyed by uid; LongSparseArray keeps its keys in ascending order, which decides which uid the
     * target scans return.
     */
    private LongSparseArray<Types.SPKPlayer> playerList;
    private String mGameId;
    /**
     * Starts at -1 until a game id or mode is set; 3 is the only value the code branches on.
     */
    private int mGameMode;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * loading makes that construction happen once.
     */
    private static class InstanceHolder {
        private static PKPlayerLogic instance = new PKPlayerLogic();
    }

    private PKPlayerLogic() {
        playerList = new LongSparseArray<>();
        mGameId = "";
        mGameMode = -1;
    }

    public static PKPlayerLogic getInstance() {
        return InstanceHolder.instance;
    }

    public void setGameId(String gameId) {
        mGameId = gameId;
        // The mode is looked up from the id through PKModel, so calling setGameId overrides any
        // mode set earlier by setGameMode.
        setGameMode(PKModel.instance.getGameModeById(mGameId));
    }

    public void setGameMode(int mode) {
        mGameMode = mode;
    }

    void addPlayerFromMatchNotify(Types.PkUserMatchNotify notify) {
        LogFacade.debug(this, "[addPlayerFromMatchNotify] notify: %s, players: %s",
                LogUtil.jsonForDebug(notify), LogUtil.jsonForDebug(playerList));
        // A match notify replaces the whole table. The notified uid goes in first with no team,
        // then each team member with its team id. If notify.uid is also in a team, the later call
        // fills in its team id, because only an empty id is barred from overwriting.
        clearPlayerList();
        if (notify != null) {
            addPlayer(notify.uid, "");
            if (notify.teamList != null) {
                for (Types.PKUserMatchTeamInfo info : notify.teamList) {
                    if (info != null && info.memberList != null) {
                        for (Long uid : info.memberList) {
                            addPlayer(uid, info.teamId);
                        }
                    }
                }
            }
        }
        LogFacade.debug(this, "[addPlayerFromMatchNotify] after, players: %s", LogUtil.jsonForDebug(playerList));
    }

    void addPlayerFromGameInfo(Types.SPKGameInfo info) {
        LogFacade.debug(this, "[addPlayerFromGameInfo] info: %s, players", LogUtil.jsonForDebug(info), LogUtil.jsonForDebug(playerList));
        // Unlike the match notify, game info merges into the table without clearing it, and each
        // incoming player object replaces any stored one for the same uid.
        if (info != null && info.players != null) {
            for (Types.SPKPlayer player : info.players) {
                if (player != null) {
                    addPlayer(player.uid, player);
                }
            }
        }
        LogFacade.debug(this, "[addPlayerFromGameInfo] after, players: %s", LogUtil.jsonForDebug(playerList));
    }

    void addPlayerFromStatusNotify(Types.SPKPlayer player) {
        LogFacade.debug(this, "[addPlayerFromStatusNotify] player: %s, players: %s",
                LogUtil.jsonForDebug(player), LogUtil.jsonForDebug(playerList));
        if (player != null) {
            addPlayer(player.uid, player);
        }
        LogFacade.debug(this, "[addPlayerFromStatusNotify] after, players: %s", LogUtil.jsonForDebug(playerList));
    }

    void addPlayerFromAccept(long uid) {
        // in game mode 3 the existing players are kept
        if (mGameMode != 3) {
            clearPlayerList();
        }
        addPlayer(uid, "");
    }

    /**
     * Stores the given player object, or a bare one holding only the uid when null, and replaces
     * any entry for that uid. Uids of zero or below are logged and dropped. The update callback
     * fires only when the uid was absent before the put.
     */
    private void addPlayer(long uid, @Nullable Types.SPKPlayer spkPlayer) {
        if (uid <= 0) {
            LogFacade.error(this, "[addPlayer1] wrong uid: %d", uid);
            return;
        }
        if (spkPlayer == null) {
            spkPlayer = new Types.SPKPlayer();
            spkPlayer.uid = uid;
        }
        boolean canAddNewMap = playerList.indexOfKey(uid) < 0;
        playerList.put(uid, spkPlayer);
        if (canAddNewMap) {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKPlayerUidUpdateCallback.class).onPlayerUidUpdate(uid);
        }
        LogFacade.debug(this, "[addPlayer] player list: %s", LogUtil.jsonForDebug(playerList));
    }

    /**
     * Adds a bare player with the team id, or for a known uid only updates its team id. An empty
     * or null id never overwrites a stored one: a uid first added with team A keeps A when it is
     * added again with no team.
     */
    private void addPlayer(long uid, String teamId) {
        if (uid <= 0) {
            LogFacade.error(this, "[addPlayer] wrong uid: %d", uid);
            return;
        }
        if (teamId == null) {
            teamId = "";
        }

        Types.SPKPlayer spkPlayer = playerList.get(uid);
        if (spkPlayer == null) {
            spkPlayer = new Types.SPKPlayer();
            spkPlayer.teamId = teamId;
            spkPlayer.uid = uid;
            playerList.put(uid, spkPlayer);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKPlayerUidUpdateCallback.class).onPlayerUidUpdate(uid);
        } else {
            spkPlayer.teamId = TextUtils.isEmpty(teamId) ? spkPlayer.teamId : teamId;
        }
        LogFacade.debug(this, "[addPlayer1] player list: %s", LogUtil.jsonForDebug(playerList));
    }

    public void clearPlayerList() {
        playerList.clear();
    }

    public long getIntimacyUid() {
        return getCommonTargetUid();
    }

    public long getImTargetUid() {
        return getCommonTargetUid();
    }

    public long getStatisticTargetUid(){
        return getCommonTargetUid();
    }

    public long getGameJoinTargetUid() {
        return getCommonTargetUid();
    }

    /**
     * In mode 3 this returns the current user's first teammate, or 0 if there is none. In other
     * modes it scans every key and keeps the last positive one that is not the current user, so
     * among several other players the largest uid wins; it returns -1 if there is no such key.
     */
    public long getCommonTargetUid() {
        long targetUid = -1;
        if (mGameMode == 3) {
            targetUid = getFirstTeammate(NativeMapModel.myUid());
        } else {
            for (int i = 0; i < playerList.size(); i++) {
                long key = playerList.keyAt(i);
                if ((key > 0) && (key != NativeMapModel.myUid())) {
                    targetUid = key;
                }
            }
        }
        LogFacade.debug(this, "get common target uid: %d", targetUid);
        return targetUid;
    }

    /**
     * Same scan as the non-mode-3 branch of getCommonTargetUid, but applied in every game mode.
     */
    public long get1V1TargetUid() {
        long targetUid = -1;
        for (int i = 0; i < playerList.size(); i++) {
            long key = playerList.keyAt(i);
            if ((key > 0) && (key != NativeMapModel.myUid())) {
                targetUid = key;
            }
        }
        return targetUid;
    }

    /**
     * Returns the first positive uid among the teammates, or 0 when the user has no team id or no
     * positive teammate.
     */
    public long getFirstTeammate(long uid) {
        LogFacade.debug(this, "[getFirstTeammate] player list: %s", LogUtil.jsonForDebug(playerList));
        List<Long> uidList = getTeammateList(uid);
        if (FP.size(uidList) > 0) {
            for (Long l : uidList) {
                if (l > 0) {
                    return l;
                }
            }
        }
        return 0;
    }

    public List<Long> getTeammateList(long myUid) {
        LogFacade.debug(this, "[getMyTeammate] player list: %s", LogUtil.jsonForDebug(playerList));
        List<Long> teammates = getTeamMembers(myUid);
        if (!FP.empty(teammates)) {
            // Passing a Long removes the element equal to the uid; an int argument would call
            // List.remove(int) and remove by index instead.
            teammates.remove(Long.valueOf(myUid));
        }
        return teammates;
    }

    public List<Long> getTeamMembers(long uid) {
        LogFacade.debug(this, "[getTeamMembers] player list: %s", LogUtil.jsonForDebug(playerList));
        List<Long> teammates = new ArrayList<>();

        // A uid that is absent from the table or has an empty team id yields an empty list.
        // Otherwise the list holds the uid itself plus every player with the same team id, in
        // ascending uid order.
        Types.SPKPlayer spkPlayer = playerList.get(uid);
        String teamId = spkPlayer == null ? "" : spkPlayer.teamId;
        if (!TextUtils.isEmpty(teamId)) {
            for (int i = 0; i < playerList.size(); i++) {
                Types.SPKPlayer player = playerList.valueAt(i);
                if ((player != null) && (!TextUtils.isEmpty(player.teamId)) && (teamId.equals(player.teamId))) {
                    teammates.add(player.uid);
                }
            }
        }
        return teammates;
    }

    public List<Long> getOtherTeamMember(long uid) {
        LogFacade.debug(this, "[getOtherTeamMember] player list: %s", LogUtil.jsonForDebug(playerList));
        List<Long> otherTeamMembers = new ArrayList<>();

        Types.SPKPlayer spkPlayer = playerList.get(uid);
        String teamId = spkPlayer != null ? spkPlayer.teamId : "";
        if (!TextUtils.isEmpty(teamId)) {
            for (int i = 0; i < playerList.size(); i++) {
                Types.SPKPlayer player = playerList.valueAt(i);
                // Players with an empty team id are left out of both this list and the teammate
                // list.
                if ((player != null) && (!TextUtils.isEmpty(player.teamId)) && (!player.teamId.equals(teamId))) {
                    otherTeamMembers.add(player.uid);
                }
            }
        }
        return otherTeamMembers;
    }

    public String getTeamId(long uid) {
        if (playerList != null) {
            Types.SPKPlayer spkPlayer = playerList.get(uid);
            if (spkPlayer != null) {
                return spkPlayer.teamId;
            }
        }
        return "";
    }

    /**
     * Returns the live table rather than a copy, so a caller's changes affect every later lookup.
     */
    public  LongSparseArray<Types.SPKPlayer> getPlayerList() {
        return playerList;
    }

    /**
     * Builds a new list but holds the stored player objects themselves, in ascending uid order, so
     * changes to those objects show in the table.
     */
    public List<Types.SPKPlayer> getAllPlayersList () {
        List<Types.SPKPlayer> playerList = new ArrayList<>();
        if (this.playerList != null) {
            for (int i = 0; i < this.playerList.size(); i++) {
                playerList.add(this.playerList.valueAt(i));
            }
        }
        return playerList;
    }

    public boolean isMyTeam(String teamId) {
        // Compares the given id with the team id stored for the current user, or with the empty
        // default when the user is not in the table.
        return StringUtils.equal(teamId, getTeamId(NativeMapModel.myUid()));
    }

    public List<Long> getAllPlayers() {
        List<Long> playerUidList = new ArrayList<>();
        if (playerList != null) {
            for (int i = 0; i < playerList.size(); i++) {
                long uid = playerList.keyAt(i);
                if (uid > 0) {
                    playerUidList.add(uid);
                }
            }
        }
        // The current user is appended when missing, so the list always holds at least that uid,
        // even when the table is empty.
        if (!playerUidList.contains(NativeMapModel.myUid())) {
            playerUidList.add(NativeMapModel.myUid());
        }
        return playerUidList;
    }
}
