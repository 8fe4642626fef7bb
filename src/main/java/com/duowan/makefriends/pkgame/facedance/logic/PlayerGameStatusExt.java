/*
 * Holds the game-specific fields carried as JSON in SPKPlayerGameStatus.ext, each mapped to its
 * JSON key through Gson's SerializedName. getExt parses that string and returns null for a null
 * status.
 */
package com.duowan.makefriends.pkgame.facedance.logic;

import com.duowan.makefriends.repository.JsonHelper;
import com.google.gson.annotations.SerializedName;

import nativemap.java.Types;

public class PlayerGameStatusExt {
    @SerializedName(value = "XXLComboCount")
    public int comboCount;

    @SerializedName(value = "XXLComboMaxCount")
    public int maxComboCount;

    @SerializedName(value = "XXLComboStoped")
    public boolean isComboStop;

    @SerializedName(value = "XXLDoubleScoreProgress")
    public int doubleScoreProgress;

    @SerializedName(value = "XXLSeqId")
    public long seqId;

    public static PlayerGameStatusExt getExt(Types.SPKPlayerGameStatus status) {
        return status != null ? JsonHelper.fromJson(status.ext, PlayerGameStatusExt.class) : null;
    }
}
