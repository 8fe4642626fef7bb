/*
 * Declares the query and command surface of the werewolf game model. It offers boolean checks on
 * seats, users, stage and mic, and getters for ids, counts, players, seat status and role. Its
 * void methods send or perform actions for the mic, watching, kicking and snatching roles. Seats
 * are addressed by int index and users by long uid, and getSeatIndexByUid and getUidBySeat map
 * between the two.
 */
package com.duowan.makefriends.werewolf;

import android.support.annotation.Nullable;

import java.util.List;

import nativemap.java.Types;

public interface IWWModelInterface {

    boolean isGameMaster();

    boolean isValidSeat(int seatIndex);

    boolean isValidUser(long uid);

    boolean isDead(int seatIndex);

    boolean isGamePlaying();

    boolean isShowDeadGuide();

    int getMySeatIndex();

    int getSeatPersonSize();

    void setIsInGameForResultDialog(boolean bool);

    boolean isInGameUntilResultDialogDismiss();

    long getGameID();

    long getGameSession();

    int getPlayersCount();

    int getPlayersReadyCount();

    List<Types.SWerewolfPlayerInfo> getPlayers();

    /**
     * Returns a plain array of WerewolfModel.WerewolfSeatStatus, so callers index it directly
     * rather than through a List.
     */
    WerewolfModel.WerewolfSeatStatus[] getSeatStatus();

    int getGameMode();

    int getMasterSeat();

    boolean isPrivateRoom();

    boolean isMyMic();

    void closeMyMic();

    void openMyMic();

    boolean canOpenMic();

    boolean isSpecialtyGameType();

    void restartGame();

    void quitGame();

    void tryQuitGame();

    boolean isMute();

    boolean isMuteTipsShowed();

    boolean isMySeat(int seat);

    long getUidBySeat(int seat);

    void sendMuteOther(boolean mute);

    int getWatcherCount();

    void sendChangeToWatch(boolean toWatch);

    void sendGetGameUserInfo(long uid);

    void sendGameMasterKick(int seatIndex, boolean isPerm);

    int getSpeakMode();

    int getReportGameType();

    void sendFetchFormWolvesTeam(String teamUid, List<Integer> seats);

    int getSeatIndexByUid(long uid);

    boolean imWatcher();

    boolean isSpeakStage();

    boolean isGiftStage();

    int getDay();

    int getMyRole();

    int joinGameByWay();

    void sendSnatchRole(int role, String openId, boolean succ);

    List<Long> getWatcherList();

    void sendFinishWords();

    int getGangUpPrice();

    int getGameRegion();

    interface IWGuardModel extends IWWModelInterface {
        /**
         * The guard variant may return null from getGuardMissionResult, so callers must check for
         * null before iterating.
         */
        @Nullable
        List<Types.SGuardMissionResult> getGuardMissionResult();

    }
}
