/*
 * Pairs a native player status with its parsed ext, so callers read combo, double-score progress,
 * sequence id and score through getters that return defaults when a part is missing. newInstance
 * wraps a received status, and createEmptyStatus builds one for a given uid with an empty ext.
 */
package com.duowan.makefriends.pkgame.facedance.logic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nativemap.java.Types;

/**
 * 玩家游戏状态的本地封装
 */
public class PlayerGameStatusWrapper {

    public Types.SPKPlayerGameStatus gameStatus;
    public PlayerGameStatusExt ext;

    private PlayerGameStatusWrapper() {

    }

    @Nullable
    public static PlayerGameStatusWrapper newInstance(Types.SPKPlayerGameStatus status) {
        if (status == null) {
            return null;
        }

        PlayerGameStatusWrapper wrapper = new PlayerGameStatusWrapper();
        wrapper.gameStatus = status;
        wrapper.ext = PlayerGameStatusExt.getExt(status);
        return wrapper;
    }

    @NonNull
    public static PlayerGameStatusWrapper createEmptyStatus(long targetUid) {
        PlayerGameStatusWrapper wrapper = new PlayerGameStatusWrapper();
        wrapper.gameStatus = new Types.SPKPlayerGameStatus();
        wrapper.gameStatus.uid = targetUid;
        wrapper.ext = new PlayerGameStatusExt();
        return wrapper;
    }


    /**
     * -1 marks a missing ext, which the positive-seqId check in FacedanceLogic rejects.
     */
    public long getSeqId() {
        return ext != null ? ext.seqId : -1;
    }

    public int getCombo() {
        return ext != null ? ext.comboCount : 0;
    }

    public boolean isComboStop() {
        // A missing ext counts as a stopped combo, which goes with a combo of 0.
        return ext == null || ext.isComboStop;
    }

    public int getDoubleScoreProgress() {
        return ext != null ? ext.doubleScoreProgress : 0;
    }

    public int getScore() {
        return gameStatus != null ? gameStatus.score : 0;
    }

    public int getMaxCombo() {
        return ext == null ? 0 : ext.maxComboCount;
    }
}
