/*
 * Static helpers for the PK game screens. They build the cooperation score-rank page URL, map
 * single digits and a sex to drawable resource ids, and create an SPKFinishNotify for a finished
 * game. One version copies an SPKGameInfo's result. The other builds a result from a result code,
 * using the current player list from PKPlayerLogic, the game id from PKModel and the grade from
 * PKGradeModel, and sets the win flags on those player objects.
 */
package com.duowan.makefriends.pkgame;

import com.duowan.makefriends.R;
import com.duowan.makefriends.config.HttpConfigUrlProvider;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.SPKFinishNotify;
import nativemap.java.Types.SPKGameInfo;
import nativemap.java.Types.SPKGameResult;
import nativemap.java.Types.SPKPlayer;
import nativemap.java.Types.SPKScoreItem;
import nativemap.java.Types.TSex;

public class PKUtils {
    /**
     * The template is first passed through getHLWebUrlByEvn and then formatted, so whatever that
     * call returns must still hold the %s and two %d placeholders in this order.
     */
    private static final String COOPERATION_GAME_RANK_URL = "/a/scorerank/index.html?gameId=%s&players=%d,%d";

    /**
     * Passes the local uid first and the given uid second. For example, game "g1", local uid 100
     * and uid 200 give "...gameId=g1&players=100,200".
     */
    public static String getCooperationGameRankUrl(String gameId, long uid) {
        return String.format(HttpConfigUrlProvider.getHLWebUrlByEvn(COOPERATION_GAME_RANK_URL), gameId, NativeMapModel.myUid(), uid);
    }

    /**
     * Handles one digit at a time. A value from 0 to 9 gets its own image, and anything else, such
     * as 10 or -1, falls back to the 0 image. Callers must split larger numbers themselves, for
     * example 37 into calls with 3 and 7.
     */
    public static int getScoreNumberResource(int number) {
        int resourceId = R.drawable.ww_pk_score_number_0;
        if (number == 0) {
            resourceId = R.drawable.ww_pk_score_number_0;
        } else if (number == 1) {
            resourceId = R.drawable.ww_pk_score_number_1;
        } else if (number == 2) {
            resourceId = R.drawable.ww_pk_score_number_2;
        } else if (number == 3) {
            resourceId = R.drawable.ww_pk_score_number_3;
        } else if (number == 4) {
            resourceId = R.drawable.ww_pk_score_number_4;
        } else if (number == 5) {
            resourceId = R.drawable.ww_pk_score_number_5;
        } else if (number == 6) {
            resourceId = R.drawable.ww_pk_score_number_6;
        } else if (number == 7) {
            resourceId = R.drawable.ww_pk_score_number_7;
        } else if (number == 8) {
            resourceId = R.drawable.ww_pk_score_number_8;
        } else if (number == 9) {
            resourceId = R.drawable.ww_pk_score_number_9;
        }
        return resourceId;
    }

    /**
     * Works like getScoreNumberResource but uses the combo digit images, with the same fallback to
     * 0 for values outside 0 to 9.
     */
    public static int getComboNumberResource(int number) {
        int resourceId = R.drawable.ww_pk_combo_number_0;
        if (number == 0) {
            resourceId = R.drawable.ww_pk_combo_number_0;
        } else if (number == 1) {
            resourceId = R.drawable.ww_pk_combo_number_1;
        } else if (number == 2) {
            resourceId = R.drawable.ww_pk_combo_number_2;
        } else if (number == 3) {
            resourceId = R.drawable.ww_pk_combo_number_3;
        } else if (number == 4) {
            resourceId = R.drawable.ww_pk_combo_number_4;
        } else if (number == 5) {
            resourceId = R.drawable.ww_pk_combo_number_5;
        } else if (number == 6) {
            resourceId = R.drawable.ww_pk_combo_number_6;
        } else if (number == 7) {
            resourceId = R.drawable.ww_pk_combo_number_7;
        } else if (number == 8) {
            resourceId = R.drawable.ww_pk_combo_number_8;
        } else if (number == 9) {
            resourceId = R.drawable.ww_pk_combo_number_9;
        }
        return resourceId;
    }

    /**
     * Any TSex constant other than EMale or EFemale returns 0, which is not a valid resource id. A
     * null argument throws NullPointerException when the enum switch runs.
     */
    public static int getSexRecource(TSex sex) {
        int resourceId = 0;
        switch (sex) {
            case EMale:
                resourceId = R.drawable.ww_male_icon2;
                break;
            case EFemale:
                resourceId = R.drawable.ww_female_icon2;

                break;
        }
        return resourceId;
    }

    /**
     * When gameInfo is null, returns a bare SPKFinishNotify with none of these fields set.
     * Otherwise it passes on the existing result object as is, not a copy, and adds the local
     * grade and one tip item.
     */
    public static SPKFinishNotify genFinishInfo(SPKGameInfo gameInfo) {
        SPKFinishNotify finishNotify = new SPKFinishNotify();
        if (gameInfo != null) {
            finishNotify.gameResult = gameInfo.result;
            finishNotify.gradeInfo = PKGradeModel.getInstance().getMyGradeInfo();
            finishNotify.scoreItem = new ArrayList<>();
            SPKScoreItem scoreItem = new SPKScoreItem();
            scoreItem.type = PKType.SCORE_ITEM_TYPE_TIP;
            scoreItem.text = "游戏结束";
            finishNotify.scoreItem.add(scoreItem);

        }
        return finishNotify;
    }

    /**
     * Builds the result locally instead of taking it from the server, so it reflects whatever
     * PKPlayerLogic and PKModel hold at the moment of the call.
     */
    public static SPKFinishNotify genFinishInfo(int gameResult) {
        SPKFinishNotify finishNotify = new SPKFinishNotify();
        finishNotify.gameResult = new SPKGameResult();
        finishNotify.gameResult.players = new ArrayList<>();
        // The list is new, but its elements are the same objects that getAllPlayersList returned.
        // The win flags set below therefore change those player objects too.
        finishNotify.gameResult.players.addAll(PKPlayerLogic.getInstance().getAllPlayersList());
        finishNotify.gameResult.gameId = PKModel.instance.getGameId();
        // WIN flags only my own player, FAIL flags the first other player, and DEUCE sets draw.
        // Any other value sets neither draw/success nor any player's win.
        if (gameResult != PKType.PK_RESULT_FAIL) {
            if (gameResult == PKType.PK_RESULT_WIN) {

                finishNotify.gameResult.draw = false;
                finishNotify.gameResult.success = true;
                for (SPKPlayer player : finishNotify.gameResult.players) {
                    if (player.uid == NativeMapModel.myUid()) {
                        player.win = true;
                        break;
                    }
                }

            } else if (gameResult == PKType.PK_RESULT_DEUCE) {
                finishNotify.gameResult.draw = true;
            }
        } else {

            // on a loss the first other player is marked as the winner
            finishNotify.gameResult.draw = false;
            finishNotify.gameResult.success = false;
            for (SPKPlayer player : finishNotify.gameResult.players) {
                // The order of getAllPlayersList decides which opponent is chosen. With more than
                // one other player, only the first of them is marked.
                if (player.uid != NativeMapModel.myUid()) {
                    player.win = true;
                    break;
                }
            }

        }

        // The grade and the tip item are added whatever the result, so even an unrecognised code
        // yields a notify with one "game over" item.
        finishNotify.gradeInfo = PKGradeModel.getInstance().getMyGradeInfo();
        finishNotify.scoreItem = new ArrayList<>();
        SPKScoreItem scoreItem = new SPKScoreItem();
        // 1 is the value of PKType.SCORE_ITEM_TYPE_TIP.
        scoreItem.type = 1;
        scoreItem.text = "游戏结束";
        finishNotify.scoreItem.add(scoreItem);

        return finishNotify;
    }
}
