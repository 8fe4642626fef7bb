/*
 * Tournament status panel that inflates its own layout, binds child views with ButterKnife, and
 * shows rank, player count, score, knock-out score and rate multiplier. updateView fills
 * everything from a panel-info result, while updateRate and onOutScoreChange refresh single parts.
 * It registers with NotificationCenter only while attached to a window, which is how out-score
 * change callbacks reach it. showRateAnim plays two animations on the rate labels and destroy
 * cancels them; clicks on the rules button are forwarded to the listener given to
 * setRuleClickListener.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Locale;

import nativemap.java.Types;

/**
 *  [锦标赛状态面板]
 */
public class ChampionshipPanel extends FrameLayout implements ICompetitionCallBack.ICompetitionOutScoreChangeCallback {
    private static final String TAG = "ChampionshipPanel";
    @BindView(R.id.championship_title)
    TextView championshipTitle;
    @BindView(R.id.championship_my_current_rank_num)
    TextView championshipMyCurrentRankNum;
    @BindView(R.id.championship_total_rank_num)
    TextView championshipTotalRankNum;
    @BindView(R.id.competition_score_num)
    TextView competitionScoreNum;
    @BindView(R.id.championship_out_score)
    TextView championshipOutScore;
    @BindView(R.id.championship_out_score_ll)
    PercentLinearLayout championshipOutScoreLl;
    @BindView(R.id.championship_rate_num)
    TextView championshipRateNum;
    @BindView(R.id.championship_rate_num_bigger)
    TextView championshipRateNumBigger;

    /**
     * Both animations are loaded once in initView; the second drives the larger rate label, whose
     * visibility its listener toggles.
     */
    Animation mDoubleNumAnim;
    Animation mDoubleNumAnimBigger;
    private View.OnClickListener onClickListener;

    public ChampionshipPanel(Context context) {
        super(context);
        initView(context);
    }

    public ChampionshipPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChampionshipPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating into this panel must come before ButterKnife.bind, because binding looks up the
     * child views just added.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_championship_panel_layout, this);
        ButterKnife.bind(this);
        mDoubleNumAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ww_championship_radio);
        mDoubleNumAnimBigger = AnimationUtils.loadAnimation(getContext(), R.anim.ww_championship_radio_2);
        // Keeps the larger label visible only while its animation runs: shown at start, hidden
        // again at end.
        mDoubleNumAnimBigger.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                championshipRateNumBigger.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                championshipRateNumBigger.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setBackgroundResource(R.drawable.ww_competition_stage_bg);
    }

    public void updateView(Types.SCompetitionPanelInfoResult data) {
        if (data != null) {
            // An empty rule brief leaves the previous title in place.
            if (!StringUtils.isNullOrEmpty(data.ruleBrief)) {
                championshipTitle.setText(data.ruleBrief);
            }
            championshipMyCurrentRankNum.setText(String.valueOf(data.rank));
            // The total is shown with a slash prefix: playerCount 50 gives "/50".
            championshipTotalRankNum.setText(String.format("/%s", data.playerCount));
            championshipOutScore.setText(String.valueOf(data.outScore));
            // A knock-out score of zero hides the whole row; any other value shows it.
            if (data.outScore == 0) {
                championshipOutScoreLl.setVisibility(GONE);
            } else {
                championshipOutScoreLl.setVisibility(VISIBLE);
            }
            competitionScoreNum.setText(String.valueOf(data.score));
            // Rates of 1 or below show a fixed label on the small view only; above 1 both views
            // get the multiplier, e.g. rate 3 gives "3x".
            if (data.rate <= 1) {
                championshipRateNum.setText("不加");
            } else {
                championshipRateNum.setText(String.format(Locale.getDefault(), "%dx", data.rate));
                championshipRateNumBigger.setText(String.format(Locale.getDefault(), "%dx", data.rate));
            }

        }
    }

    @OnClick(R.id.championship_show_rules)
    public void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }

    public void setRuleClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Cancels both rate animations; observer removal happens separately on detach.
     */
    public void destroy() {
        if (mDoubleNumAnim != null) {
            mDoubleNumAnim.cancel();
        }
        if (mDoubleNumAnimBigger != null) {
            mDoubleNumAnimBigger.cancel();
        }
    }

    /**
     * Returns early when the labels are null, e.g. after the binding has been cleared; formatting
     * matches updateView.
     */
    public void updateRate(int rate) {
        if (championshipRateNum == null || championshipRateNumBigger == null) {
            return;
        }
        if (rate <= 1) {
            championshipRateNum.setText("不加");
        } else {
            championshipRateNum.setText(String.format(Locale.getDefault(), "%dx", rate));
            championshipRateNumBigger.setText(String.format(Locale.getDefault(), "%dx", rate));
        }
    }

    @Override
    public void onOutScoreChange(int outScore) {
        if (championshipOutScore == null || championshipOutScoreLl == null) {
            return;
        }

        championshipOutScore.setText(String.valueOf(outScore));
        // A nonzero score here only updates the text; the row's visibility is changed only when
        // the score drops to zero.
        if (outScore == 0) {
            championshipOutScoreLl.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal on detach, so out-score notifications reach the panel only while it
        // is on screen.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Both animations start together; each is skipped if its view or animation is null.
     */
    public void showRateAnim() {
        if (championshipRateNum != null && mDoubleNumAnim != null) {
            championshipRateNum.startAnimation(mDoubleNumAnim);
        }
        if (championshipRateNumBigger != null && mDoubleNumAnimBigger != null) {
            championshipRateNumBigger.startAnimation(mDoubleNumAnimBigger);
        }
    }
}
