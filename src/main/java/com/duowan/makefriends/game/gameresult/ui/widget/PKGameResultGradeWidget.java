/*
 * Fills a PK game result panel from a PKGameResultVO: grade icon, grade name with a numeral level,
 * stars, a score progress bar with this round's score change, and a win-point section for the
 * played game. The constructor binds the views and runs all three inflate steps. updateResult
 * reruns only the grade and score steps, and updateWinPoint only the win-point step. Each replaces
 * the shared resultVO before inflating. Stars and score are rolled back by this round's change
 * unless the VO reports a grade change, and the win point is shown minus its change.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.OutlineTextView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar;
import com.duowan.makefriends.game.nvngame.proto.data.DataConvertExtKt;

import java.util.List;

public class PKGameResultGradeWidget {

    private static final String TAG = "PKGameResultGradeWidget";

    @BindView(R.id.pk_result_grade_icon)
    ImageView gradeIconIV;
    @BindView(R.id.pk_result_grade_name)
    TextView gradeNameTV;
    @BindView(R.id.pk_result_start_container)
    GradeStarsBar startsBar;
    @BindView(R.id.pk_result_score_progress)
    ProgressBar scorePB;
    @BindView(R.id.pk_result_score_value)
    OutlineTextView scoreCSTV;
    @BindView(R.id.pk_result_score_next_value)
    OutlineTextView nextScoreCSTV;
    @BindView(R.id.pk_result_win_point_div)
    View winPointDivV;
    @BindView(R.id.pk_result_win_point)
    TextView winPointTV;
    @BindView(R.id.pk_result_win_point_value)
    TextView winPointValueTV;
    @BindView(R.id.pk_result_grade_ext)
    TextView gradeExtTV;
    @BindView(R.id.pk_result_king_star_number)
    TextView startNumberTV;
    @BindView(R.id.pk_result_win_point_container)
    View winPointContainerV;
    @BindView(R.id.pk_result_score_diff)
    TextView scoreDiffTV;
    @BindView(R.id.pk_result_win_point_change)
    TextView winPointChangeTV;

    /**
     * Resolved once per widget and used only to look up the played game's name by id.
     */
    IPKGameData gameData = Transfer.getImpl(IPKGameData.class);

    /**
     * Read by every inflate method, so it must be replaced before they run.
     */
    PKGameResultVO resultVO;

    public PKGameResultGradeWidget(View view, PKGameResultVO resultVO){
        ButterKnife.bind(this, view);
        this.resultVO = resultVO;
        inflateGradeInfo();
        inflateGradeScore();
        inflateWinPointInfo();
    }

    /**
     * Leaves the win-point section as it was; use updateWinPoint for that.
     */
    public void updateResult(PKGameResultVO resultVO){
        this.resultVO = resultVO;
        inflateGradeInfo();
        inflateGradeScore();
    }

    public void updateWinPoint(PKGameResultVO resultVO){
        this.resultVO = resultVO;
        inflateWinPointInfo();
    }

    private void inflateGradeInfo(){
        // A null grade info leaves all grade views showing whatever they held before.
        XhPkGrade.PKGradeInfo gradeInfo = resultVO.getGradeInfo2();
        SLog.info(TAG, "[inflateGradeInfo] gradeInfo: %s", gradeInfo == null ? "null" : PKGradeInfo.fromProto(gradeInfo));
        if(gradeInfo != null) {
            int curStart = gradeInfo.getWinCount();
            // Without a grade change this round's star change is subtracted, e.g. win count 3 with
            // grade score 1 gives 2 stars shown. With a grade change the current count is shown as
            // is.
            int beforeStart = curStart - (resultVO.hasGradeChange() ? 0 : resultVO.getGradeScore());
            SLog.info(TAG, "[inflateGradeInfo] curStart: %d, beforeStart: %d, startChange: %d", curStart, beforeStart, resultVO.getGradeScore());
            // The king grade shows one star plus an "x" count clamped at zero, so a before count
            // of -1 prints "x0".
            if (gradeInfo.getGrade() == Transfer.getImpl(IGameRank.class).getKingGradeId()) {
                startsBar.setStars(1, 1);
                startNumberTV.setVisibility(View.VISIBLE);
                startNumberTV.setText(String.format("x%d", Math.max(0, beforeStart)));
            } else {
                startNumberTV.setVisibility(View.GONE);
                SLog.info(TAG, "[updateGrade] count: %d", beforeStart);
                // Other grades pass the rolled-back count and the loss count to the star bar and
                // hide the count label.
                startsBar.setStars(beforeStart, gradeInfo.getLossCount());
            }
            Drawable drawable = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(gradeInfo.getGrade(), 120);
            gradeIconIV.setImageDrawable(drawable);
            // The grade's score field serves as the level appended to the name.
            gradeNameTV.setText(buildGradeName(gradeInfo.getName(), gradeInfo.getScore()));
        }
    }

    /**
     * Appends a space and the converted numeral only when the converter returns non-empty text;
     * otherwise the bare name is returned.
     */
    private String buildGradeName(String gradeName, int level){
        String romanNumerals = RomeNumberUtils.toRomanNumeral(level);
        return gradeName + (TextUtils.isEmpty(romanNumerals) ? "" : (" " + romanNumerals));
    }

    private void inflateGradeScore(){
        XhPkGrade.PKGradeInfo gradeInfo = resultVO.getGradeInfo2();
        List<XhPkGrade.PKScoreItem> scoreItems = resultVO.getScoreItems();
        if(gradeInfo != null) {
            String gradeTip = resultVO.getGradeName();
            int scoreDiff = 0;
            // Sums item ranks until the first item whose score is 1. That item's name becomes the
            // tip and later items are not counted. Null items are skipped. Example: ranks 5 and -2
            // followed by such an item give scoreDiff 3. A null list leaves scoreDiff at 0 and the
            // tip at the grade name.
            for (int i = 0; scoreItems != null && i < scoreItems.size(); i++) {
                XhPkGrade.PKScoreItem item = scoreItems.get(i);
                if (item == null) continue;
                if (item.getScore() == 1) {
                    gradeTip = item.getName();
                    break;
                }
                scoreDiff += item.getRank();
            }
            SLog.info(TAG, "[inflateGradeScore] gradeTip: %s", gradeTip);
            // An empty tip leaves the label's previous text and colour in place.
            if (!TextUtils.isEmpty(gradeTip)) {
                // A zero sum selects the limit colour, anything else the normal one.
                gradeExtTV.setTextColor(ResourceUtil.getColor2(scoreDiff == 0 ? R.color.game_result_grade_ext_limit :  R.color.game_result_grade_ext_normal));
                gradeExtTV.setText(gradeTip);
            }
            SLog.info(TAG, "[inflateGradeScore] scoreDiff: %d", scoreDiff);
            // The diff label is hidden at zero; otherwise "%+d" always prints a sign, e.g. "+3" or
            // "-2".
            if (scoreDiff == 0) {
                scoreDiffTV.setVisibility(View.GONE);
            } else {
                scoreDiffTV.setVisibility(View.VISIBLE);
                scoreDiffTV.setTextColor(ResourceUtil.getColor2(scoreDiff > 0 ? R.color.game_result_score_plus : R.color.game_result_score_minus));
                scoreDiffTV.setText(String.format("%+d", scoreDiff));
            }
            // The streak value serves as both the bar's maximum and the "next" number shown beside
            // it.
            scorePB.setMax(gradeInfo.getStreak());
            int curScore = gradeInfo.getDrawCount();
            // Without a grade change the bar starts from the score before this round's diff; with
            // one it starts from the current value.
            int beforeScore = !resultVO.hasGradeChange() ? getBeforeScore(gradeInfo.getDrawCount(), scoreDiff, gradeInfo.getStreak()) : gradeInfo.getDrawCount();
            int nextScore = gradeInfo.getStreak();
            SLog.info(TAG, "[updateScore] curScore: %d, beforeScore: %d, nextScore: %d", curScore, beforeScore, nextScore);
            scorePB.setProgress(beforeScore);
            // A zero or positive diff uses the up colour, a negative one the down colour.
            scoreCSTV.setTextColor(ResourceUtil.getColor2(scoreDiff >= 0 ? R.color.game_result_pb_score_up : R.color.game_result_pb_score_down));
            scoreCSTV.setText(String.valueOf(beforeScore));
            nextScoreCSTV.setText(String.valueOf(nextScore));
        }
    }

    // Score before this round's change, wrapped into the range [0, totalScore).
    public static int getBeforeScore(int gradeScore, int scoreDiff, int totalScore){
        // A zero total would make the modulo below throw ArithmeticException, so the score is
        // returned unchanged after logging.
        if (totalScore == 0) {
            SLog.e(TAG, "getBeforeScore score limit:" + totalScore);
            return gradeScore;
        } else {
            // Java's % keeps the dividend's sign, so the outer addition and second modulo bring
            // the result back to non-negative. Example: gradeScore 2, diff 5, total 10 gives (10 -
            // 3 % 10) % 10 = 7, and 7 + 5 wraps to 2. With gradeScore 8, diff -4: (-12) % 10 = -2,
            // then (10 + 2) % 10 = 2.
            return (totalScore - (scoreDiff - gradeScore) % totalScore) % totalScore;
        }
    }

    private void inflateWinPointInfo(){
        XhPkInfo.PKWinPointNotify winPointNotify = resultVO.getWinPointNotify();
        // Without a notify the whole win-point section keeps its previous state.
        if(winPointNotify != null){
            GameWinPointChangeInfo info = DataConvertExtKt.convert(winPointNotify);
            SLog.info(TAG, "[inflateWinPointInfo] changeInfo: %s", info);
            GameEntity entity = gameData.getGameInfoItemById(winPointNotify.gameId);
            String gameName = entity != null && entity.gameName != null ? entity.gameName : "";
            // The name is cut to 10 characters, or 7 when a change tip is shown, plus "..."; e.g.
            // a 12-character name with a tip becomes its first 7 characters and "...".
            int limit = TextUtils.isEmpty(winPointNotify.getChangeTip()) ? 10 : 7;
            if(FP.length(gameName) > limit){
                gameName = gameName.substring(0, limit) + "...";
            }
            // An empty name leaves the label untouched; the section is then hidden just below.
            if (!TextUtils.isEmpty(gameName)) {
                winPointTV.setText(ResourceUtil.getFormattedString(R.string.game_result_win_point, gameName));
            }
            // The section is hidden when the result type is 2 or no game name is known.
            setWinPointVisible(resultVO.getGameResultType() != 2 && !TextUtils.isEmpty(gameName));
            inflateWinPointChange(winPointNotify);
        }
    }

    /**
     * The divider and container always switch together.
     */
    private void setWinPointVisible(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        winPointDivV.setVisibility(visibility);
        winPointContainerV.setVisibility(visibility);
    }

    private void inflateWinPointChange(XhPkInfo.PKWinPointNotify notify){
        if(notify != null) {
            // A change tip takes precedence: it drops any compound drawables, uses the minus
            // colour and replaces the numeric change.
            if (!TextUtils.isEmpty(notify.getChangeTip())){
                winPointChangeTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                winPointChangeTV.setTextColor(ResourceUtil.getColor2(R.color.game_result_score_minus));
                winPointChangeTV.setText(notify.getChangeTip());
            } else {
                winPointChangeTV.setTextColor(ResourceUtil.getColor2(
                        notify.getWinPoint() >= 0 ? R.color.game_result_score_plus : R.color.game_result_score_minus));
                // Without a tip the signed change is shown, e.g. "+5".
                winPointChangeTV.setText(String.format("%+d", notify.getWinPointChange()));
            }
            // The label is hidden only when the change is zero and no tip is present.
            winPointChangeTV.setVisibility(notify.getWinPointChange() == 0 && TextUtils.isEmpty(notify.getChangeTip()) ? View.GONE : View.VISIBLE);
            // Shows the win point before this change, clamped at zero: point 30 with change +5
            // shows "25", and point 3 with change 5 shows "0".
            winPointValueTV.setText(String.valueOf(Math.max(notify.getWinPoint() - notify.getWinPointChange(), 0)));
        }
    }
    
}
