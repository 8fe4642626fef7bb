/*
 * Keeps a snapshot of a finished werewolf-style game so result screens can read it after the live
 * model moves on. cache() copies seat roles and states, the players, my seat and role, game id,
 * region, watcher flag, result and the two word strings out of the live model and the finish info.
 * The team builders, seat queries and audio pickers then read only these fields. A separate
 * counter gates delivery of a cached finish info: callers add flags to delay it, and
 * checkFinishDelay passes the info once to IGameFinish observers when the count reaches zero or
 * below.
 */
package com.duowan.makefriends.werewolf;

import android.graphics.Bitmap;

import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.Types;

import org.jetbrains.annotations.NotNull;

public class WerewolfResultModel extends VLModel {

    static final String TAG = "WerewolfResultModel";
    /**
     * Starts as twelve empty slots; cache() swaps in an array sized to the live model's seats, and
     * every seat-range check below uses the current length.
     */
    public WerewolfModel.WerewolfSeatStatus[] cacheSeatStatus = new WerewolfModel.WerewolfSeatStatus[12];
    public List<Types.SWerewolfPlayerInfo> cachePlayers;
    public int cacheMySeat = -1;
    public int cacheMyRole = 0;
    public int cacheGameType = -1;

    public long cacheGameId = -1;
    public int cacheGameRegion = -1;
    public int cacheGameResult = -1;

    public boolean cacheIsWatching = false;

    public String wolfRoleWord = "";
    public String manRoleWord = "";

    public Types.SGameFinishInfo cacheGameFinishInfo;
    public List<Types.SGuardMissionResult> cacheGuardMissionResult;

    /**
     * Writes the bitmap as a JPEG at quality 80 under fileName in the temp directory, deleting any
     * earlier file of that name first, and returns its absolute path; a null bitmap or any
     * exception returns an empty string, so callers must test for it.
     */
    public static String saveImage(Bitmap bitmap, String fileName) {
        String path = "";
        if (bitmap == null) {
            LogFacade.error(TAG, "[saveImage] bmp null");
        } else {
            File dir = new File(YYFileUtils.getYYTempDir());
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                path = file.getAbsolutePath();
            } catch (Exception e) {
                LogFacade.exception(TAG, "save image fail", e);
            }
        }
        return path;
    }

    /**
     * A missing or non-positive stored start time falls back to the current clock, so the string
     * is never built from zero.
     */
    public String getStartTimeStr() {
        long startTime = PreferenceUtil.getGameStartTime(cacheGameId);
        if (startTime <= 0){
            LogFacade.error(TAG, "[getStartTimeStr] wrong start time: %d", startTime);
            startTime = System.currentTimeMillis();
        }
        return TimeUtil.milliseconds2DateString2(startTime);
    }

    public String getGameName() {
        return WerewolfGameTypeUtils.getGameTypeStr(WerewolfModel.instance.getGameTemplate(), cacheGameType);
    }

    public static void setStartTime(long startTime) {
        PreferenceUtil.saveGameStartTime(startTime);
    }

    public void cache(Types.SGameFinishInfo sGameFinishInfo, IWWModelInterface model){
        WerewolfModel.WerewolfSeatStatus[] seatStatusArr = model.getSeatStatus();
        cachePlayers = model.getPlayers();
        cacheMySeat = model.getMySeatIndex();
        // A fresh array sized to the live one replaces the old snapshot, so slots from an earlier,
        // larger game do not linger.
        cacheSeatStatus = new WerewolfModel.WerewolfSeatStatus[seatStatusArr.length];
        cacheGameType = model.getGameMode();
        // Templates 2 and 3 override the model's mode with the fixed types 100 and 200, which
        // getGameName passes on together with the template.
        if (WerewolfModel.instance.getGameTemplate() == 2) {
            cacheGameType = 100;
        } else if (WerewolfModel.instance.getGameTemplate() == 3) {
            cacheGameType = 200;
        }
        cacheGameRegion = model.getGameRegion();
        cacheMyRole = model.getMyRole();
        cacheGameId = model.getGameID();
        wolfRoleWord = sGameFinishInfo.wolfWords;
        manRoleWord = sGameFinishInfo.villegeWords;
        cacheIsWatching = model.imWatcher();
        cacheGameResult = sGameFinishInfo.gameResult;

        // Each seat is copied into a new object holding only role and seatStatus, so later changes
        // to the live seat objects leave the snapshot alone; null seats stay null.
        for (int i = 0; i < cacheSeatStatus.length; i++) {
            WerewolfModel.WerewolfSeatStatus status = seatStatusArr[i];
            if (status != null) {
                WerewolfModel.WerewolfSeatStatus dst = new WerewolfModel.WerewolfSeatStatus();
                dst.role = status.role;
                dst.seatStatus = status.seatStatus;
                cacheSeatStatus[i] = dst;
            }
        }

        // Reset first so a game whose model is not a guard model does not keep the previous game's
        // mission results.
        cacheGuardMissionResult = null;
        if (model instanceof IWWModelInterface.IWGuardModel) {
            cacheGuardMissionResult = ((IWWModelInterface.IWGuardModel)model).getGuardMissionResult();
        }
    }

    /**
     * A cached seat is kept when isTeamMate(mySeat, role) differs from isWinner: with isWinner
     * true the seats judged not mates of mySeat are kept, with false the mates. mySeat 0 keeps no
     * seats, and a result other than 1, 2 or 11 returns an empty outer list.
     */
    public List<List<WerewolfSeatStatusWrapper>> getTeam(int mySeat, int gameResult, boolean isWinner) {
        List<WerewolfSeatStatusWrapper> allMates = new ArrayList<>();
        if (mySeat != 0 && cacheSeatStatus != null){
            for (int i = 0; i < cacheSeatStatus.length; i++) {
                WerewolfModel.WerewolfSeatStatus seatStatus = cacheSeatStatus[i];
                if (seatStatus != null && isTeamMate(mySeat, seatStatus.role, gameResult) == !isWinner) {
                    allMates.add(new WerewolfSeatStatusWrapper(i, seatStatus));
                }
            }
        }

        List<List<WerewolfSeatStatusWrapper>> teamMates = new ArrayList<>();
        switch (gameResult) {
            case 1:
            case 2:
            case 11:{
                // When isWolf(mySeat) matches isWinner the outer list gets two groups, gods
                // (target 3) then villagers (target 2); otherwise a single wolf group (target 1).
                if (isWolf(mySeat) == isWinner) {
                    teamMates.add(getTeamMateSortList(3, allMates));
                    teamMates.add(getTeamMateSortList(2, allMates));
                } else {
                    teamMates.add(getTeamMateSortList(1, allMates));
                }
                break;
            }
            default:
                LogFacade.error(TAG, "[getTeam], with wrong result: %d", gameResult);
        }
        return teamMates;
    }

    @NotNull
    public List<WerewolfSeatStatusWrapper> getTeamMateSortList(int targetRole, List<WerewolfSeatStatusWrapper> allMates) {
        // Never returns null; null allMates or targetRole 0 gives an empty list. Matches keep
        // input order within the alive and dead groups: for alive A, dead B, alive C the list
        // grows [A], then [A,B], then C is inserted at 2 - 1 = 1, giving [A,C,B].
        LinkedList<WerewolfSeatStatusWrapper> res = new LinkedList<>();
        if (allMates != null && targetRole != 0) {
            int deadCount = 0;
            for (WerewolfSeatStatusWrapper teamMate : allMates) {
                if (teamMate != null && teamMate.seatStatus.role != 0
                        && ((isWolf(targetRole) && isWolf(teamMate.seatStatus.role))
                        || (isGod(targetRole) && isGod(teamMate.seatStatus.role))
                        || (isVillager(targetRole) && isVillager(teamMate.seatStatus.role)))) {
                    // 死亡的排在最后，存活的插在死亡的之前
                    if (teamMate.seatStatus.seatStatus == 3) {
                        ++deadCount;
                        res.addLast(teamMate);
                    } else {
                        res.add(res.size() - deadCount, teamMate);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Both or neither value must equal the wolf value 1, and a zero on either side is never a
     * mate; gameResult is not consulted.
     */
    boolean isTeamMate(int mySeatIndex, int role, int gameResult) {
        boolean isTeamMate = isWolf(mySeatIndex) == isWolf(role);
        if (mySeatIndex == 0 || role == 0) {
            isTeamMate = false;
        }
        return isTeamMate;
    }

    public static boolean isWolf(int seatIndex) {
        return seatIndex == 1;
    }

    /**
     * Any value other than 0, 1 and 2 counts as god, negatives included, so the 3 passed by
     * getTeam lands here.
     */
    public static boolean isGod(int seatIndex) {
        return seatIndex != 0 && seatIndex != 2 && !isWolf(seatIndex);
    }

    public static boolean isVillager(int seatIndex) {
        return seatIndex == 2;
    }

    public static class WerewolfSeatStatusWrapper {
        public int seat;
        public WerewolfModel.WerewolfSeatStatus seatStatus;

        public WerewolfSeatStatusWrapper(int seat, WerewolfModel.WerewolfSeatStatus seatStatus) {
            this.seat = seat;
            this.seatStatus = seatStatus;
        }
    }

    public int getMyRole() {
        return cacheMyRole;
    }

    /**
     * Watchers report 2, the villager value, so ImWolf is always false for them.
     */
    public int getMyRoleWithWatcher() {
        return imWatcher() ? 2 : getMyRole();
    }

    public boolean ImWolf() {
        return isWolf(getMyRoleWithWatcher());
    }

    public boolean imWatcher() {
        return cacheIsWatching;
    }

    public int getGameType() {
        return cacheGameType;
    }

    /**
     * Only result 2 is a wolf win; any other result, 11 included, counts as a win for non-wolves:
     * isWin(2, 11) is true, isWin(1, 11) is false.
     */
    public static boolean isWin(int mRole, int result) {
        boolean isWolf = isWolf(mRole);
        boolean isWolfWin = (result == 2);
        return isWolfWin ? isWolf : !isWolf;
    }

    /**
     * The range comes from the seat-status array, so this needs cachePlayers to hold at least that
     * many entries; a null list or null entry gives -1.
     */
    public long getUidBySeat(int seat) {
        return isValidateSeat(seat) && cachePlayers != null && cachePlayers.get(seat) != null ?
                cachePlayers.get(seat).uid : -1;
    }

    public boolean isDeath(int seat) {
        return isValidateSeat(seat) && cacheSeatStatus[seat] != null && cacheSeatStatus[seat].seatStatus == 3;
    }

    public boolean isValidateSeat(int seatId) {
        return seatId >= 0 && seatId < cacheSeatStatus.length;
    }

    public int getRole(int upMikeId) {
        return isValidateSeat(upMikeId) && cacheSeatStatus[upMikeId] != null ? cacheSeatStatus[upMikeId].role : 0;
    }

    /**
     * Spy and guard games use their own numeric audio ids and are checked in that order before the
     * werewolf default; a result the chosen switch does not match leaves audio empty, and the
     * empty string is still passed to play.
     */
    public void playGameResultAudio() {
        String audio = "";
        if (SpyModel.instance != null && SpyModel.instance.isSpyGame()) {
            switch (cacheGameResult) {
                case 1:
                    audio = "1007";
                    break;
                case 2:
                    audio = "1008";
                    break;
                case 11:
                    audio = "1012";
                    break;
            }
        } else if (GuardModel.instance != null && GuardModel.instance.isGuardGame()) {
            switch (cacheGameResult) {
                case 1:
                    audio = "1025";
                    break;
                case 2:
                    audio = "1026";
                    break;
            }
        } else {
            switch (cacheGameResult) {
                case 1: {
                    // A wolf who played hears the wolf-fail clip; everyone else, watchers
                    // included, hears the win clip.
                    if (ImWolf() && !cacheIsWatching)
                        audio = WerewolfTypes.WEREWOLF_WOLF_FAIL;
                    else
                        audio = WerewolfTypes.WEREWOLF_RESULT_WIN;
                    break;
                }
                case 2:{
                    // A non-wolf who played hears the villager-fail clip; wolves and watchers hear
                    // the lose clip.
                    if (!ImWolf() && !cacheIsWatching)
                        audio = WerewolfTypes.WEREWOLF_MAN_FAIL;
                    else
                        audio = WerewolfTypes.WEREWOLF_RESULT_LOSE;
                    break;
                }
                case 11: {
                    audio = WerewolfTypes.WEREWOLF_RESULT_DRAW;
                    break;
                }
            }
        }
        LogFacade.info("WerewolfResultModel", "[playGameResultAudio], result: %d, mRole: %d, audio: %s",
                cacheGameResult, cacheMyRole, audio);
        WerewolfAudioManager.play(audio);
    }

    public void playResultSvgaAudio() {
        // Watchers always get the victory clip, whatever the result.
        boolean isWin = isWin(cacheMyRole, cacheGameResult) || cacheIsWatching;
        WerewolfAudioManager.play(isWin ? WerewolfTypes.WEREWOLF_VICTORY_SVGA : WerewolfTypes.WEREWOLF_DEFEAT_SVGA);
    }

    public void cacheFinishInfo(Types.SGameFinishInfo finishInfo) {
        cacheGameFinishInfo = finishInfo;
    }

    /** The last competition game's finish notify (null: none, or cleared when the next game joins). */
    public Types.SGameFinishNotify cacheCompetitionFinishNotify;

    public void cacheCompetitionFinish(Types.SGameFinishNotify notify) {
        cacheCompetitionFinishNotify = notify;
    }

    // 延迟游戏结束通知的计数标记
    public int finishDelayFlag = 0;

    /**
     * Each call first releases one flag, pairing with one earlier add. Two adds give 2: the first
     * check drops to 1 and waits, the second drops to 0, fetches and clears the info, and sends it
     * with timeOut multiplied by 1000. A further check finds nothing cached and sends nothing.
     */
    public void checkFinishDelay() {
        removeFinishDelayFlag();
        if(!isFinishDelay()) {
            Types.SGameFinishInfo finishInfo = fetchGameFinishInfo();
            if (finishInfo != null) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class)
                        .onGameFinish(finishInfo.gameResult, finishInfo.timeOut * 1000);
            }
        }
    }

    public void addFinishDelayFlag() {
        // A negative count left by surplus removals is reset first, so one add always leaves at
        // least 1.
        if (finishDelayFlag < 0) finishDelayFlag = 0;
        finishDelayFlag++;
        LogFacade.info(TAG, "[addFinishDelayFlag] flag: %d", finishDelayFlag);
    }

    public void removeFinishDelayFlag() {
        // No lower bound: removals beyond the adds push the count negative, which isFinishDelay
        // treats as not delayed.
        finishDelayFlag--;
        LogFacade.info(TAG, "[removeFinishDelayFlag] flag: %d", finishDelayFlag);
    }

    public boolean isFinishDelay() {
        LogFacade.info(TAG, "[isFinishDelay] flag: %d", finishDelayFlag);
        return finishDelayFlag > 0;
    }

    public void clearGameFinish() {
        cacheGameFinishInfo = null;
        finishDelayFlag = 0;
    }

    public Types.SGameFinishInfo fetchGameFinishInfo() {
        LogFacade.info(TAG, "[fetchGameFinishInfo] flag: %d", finishDelayFlag);
        // Take-once read: clearing the cache on fetch keeps the same info from being delivered
        // twice.
        Types.SGameFinishInfo result = cacheGameFinishInfo;
        cacheGameFinishInfo = null;
        return result;
    }
}
