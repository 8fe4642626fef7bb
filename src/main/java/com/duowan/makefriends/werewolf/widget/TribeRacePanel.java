/*
 * Shows a tribe competition panel with the user's and the group's rank and score, the score
 * multiplier and a title, and plays a multiplier animation on request. initView inflates the
 * layout, binds the views and loads two animations. updateView stores the panel info and writes
 * every label from it. That stored info is shared state: updateRate, onTribeUpdateTotal and
 * onTribeUpdatePanelScore patch it in place, and the last two re-render it. These callbacks arrive
 * only while the panel is attached, because it registers with NotificationCenter on attach and
 * unregisters on detach. A click on the rules area is forwarded to the listener given to
 * setRuleClickListener.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Locale;

import nativemap.java.Types;

public class TribeRacePanel extends FrameLayout implements ITribeCompetitionCallback.ITribeUpdateScoreCallback {
    @BindView(R.id.championship_title)
    TextView championshipTitle;
    @BindView(R.id.tribe_my_race_score)
    TextView tribeMyRaceScore;
    @BindView(R.id.tribe_my_race_rank)
    TextView tribeMyRaceRank;
    @BindView(R.id.tribe_group_race_score)
    TextView tribeGroupRaceScore;
    @BindView(R.id.tribe_group_race_rank)
    TextView tribeGroupRaceRank;
    @BindView(R.id.tribe_race_rate)
    TextView tribeRaceRate;
    @BindView(R.id.tribe_rate_bigger)
    TextView tribeRateBigger;
    @BindView(R.id.tribe_show_rules)
    FrameLayout tribeShowRules;

    /**
     * mRateAnim runs on the small rate label. mRateBigger runs on the enlarged label, which its
     * listener shows only for the length of the animation.
     */
    Animation mRateAnim;
    Animation mRateBigger;
    /**
     * The last info passed to updateView, which may be null. The update callbacks mutate this same
     * object, so whoever passed it in sees the changes.
     */
    private Types.SGroupRacePanelInfo mPanelInfo;
    private OnClickListener onClickListener;

    public TribeRacePanel(Context context) {
        super(context);
        initView(context);
    }

    public TribeRacePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TribeRacePanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * All three constructors end up here. ButterKnife.bind must follow inflate, because the bound
     * views come from the layout just inflated into this panel.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_tribe_race_panel_layout, this);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.ww_competition_stage_bg);
        mRateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ww_championship_radio);
        mRateBigger = AnimationUtils.loadAnimation(getContext(), R.anim.ww_championship_radio_2);
        mRateBigger.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tribeRateBigger.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tribeRateBigger.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The info is stored before the null checks. A null argument therefore clears the stored info,
     * and later score and total callbacks stop patching it. A null tribeMyRaceRank means the views
     * were unbound, so nothing is written.
     */
    public void updateView(Types.SGroupRacePanelInfo panelInfo) {
        this.mPanelInfo = panelInfo;
        if (panelInfo == null || tribeMyRaceRank == null) {
            return;
        }
        // Html.fromHtml renders the rank in a highlighted font, followed by the plain total. For
        // example, myRank 3 and totalPlayerCount 120 show a highlighted "3" then "/120".
        String myRank = "<font color='#fdda35' size='26px'>" + panelInfo.myRank + "</font>/" + panelInfo.totalPlayerCount;
        tribeMyRaceRank.setText(Html.fromHtml(myRank));
        tribeMyRaceScore.setText(String.valueOf(panelInfo.myScore));

        String groupRank = "<font color='#fdda35' size='26px'>" + panelInfo.groupRank + "</font>/" + panelInfo.totalGroupCount;
        tribeGroupRaceRank.setText(Html.fromHtml(groupRank));
        tribeGroupRaceScore.setText(String.valueOf(panelInfo.groupScore));

        // A rate of 1 or less shows a fixed label and leaves the enlarged label's text unchanged.
        // A rate of 3 writes "3x" to both labels.
        if (panelInfo.rate <= 1) {
            tribeRaceRate.setText("不加");
        }else {
            tribeRaceRate.setText(String.format(Locale.getDefault(), "%dx", panelInfo.rate));
            tribeRateBigger.setText(String.format(Locale.getDefault(), "%dx", panelInfo.rate));
        }

        // An empty or null title keeps whatever title text the label already shows.
        if (!StringUtils.isNullOrEmpty(panelInfo.title)) {
            championshipTitle.setText(panelInfo.title);
        }
    }

    @OnClick(R.id.tribe_show_rules)
    public void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }

    /**
     * Each animation starts only if its view and animation exist. The views are null after
     * unbinding.
     */
    public void showRateAnim() {
        if (tribeRaceRate != null && mRateAnim != null) {
            tribeRaceRate.startAnimation(mRateAnim);
        }
        if (tribeRateBigger != null && mRateBigger != null) {
            tribeRateBigger.startAnimation(mRateBigger);
        }
    }

    public void setRuleClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Only the small label is rewritten here; the enlarged label keeps its old text. The stored
     * rate is updated so that a later updateView shows the same value. If the views are unbound,
     * neither the label nor the stored rate changes.
     */
    public void updateRate(int rate) {
        if (tribeRaceRate != null) {
            if (mPanelInfo != null) {
                mPanelInfo.rate = rate;
            }
            if (rate <= 1) {
                tribeRaceRate.setText("不加");
            } else {
                tribeRaceRate.setText(String.format(Locale.getDefault(), "%dx", rate));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Running animations are cancelled so they do not keep acting on a detached view.
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mRateAnim != null) {
            mRateAnim.cancel();
        }
        if (mRateBigger != null) {
            mRateBigger.cancel();
        }
    }

    @Override
    public void onTribeUpdateTotal(int totalPlayerSize, int totalGroupSize) {
        // When no info is stored, updateView(null) returns at once, so the new totals are dropped.
        if (mPanelInfo != null) {
            mPanelInfo.totalGroupCount = totalGroupSize;
            mPanelInfo.totalPlayerCount = totalPlayerSize;
        }
        updateView(mPanelInfo);
    }

    @Override
    public void onTribeUpdatePanelScore(Types.SGroupRaceUserScoreInfo raceUserScoreInfo) {
        // Score updates that arrive before the first updateView are ignored. raceUserScoreInfo is
        // dereferenced only inside this check.
        if (mPanelInfo != null) {
            mPanelInfo.myRank = raceUserScoreInfo.userRank;
            mPanelInfo.groupRank = raceUserScoreInfo.groupRank;
            mPanelInfo.myScore = raceUserScoreInfo.userScore;
            mPanelInfo.groupScore = raceUserScoreInfo.groupScore;
            mPanelInfo.totalGroupCount = raceUserScoreInfo.groupTotal;
            mPanelInfo.totalPlayerCount = raceUserScoreInfo.userTotal;
            updateView(mPanelInfo);
        }
    }
}
