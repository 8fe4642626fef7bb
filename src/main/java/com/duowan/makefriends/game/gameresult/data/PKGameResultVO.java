/*
 * Collects the parts of one PK match result that arrive separately (the result info with its
 * player list, the grade summary and the win-point notice) and derives display values from them.
 * The constructor seeds a fallback grade from the rank service or the user's cached grade, and
 * sends a grade request when neither is usable. Each setter records whether its part arrived, and
 * isResultReady combines those flags. If enableDebug was called before construction, that one
 * instance fills itself with fixed sample data and ignores the three data setters. The own and
 * opponent entries are looked up lazily and cached.
 */
package com.duowan.makefriends.game.gameresult.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.protocol.nano.XhPkGrade.PKScoreItem;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo.PKGradeSeasonInheritInfo;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo.PKUserGradeSummary;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo.PKWinPointNotify;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PKGameResultVO {

    /**
     * Source-only constants for changeType; this class only stores and returns the value and never
     * acts on it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeType {
        int CHANGE_TYPE_DEFAULT = 0;
        int CHANGE_TYPE_WIN_POINT = 1;
        int CHANGE_TYPE_GRADE = 2;
    }
    private int changeType = ChangeType.CHANGE_TYPE_DEFAULT;
    private String gameId;
    private PGameResultInfo gameResultInfo;
    private PKUserGradeSummary gradeSummary;
    /**
     * Fallback grade from construction, returned by getGradeInfo2 only while no grade summary has
     * been set.
     */
    private XhPkGrade.PKGradeInfo tempGradeInfo;
    /**
     * Both has-flags feed isResultReady; each turns true only when its setter gets a non-null
     * value, or during debug setup.
     */
    private boolean hasGradeInfo = false;
    private PKWinPointNotify winPointNotify;
    private boolean hasWinPointNotify = false;
    private PGamePlayerInfo otherPlayer;
    private PGamePlayerInfo myPlayer;
    /**
     * Read once at construction; every player lookup compares entries against this uid.
     */
    private long myUid = Transfer.getImpl(ILogin.class).getMyUid();
    private boolean isDebugGameResult;
    private IGameRank gameRankApi = Transfer.getImpl(IGameRank.class);
    private long winner = -1;
    /**
     * Static one-shot switch shared by all instances and consumed by the next constructor.
     */
    private static boolean debugEnabled;

    public static void enableDebug(){
        debugEnabled = true;
    }

    public PKGameResultVO(String gameId) {
        this.gameId = gameId;
        // The flag is cleared at once, so only this instance gets sample data; isDebugGameResult
        // then makes setGameResultInfo, setWinPointNotify and setGradeSummary return early so live
        // data cannot overwrite it.
        if(debugEnabled){
            debugEnabled = false;
            isDebugGameResult = true;
            initDebugGameResultInfo();
            initDebugGradeSummary();
            initDebugWinPointNotify();
        }
        // Fallback grade chain: the rank service's grade first, then the user's own cached grade
        // if its uid matches and it has a grade; if both fail a grade request is sent and
        // tempGradeInfo stays null. This also runs in debug mode.
        PKGradeInfo result = Transfer.getImpl(IGameRank.class).getGradeInfo();
        if (result != null) {
            tempGradeInfo = result.toProto();
        } else {
            GradeInfo gradeInfo = Transfer.getImpl(IGame.class).getMyGradeInfo().getValue();
            if (gradeInfo != null && gradeInfo.uid == myUid && gradeInfo.grade != null) {
                tempGradeInfo = gradeInfo.grade.toProto();
            } else {
                Transfer.getImpl(IGameRank.class).sendGetGradeReq();
            }
        }
    }

    /**
     * Sample non-draw result in mode 1 where the current user wins against one fixed opponent, so
     * getGameResultState returns 1.
     */
    private void initDebugGameResultInfo() {
        gameResultInfo = new PGameResultInfo();
        gameResultInfo.pkId = System.currentTimeMillis();
        gameResultInfo.isDraw = false;
        gameResultInfo.playerList = new ArrayList<>();
        PGamePlayerInfo me = new PGamePlayerInfo();
        me.uid = Transfer.getImpl(ILogin.class).getMyUid();
        me.win = true;

        gameResultInfo.playerList.add(me);

        PGamePlayerInfo him = new PGamePlayerInfo();
        him.uid = 1370480498L;
        him.win = false;
        gameResultInfo.playerList.add(him);

        gameResultInfo.gameMode = 1;
    }

    /**
     * Sample summary with a star change of 1, so hasGradeChange is true, and two score items of
     * score 2 and rank 20 each, so getTotalScore gives 40.
     */
    private void initDebugGradeSummary() {
        gradeSummary = new PKUserGradeSummary();
        XhPkGrade.PKGradeInfo gradeInfo = new XhPkGrade.PKGradeInfo();
        gradeInfo.setGrade(2);
        gradeInfo.setScore(3);
        gradeInfo.setName("敏捷白银");
        gradeInfo.setAvatarUrl("");
        gradeInfo.setWinCount(3);
        gradeInfo.setLossCount(3);
        gradeInfo.setDrawCount(0);
        gradeInfo.setStreak(120);
        gradeInfo.setTotalScore(2);
        gradeSummary.gradeInfo = gradeInfo;

        List<PKScoreItem> scoreItemList = new ArrayList<>();
        PKScoreItem scoreItem1 = new PKScoreItem();
        scoreItem1.setScore(2);
        scoreItem1.setRank(20);
        scoreItem1.setName("胜利");
        scoreItemList.add(scoreItem1);
        PKScoreItem scoreItem2 = new PKScoreItem();
        scoreItem2.setScore(2);
        scoreItem2.setRank(20);
        scoreItem2.setName("完成游戏");
        scoreItemList.add(scoreItem2);
        gradeSummary.scoreItems = new PKScoreItem[scoreItemList.size()];
        scoreItemList.toArray(gradeSummary.scoreItems);

        gradeSummary.setGradeChange(0);
        gradeSummary.setGradeScore(2);
        gradeSummary.setStarChange(1);

        gradeSummary.setGradeName("");

        hasGradeInfo = true;
    }

    /**
     * Sample notice; with the sample result and summary already set, the instance is ready at
     * once.
     */
    private void initDebugWinPointNotify() {
        winPointNotify = new PKWinPointNotify();
        winPointNotify.gameId = "caihongmao";
        winPointNotify.setWinPoint(130);
        winPointNotify.setWinPointChange(20);
        winPointNotify.setChangeTip("");
        hasWinPointNotify = true;
    }

    /**
     * Needs result info and a grade summary, plus a real win-point notice unless the game mode is
     * 2. Example: mode 2 with a summary is ready even if setWinPointNotify was only called with
     * null; mode 1 in the same state is not.
     */
    public boolean isResultReady() {
        return gameResultInfo != null &&
                (hasGradeInfo && (hasWinPointNotify || getGameResultType() == 2));
    }

    public void setGameResultInfo(PGameResultInfo gameResultInfo) {
        if (isDebugGameResult) {
            return;
        }
        this.gameResultInfo = gameResultInfo;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public PGamePlayerInfo getMyPlayer() {
        // Returns the entry cached earlier, else scans for the first entry whose positive uid
        // equals myUid. A miss leaves myPlayer null, so the next call scans again.
        if (myPlayer != null || gameResultInfo == null || gameResultInfo.playerList == null) {
            return myPlayer;
        }
        for (PGamePlayerInfo obj : gameResultInfo.playerList){
            if (obj != null && obj.uid > 0 && obj.uid == myUid) {
                myPlayer = obj;
                break;
            }
        }
        return myPlayer;
    }

    public PGamePlayerInfo getOtherPlayer() {
        if (otherPlayer != null || gameResultInfo == null || gameResultInfo.playerList == null) {
            return otherPlayer;
        }
        // The own entry is found first because in mode 3 the chosen player must share its team.
        PGamePlayerInfo tmpMe = null;
        for (PGamePlayerInfo obj : gameResultInfo.playerList){
            if (obj != null && obj.uid > 0 && obj.uid == myUid) {
                tmpMe = obj;
                break;
            }
        }
        for (PGamePlayerInfo obj : gameResultInfo.playerList){
            if (obj == null || obj.uid <= 0 || obj.uid == myUid) {
                continue;
            }
            // Without an own entry, or outside mode 3, the first other valid entry is taken; in
            // mode 3 only a player with the same non-empty teamId is taken. Example: mode 3, me in
            // team A, list [B-player, A-player] gives the A-player; with no such player the result
            // stays null and is searched again next call.
            if(tmpMe == null){
                otherPlayer = obj;
                break;
            }else{
                if(gameResultInfo.gameMode != 3){
                    otherPlayer = obj;
                    break;
                }
                else{
                    if(!TextUtils.isEmpty(obj.teamId) && TextUtils.equals(obj.teamId,tmpMe.teamId)){
                        otherPlayer = obj;
                        break;
                    }
                }
            }
        }
        return otherPlayer;
    }

    public long getOpponentUid() {
        if(getOtherPlayer() == null){
            return -1;
        }
        return getOtherPlayer().uid;
    }

    public int getGameResultType() {
        return gameResultInfo != null ? gameResultInfo.gameMode : -1;
    }

    // 返回值：1 胜利，2 失败，3 平局
    public int getGameResultState() {
        if (gameResultInfo != null) {
            if(gameResultInfo.isDraw){
                return 3;
            }
            // 模式3下任一方赢即胜利；其他模式自己赢或对方输即胜利
            boolean isWin = false;
            PGamePlayerInfo me = getMyPlayer();
            PGamePlayerInfo other = getOtherPlayer();
            if (gameResultInfo.gameMode == 3) {
                if ((me != null && me.win) || (other != null && other.win)) {
                    isWin = true;
                }
            }else{
                // Example outside mode 3: no own entry and an opponent whose win is false gives 1;
                // own win false and no opponent entry gives 2.
                if ((me != null && me.win) || (other != null && !other.win)) {
                    isWin = true;
                }
            }
            return isWin ? 1 : 2;
        } else {
            SLog.e("PKGameResultVO", "[getPKGameResult] null result info");
        }

        // Without result info the error is logged and a win (1) is still reported.
        return 1;
    }

    public int getResultFlag() {
        return gameResultInfo == null ? 0 : gameResultInfo.coopGameScore;
    }

    /**
     * Uids in list order, skipping null entries and uids of 0 or below; empty before result info
     * arrives.
     */
    public List<Long> getPlayerUids() {
        List<Long> uids = new ArrayList<>();
        if (gameResultInfo != null && gameResultInfo.playerList != null) {
            for (PGamePlayerInfo obj : gameResultInfo.playerList) {
                if (obj != null && obj.uid > 0) {
                    uids.add(obj.uid);
                }
            }
        }
        return uids;
    }

    @Nullable
    public XhPkGrade.PKGradeInfo getGradeInfo2() {
        // Once a summary is set its gradeInfo is returned even when that field is null, so the
        // fallback tempGradeInfo is no longer used.
        if (gradeSummary != null) {
            return gradeSummary.gradeInfo;
        }
        return tempGradeInfo;
    }

    public int getGradeScore() {
        return gradeSummary != null ? gradeSummary.getGradeScore() : 0;
    }

    public boolean hasGradeChange() {
        // Only positive grade or star changes count; a drop in either gives false.
        return gradeSummary != null && (gradeSummary.getGradeChange() > 0 || gradeSummary.getStarChange() > 0);
    }

    public boolean hasValidGradeInfo() {
        // True only when the season inherit info has both an old and a new grade, each with a
        // grade value other than 0.
        return gradeSummary != null &&
                gradeSummary.seasonInheritInfo != null &&
                gradeSummary.seasonInheritInfo.oldGradeInfo != null &&
                gradeSummary.seasonInheritInfo.oldGradeInfo.getGrade() != 0 &&
                gradeSummary.seasonInheritInfo.newGradeInfo != null &&
                gradeSummary.seasonInheritInfo.newGradeInfo.getGrade() != 0;
    }

    @Nullable
    public PKGradeSeasonInheritInfo getGradeSeasonInheritInfo() {
        return gradeSummary != null ? gradeSummary.seasonInheritInfo : null;
    }

    public String getGradeName() {
        return gradeSummary != null && gradeSummary.getGradeName() != null ? gradeSummary.getGradeName() : "";
    }

    public List<PKScoreItem> getScoreItems() {
        // Arrays.asList gives a fixed-size view over the proto array, so add or remove throw;
        // without items a new empty list is returned.
        return gradeSummary != null && gradeSummary.scoreItems != null ? Arrays.asList(gradeSummary.scoreItems) : new ArrayList<>();
    }

    @Nullable
    public PKWinPointNotify getWinPointNotify() {
        return winPointNotify;
    }

    public void setWinPointNotify(PKWinPointNotify winPointNotify) {
        if (isDebugGameResult) {
            return;
        }
        SLog.info("PKGameResultVO", "[setWinPointNotify] winPointNotify: %s", winPointNotify);
        // The flag is taken from the argument before it is replaced, so a null call stores a
        // placeholder yet keeps the notice counted as missing for isResultReady, while hasWinPoint
        // still returns true.
        hasWinPointNotify = winPointNotify != null;
        if(winPointNotify == null){
            winPointNotify = new PKWinPointNotify();
            winPointNotify.gameId = gameId;
            // Cached win point clamped at 0, e.g. a cached -1 shows as 0, with no change and an
            // empty tip.
            winPointNotify.setWinPoint(Math.max(gameRankApi.getWinPointCache(gameId),0));
            winPointNotify.setWinPointChange(0);
            winPointNotify.setChangeTip("");
        }
        this.winPointNotify = winPointNotify;
    }

    public int getGradeLevel() {
        // Reads winCount from the summary's grade info, 0 when either is absent.
        return gradeSummary != null && gradeSummary.gradeInfo != null ? gradeSummary.gradeInfo.getWinCount() : 0;
    }

    public String getGameId() {
        return gameId == null ? "" : gameId;
    }

    public int getTotalScore() {
        List<PKScoreItem> scoreItemList = getScoreItems();
        int finalGameScore = 0;
        if(scoreItemList == null){
            return finalGameScore;
        }
        // Sums the rank of each non-null item, but any item whose score is exactly 1 makes the
        // whole total 0. Example: two items of rank 20 with score 2 give 40; adding an item with
        // score 1 gives 0.
        for (PKScoreItem scoreItem : scoreItemList) {
            if (scoreItem == null) {
                continue;
            }
            if (scoreItem.getScore() == 1) {
                return 0;
            }
            finalGameScore += scoreItem.getRank();
        }
        return finalGameScore;
    }

    public boolean hasWinPoint() {
        return winPointNotify != null;
    }

    public int getWinPoints() {
        return winPointNotify != null ? winPointNotify.getWinPointChange() : 0;
    }

    public int getWinPointLevel() {
        return winPointNotify != null ? winPointNotify.getWinPoint() : 0;
    }

    public String getWinPointText() {
        return winPointNotify != null && winPointNotify.getChangeTip() != null ? winPointNotify.getChangeTip() : "";
    }

    public PKUserGradeSummary getGradeSummary() {
        return gradeSummary;
    }

    public void setGradeSummary(PKUserGradeSummary gradeChangeInfo) {
        if (isDebugGameResult) {
            return;
        }
        SLog.info("PKGameResultVO", "[setGradeSummary] gradeChangeInfo: %s", gradeChangeInfo != null && gradeChangeInfo.gradeInfo != null ? PKGradeInfo.fromProto(gradeChangeInfo.gradeInfo) : "null");
        // A null summary clears grade data and marks it missing again, so isResultReady returns
        // false.
        hasGradeInfo = gradeChangeInfo != null;
        gradeSummary = gradeChangeInfo;
    }

    public long getResultTime() {
        return gameResultInfo == null ? 0 : gameResultInfo.pkId;
    }

    @Override
    public String toString() {
        return "{" +
                "\"changeType\":" + changeType +
                ",\"gameId\":\"" + gameId + '\"' +
                ",\"gameResultInfo\":" + gameResultInfo +
                ",\"gradeSummary\":" + gradeSummary +
                ",\"tempGradeInfo\":" + tempGradeInfo +
                ",\"hasGradeInfo\":" + hasGradeInfo +
                ",\"winPointNotify\":" + winPointNotify +
                ",\"hasWinPointNotify\":" + hasWinPointNotify +
                ",\"otherPlayer\":" + otherPlayer +
                ",\"myPlayer\":" + myPlayer +
                ",\"myUid\":" + myUid +
                ",\"isDebugGameResult\":" + isDebugGameResult +
                ",\"gameRankApi\":" + gameRankApi +
                ",\"winner\":" + winner +
                '}';
    }

}
