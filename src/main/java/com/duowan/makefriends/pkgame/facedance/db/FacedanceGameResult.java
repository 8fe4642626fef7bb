package com.duowan.makefriends.pkgame.facedance.db;

import com.duowan.makefriends.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The result of one face-dance game played from a chat: who with, which chat message started it,
 * the score and its level (0-3, see FacedanceLogic.getScoreLevel), the best combo, the match rate
 * and the best and worst face. Kept per user in the database so the chat can show it later.
 */
@DatabaseTable
public class FacedanceGameResult {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(index = true)
    private long targetUid;
    @DatabaseField(index = true)
    private long msgId;
    @DatabaseField
    private int score;
    @DatabaseField
    private int level;
    @DatabaseField
    private int maxCombo;
    @DatabaseField
    private float matchRate;
    @DatabaseField
    private int bestFaceType;
    @DatabaseField
    private int worstFaceType;
    @DatabaseField
    private boolean gameFinish;

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxCombo() {
        return maxCombo;
    }

    public void setMaxCombo(int maxCombo) {
        this.maxCombo = maxCombo;
    }

    public float getMatchRate() {
        return matchRate;
    }

    public void setMatchRate(float matchRate) {
        this.matchRate = matchRate;
    }

    public int getBestFaceType() {
        return bestFaceType;
    }

    public void setBestFaceType(int bestFaceType) {
        this.bestFaceType = bestFaceType;
    }

    public int getWorstFaceType() {
        return worstFaceType;
    }

    public void setWorstFaceType(int worstFaceType) {
        this.worstFaceType = worstFaceType;
    }

    public boolean isGameFinish() {
        return gameFinish;
    }

    public void setGameFinish(boolean gameFinish) {
        this.gameFinish = gameFinish;
    }

    /** A finished game's result (FacedanceIMResultDialog.test shows one). */
    public static FacedanceGameResult newInstance(long msgId, long targetUid, float matchRate, int bestFaceType, int worstFaceType,
                                                  int maxCombo, int score, int level) {
        FacedanceGameResult result = new FacedanceGameResult();
        result.msgId = msgId;
        result.targetUid = targetUid;
        result.matchRate = matchRate;
        result.bestFaceType = bestFaceType;
        result.worstFaceType = worstFaceType;
        result.maxCombo = maxCombo;
        result.score = score;
        result.level = level;
        result.gameFinish = true;
        return result;
    }

    /** Title image: the best-face title for a winning level (2 or more), else the worst-face one. */
    public int getTitleRes() {
        return level >= 2 ? R.drawable.ww_fd_result_best_face_title : R.drawable.ww_fd_result_worst_face_title;
    }
}
