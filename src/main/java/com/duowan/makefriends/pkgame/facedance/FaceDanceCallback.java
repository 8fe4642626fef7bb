/*
 * Groups the callback contracts of the face-dance game. FaceGameController is the game driver and
 * also receives ElbeDex wolf-face events. Several of the other interfaces are listeners that the
 * controller reaches through NotificationCenter.getObserver to report score, combo, double-score
 * progress, stage changes, prop matches and the idle hint.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.opengl.GLSurfaceView;

import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResult;
import com.elbedex.ElbeDex;

import java.util.List;

public interface FaceDanceCallback {
    interface FaceGameController extends ElbeDex.WolfFaceGameListener {

        /**
         * The two ints are ElbeDex handles that the controller stores and passes to every
         * sendGameEvent call; gameView is used to post work to its UI and render threads.
         */
        void initGame(int mElbeDexContext, int mElbeDexGame, GLSurfaceView gameView);

        /**
         * Meant to be polled repeatedly; the controller ignores calls until initGame has run.
         */
        void processEvent();

        void onGamePrepare();
    }

    interface ScoreListener {
        void onScoreChange(int score);
    }

    interface ComboListener {

        /**
         * The controller fires this only while a streak above 1 is running; onComboEnd follows
         * once the streak lapses.
         */
        void onComboChange(int combo);

        void onComboEnd(int combo);
    }

    interface DoubleListener {
        /**
         * Progress runs from 0 to 100, and 100 means double score is active.
         */
        void onDoubleProgressChange(int progress);
    }

    interface GameStageListener {
        void onGamePrepare();

        void onGameStart(int sumTime);

        void onGameLevelGap(int nextLevel);

        /**
         * The controller passes a whole-number percentage, and face-type indices that are -1 when
         * no type qualified.
         */
        void onGameEnd(float matchRate, int bestType, int worstType);
    }

    interface PropEventListener {
        void onMatchProp(int prop, int time);
    }

    interface GameStrategyListener {
        void onGameStrategyEvent(boolean isShow);
    }

    interface GameErrorLister{
        void onError(String error);
    }

    interface IFacedanceOtherComboNotify{
        void onOtherCombo(int combo);
    }

    interface IFacedanceOtherScoreChangeCallback{
        void onOtherScoreChange(int score);
    }

    interface IFacedanceOtherDoubleScore{
        void onOtherDoubleScore(boolean isDoubleScore);
    }

    interface IFacedanceMyDoubleSvgaCallback{
        void onMyDoubleSvgaStart();
        void onMyDoubleSvgaEnd();
    }

    interface IFacedanceGameStartNotify{
        void onFacedanceGameStart();
    }

    interface IFacedanceResultQueryCallback{
        void onQueryFacedanceResult(List<FacedanceGameResult> results);
    }
}
