/*
 * Fills the match-info part of a PK result screen from a PKGameResultVO. The constructor binds
 * views, reads both players, creates a PKGameResultPortraitWidget per side, then runs
 * updateResultLayout and updateResultStyle. Together, result type and result state decide which
 * score area, ribbon, background and colors show. Type 2 shows one cooperation score and type 3
 * only the ribbon. Any other type shows the ribbon plus win and fail counts, which updateScoreText
 * fills from a stored record. Portraits, the opponent's leave marker and the happy bean reward are
 * set later through the public methods.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;

import org.jetbrains.annotations.NotNull;

//对局信息
public class PKGameResultUIWidget {
    @BindView(R.id.pk_result_cooperation_score_container)
    View cooperaScoreContainer;
    @BindView(R.id.pk_result_cooperation_score)
    TextView cooperaScoreTV;
    @BindView(R.id.pk_result_title_ribbon)
    ImageView titleRibbonIV;
    @BindView(R.id.pk_result_pk_score)
    LinearLayout pkScoreLL;
    @BindView(R.id.pk_result_pk_score_win)
    TextView pkScoreWinTV;
    @BindView(R.id.pk_result_pk_score_fail)
    TextView pkScoreFailTV;
    @BindView(R.id.pk_result_pk_score_div)
    TextView pkScoreDivTV;

    @BindView(R.id.pk_result_my_portrait)
    View myPortraitV;
    @BindView(R.id.pk_result_other_portrait)
    View otherPortraitV;
    @BindView(R.id.pk_result_portrait_indicator)
    View portraitIndicator;
    @BindView(R.id.pk_result_top_container)
    View pkResultTopContainer;
    @BindView(R.id.pk_result_info_panel)
    View pkResultInfoPanelView;

    @BindView(R.id.happybean_award_area)
    View pkResultHappyBeanArea;
    @BindView(R.id.pk_result_bean_left)
    TextView pkResultHappyBeanLeft;
    @BindView(R.id.pk_result_bean_right)
    TextView pkResultHappyBeanRight;

    /**
     * Resolved when the object is created, before the constructor body runs.
     */
    long myUid = Transfer.getImpl(ILogin.class).getMyUid();

    BaseSupportFragment fragment;
    PKGameResultViewModel viewModel;
    PKGameResultPortraitWidget myPortraitWidget;
    PKGameResultPortraitWidget otherPortraitWidget;

    PGamePlayerInfo myPlayer;
    PGamePlayerInfo otherPlayer;

    /**
     * The constructor dereferences vo at once, so a null result object fails there.
     */
    @NotNull private PKGameResultVO resultVO;

    public PKGameResultUIWidget(BaseSupportFragment fragment, View rootView, PKGameResultVO vo) {
        ButterKnife.bind(this, rootView);
        this.fragment = fragment;
        viewModel = ModelProvider.getModel(fragment, PKGameResultViewModel.class);
        resultVO = vo;
        myPlayer = vo.getMyPlayer();
        otherPlayer = vo.getOtherPlayer();

        myPortraitWidget = new PKGameResultPortraitWidget(fragment, myPortraitV, myUid);
        // With no opponent, the other portrait widget gets uid 0.
        otherPortraitWidget = new PKGameResultPortraitWidget(fragment, otherPortraitV, otherPlayer != null ? otherPlayer.uid : 0);

        updateResultLayout();
        updateResultStyle();
    }

    /**
     * Edits otherPortraitV's existing layout params: types 2 and 3 get a left margin of minus 10
     * dp, every other type 85 dp.
     */
    public void updateResultLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) otherPortraitV.getLayoutParams();
        int gameType = resultVO.getGameResultType();
        // The font is fetched on each call and applied only to the score views that this type
        // shows.
        Typeface dinityBlack = Transfer.getImpl(IShareResource.class).getTypeFace("fonts/DINCond-Black.otf");
        if (gameType == 2) {
            pkScoreLL.setVisibility(View.GONE);
            titleRibbonIV.setVisibility(View.GONE);
            cooperaScoreContainer.setVisibility(View.VISIBLE);
            cooperaScoreTV.setTypeface(dinityBlack);
            lp.leftMargin = DimensionUtil.dipToPx(10f) * -1;
        } else if (gameType == 3) {
            cooperaScoreContainer.setVisibility(View.GONE);
            titleRibbonIV.setVisibility(View.VISIBLE);
            pkScoreLL.setVisibility(View.GONE);
            lp.leftMargin = DimensionUtil.dipToPx(10f) * -1;
        } else {
            cooperaScoreContainer.setVisibility(View.GONE);
            titleRibbonIV.setVisibility(View.VISIBLE);
            pkScoreLL.setVisibility(View.VISIBLE);
            pkScoreWinTV.setTypeface(dinityBlack);
            pkScoreFailTV.setTypeface(dinityBlack);
            lp.leftMargin = DimensionUtil.dipToPx(85f);
        }

        // Posted so positions are read after layout; the indicator's center x is moved onto my
        // portrait's center, for example centers at 120 and 200 add 80 to its translation.
        myPortraitV.post(new Runnable() {
            @Override
            public void run() {
                int[] myPortraitPos = ViewUtils.getCenterInWindow(myPortraitV);
                int[] indicatorPos = ViewUtils.getCenterInWindow(portraitIndicator);
                portraitIndicator.setTranslationX(portraitIndicator.getTranslationX() + (myPortraitPos[0] - indicatorPos[0]));
            }
        });
    }

    /**
     * Background: state 1 or type 2 uses the win-named drawable, state 3 deuce, anything else
     * fail. The ribbon maps 1 to win, 2 to fail and anything else to deuce, so state 0 gives the
     * fail background with the deuce ribbon.
     */
    public void updateResultStyle() {
        int pkResult = resultVO.getGameResultState();
        int gameType = resultVO.getGameResultType();
        if (pkResult == 1 || gameType == 2) {
            pkResultTopContainer.setBackgroundResource(R.drawable.game_result_bg_win_top);
        } else if (pkResult == 3) {
            pkResultTopContainer.setBackgroundResource(R.drawable.game_result_bg_deuce_top);
        } else {
            pkResultTopContainer.setBackgroundResource(R.drawable.game_result_bg_fail_top);
        }
        switch (gameType) {
            case 2:
                // Type 2 shows resultFlag as the cooperation number; its ribbon and pk scores are
                // already hidden by updateResultLayout.
                cooperaScoreTV.setText(String.valueOf(resultVO.getResultFlag()));
                break;
            case 3:
                titleRibbonIV.setImageResource(pkResult == 1 ? R.drawable.game_result_ribbon_win :
                        (pkResult == 2 ? R.drawable.game_result_ribbon_fail : R.drawable.game_result_ribbon_deuce));
                break;
            default:
                titleRibbonIV.setImageResource(pkResult == 1 ? R.drawable.game_result_ribbon_win :
                        (pkResult == 2 ? R.drawable.game_result_ribbon_fail : R.drawable.game_result_ribbon_deuce));
                // All three score views share one color: fail for state 2, deuce for 3, win
                // otherwise.
                int scoreColor = ResourceUtil.getColor2(pkResult == 2 ? R.color.game_result_score_fail
                        : (pkResult == 3 ? R.color.game_result_score_deuce : R.color.game_result_score_win));
                pkScoreWinTV.setTextColor(scoreColor);
                pkScoreFailTV.setTextColor(scoreColor);
                pkScoreDivTV.setTextColor(scoreColor);
                break;
        }
    }

    public void updateScoreText(PKGameResultRecord record) {
        int gameType = resultVO.getGameResultType();
        // Types 2 and 3 hide the score row, so there is nothing to fill.
        if (gameType == 2 || gameType == 3) return;
        // The record must belong to the current opponent, and an opponent uid of 0 or less is
        // skipped.
        if (otherPlayer != null && record != null && record.targetUid == otherPlayer.uid && otherPlayer.uid>0) {
            pkScoreWinTV.setText(String.valueOf(record.winCount));
            pkScoreFailTV.setText(String.valueOf(record.failCount));
        }
    }

    public void bindUserInfo(UserInfo otherUser) {
        if (myPortraitWidget != null)
            myPortraitWidget.showPortrait(otherUser);
        if(otherPortraitWidget != null)
        otherPortraitWidget.showPortrait(otherUser);
    }

    /**
     * otherPortraitWidget is always created by the constructor, so this needs no null check.
     */
    public void setOtherPortraitState(boolean leave) {
        otherPortraitWidget.setLeaveVisible(leave);
    }

    /**
     * task must not be null. At the daily cap both sides show fixed limit texts; otherwise the
     * right side shows the amount, for example 5 as x5.
     */
    public void showHappyBeanReward(KxdPTask task) {
        pkResultHappyBeanArea.setVisibility(View.VISIBLE);
        if (task.isTaskMaxTimes()) {
            pkResultHappyBeanLeft.setText(R.string.game_win_happybean_limit_left);
            pkResultHappyBeanRight.setText(R.string.game_win_happybean_limit_right);
        } else {
            pkResultHappyBeanLeft.setText(R.string.game_win_happybean_left);
            pkResultHappyBeanRight.setText(String.format("x%d",task.amount));
        }
    }
}
