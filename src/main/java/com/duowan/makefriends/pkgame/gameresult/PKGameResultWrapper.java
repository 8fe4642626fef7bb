/*
 * Carries one game result together with a grade summary and a win-point notify, and each of those
 * two can have a fake fallback. The getters return the real value when it is set and the fake one
 * otherwise, while hasGradeSummary, hasWinPointNotify and isCompelete look only at real values, so
 * a caller can tell that placeholders are being shown. For example, with gradeSummary null and a
 * fake set, getGradeSummary returns the fake, and both hasGradeSummary and isCompelete return
 * false.
 */
package com.duowan.makefriends.pkgame.gameresult;

import nativemap.java.Types;

public class PKGameResultWrapper {
    private Types.SPKGameResult gameResult;
    private Types.SPKUserGradeSummary gradeSummary;
    private Types.SPKUserGradeSummary fakeGradeSummary;
    private Types.SPKWinPointNotify winPointNotify;
    private Types.SPKWinPointNotify fakeWinPointNotify;

    // 是否两个数据都拿到了
    public boolean isCompelete() {
        return gradeSummary != null && winPointNotify != null;
    }

    public Types.SPKUserGradeSummary getGradeSummary() {
        // May still return null if neither the real nor the fake summary was set.
        return gradeSummary != null ? gradeSummary : fakeGradeSummary;
    }

    public void setGradeSummary(Types.SPKUserGradeSummary gradeSummary) {
        this.gradeSummary = gradeSummary;
    }

    public void setFakeGradeSummary(Types.SPKUserGradeSummary gradeSummary) {
        this.fakeGradeSummary = gradeSummary;
    }

    public boolean hasGradeSummary() {
        return gradeSummary != null;
    }

    public boolean hasWinPointNotify() {
        return winPointNotify != null;
    }

    public Types.SPKWinPointNotify getWinPointNotify() {
        // Same rule as for the grade summary: the real notify if present, else the fake one, else
        // null.
        return winPointNotify != null ? winPointNotify : fakeWinPointNotify;
    }

    public void setWinPointNotify(Types.SPKWinPointNotify winPointNotify) {
        this.winPointNotify = winPointNotify;
    }

    public void setFakeWinPointNotify(Types.SPKWinPointNotify winPointNotify) {
        this.fakeWinPointNotify = winPointNotify;
    }

    public Types.SPKGameResult getGameResult() {
        return gameResult;
    }

    public void setGameResult(Types.SPKGameResult gameResult) {
        this.gameResult = gameResult;
    }
}
