/*
 * Immutable description of a PK game invitation: the constructor fixes all six values, and the
 * getters are the only way to read them. toString prints every field except extraInfo.
 */
package com.duowan.makefriends.home.toast.data;

public class PkInviteToastData {

    private String gameId;
    private String pkId;
    private long targetUid;
    private String gameName;
    private double distance;
    private String extraInfo;

    /**
     * The argument order differs from the field order: gameName comes second and pkId third, so
     * swapping these two String arguments still compiles.
     */
    public PkInviteToastData(String gameId, String gameName, String pkId, long targetUid, double distance, String extraInfo) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.pkId = pkId;
        this.targetUid = targetUid;
        this.distance = distance;
        this.extraInfo = extraInfo;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPkId() {
        return pkId;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public String getGameName() {
        return gameName;
    }

    public double getDistance() {
        return distance;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        // The output labels pkId as PKId.
        return "PkInviteToastData{" +
                "gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", PKId='" + pkId + '\'' +
                ", targetUid=" + targetUid +
                ", distance=" + distance +
                '}';
    }
}
