/*
 * Listener interfaces for competition events, grouped in one outer interface. Screens implement
 * the ones they need and register with NotificationCenter, as CompetitionWaitDialog does. Request
 * responses take a Types.TRoomResultType first, and the payload is read only when that code fits
 * the caller's logic. The other listeners are plain notifications for dialog hiding, rank, player
 * count, score and reward updates.
 */
package com.duowan.makefriends.competition;

import java.util.List;

import nativemap.java.Types;

public interface ICompetitionCallBack {
    public interface ICompetitionAttend {
        /**
         * res carries a join flag; a false join makes CompetitionWaitDialog hide its match view.
         */
        public abstract void onCompetitionAttend(Types.TRoomResultType result,
                                                 Types.SCompetitionAttendResult res);
    }

    public interface ICompetitionChangeRate {
        /**
         * Interface methods are implicitly public, so leaving out the public modifier changes
         * nothing.
         */
        abstract void onCompetitionChangeRate(Types.TRoomResultType result,
                                              int rate);
    }

    public interface ICompetitionQueryScore {
        public abstract void onCompetitionQueryScore(Types.TRoomResultType result,
                                                     List<Types.SCompetitionQueryScoreItem> scores);
    }

    public interface ICompetitionGetPanelInfo {
        public abstract void onCompetitionGetPanelInfo(Types.TRoomResultType result,
                                                       Types.SCompetitionPanelInfoResult res);
    }

    public interface ICompetitionBrief {
        public abstract void onCompetitionBrief(Types.TRoomResultType result,
                                                Types.SCompetitionBriefResult briefResult);

    }

    /**
     * CompetitionWaitDialog handles this by hiding its match view; it does not dismiss the
     * fragment.
     */
    public interface ICompetitionDialogHideCallback {
        void onCompetitionDialogHideCallback();
    }

    public interface ICompetitionResultDialogHideCallback {
        void onCompetitionResultDialogHideCallback();
    }

    /**
     * Unlike the hide callback, this one makes CompetitionWaitDialog fully dismiss itself.
     */
    public interface ICompetitionWaitDialogDismissCallBack {
        void onCompetitionWaitDialogDismissCallback();
    }

    public interface ICompetitionRankCallback {
        void onCompetitionRankCallback(Types.SGameRankNotify gameRankNotify);
    }

    public interface ICompetitionPlayerCountCallback {
        void onCompetitionPlayerCountCallback(Types.SPlayCountNotify playCountNotify);
    }

    public interface ICompetitionOutScoreChangeCallback {
        /**
         * eliminateNeedScore is the score needed to avoid elimination.
         */
        void onOutScoreChange(int eliminateNeedScore);
    }

    public interface ICompetitionRewardsCallback {
        void onRewardsListUpdate();
    }

    public interface ICompetitionGetBestRankingCallback {
        void onCompetitionGetBestRanking(Types.TRoomResultType result,
                                         long uid, int ranking);
    }

}
