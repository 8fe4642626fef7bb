/*
 * Drives the title area of the competition screen: a timer title, a subtitle for the round, and a
 * remaining-teams line. It is a plain helper rather than a View. The constructor binds to the
 * given root and prepares one alpha animation that is reused for every animated switch. The plain
 * setters switch immediately. The change methods swap content at the animation's midpoint and
 * record the new showing type only when it ends, so getShowingType still reports the old type
 * during the fade.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.IntDef;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.werewolf.widget.TimerTitle;
import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TribeCompetitionTitleView {
    @BindView(R.id.competition_title)
    TimerTitle mTitleView;
    @BindView(R.id.competition_sub_title)
    TextView mSubTitleView;
    @BindView(R.id.competition_remain_tribe)
    TextView mRemainView;

    View mView;
    ObjectAnimator mChangeAnim;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_WAITING, TYPE_PROMOTION, TYPE_INFO})
    public @interface ShowingType {}

    public static final int TYPE_WAITING = 0;
    public static final int TYPE_PROMOTION = 1;
    public static final int TYPE_INFO = 2;

    @ShowingType
    int mShowingType = TYPE_WAITING;

    public TribeCompetitionTitleView(View view) {
        mView = view;
        ButterKnife.bind(this, mView);
        // Fades the root from full opacity to 0.2 over 400 ms, then the single reverse repeat
        // brings it back over another 400 ms. The repeat callback therefore fires once, when the
        // view is dimmest.
        mChangeAnim = ObjectAnimator.ofFloat(mView, View.ALPHA, 1.0f, 0.2f);
        mChangeAnim.setDuration(400);
        mChangeAnim.setRepeatCount(1);
        mChangeAnim.setRepeatMode(ObjectAnimator.REVERSE);
    }

    /**
     * The team count is formatted into a string resource and parsed as HTML before display.
     */
    public void setWaitingTitle(int round, int team) {
        mTitleView.setTitle("等待其他玩家结束游戏");
        mSubTitleView.setText(getSubtitleForRound(round));
        mRemainView.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_tribe_competition_waiting_title, team)));
        mRemainView.setVisibility(View.VISIBLE);
        mShowingType = TYPE_WAITING;
    }

    /**
     * Updates only the subtitle and remaining texts. The title, the visibility and the showing
     * type stay as they were set.
     */
    public void refreshRemainGame(int round, int team) {
        mSubTitleView.setText(getSubtitleForRound(round));
        mRemainView.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_tribe_competition_waiting_title, team)));
    }

    public void setCompetitionInfoTitle(int round) {
        mTitleView.setTitle("部落赛战况");
        mSubTitleView.setText(getSubtitleForRound(round));
        mRemainView.setVisibility(View.GONE);
        mShowingType = TYPE_INFO;
    }

    // The title content is swapped while the view is faded out, halfway through the animation
    public void changeToPromotionTitle(int round) {
        // Listeners are cleared first because the animator is shared. Without this, the callbacks
        // of an earlier change would also run.
        mChangeAnim.removeAllListeners();
        mChangeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.debug(TribeCompetitionTitleView.this,"[onAnimationRepeat]");
                mTitleView.setTitle("恭喜晋级").setDuration(5000);
                mSubTitleView.setText(getSubtitleForRound(round));
                // INVISIBLE keeps the line's space in the layout, unlike the GONE used for the
                // info title.
                mRemainView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The title timer starts only after the fade back to full opacity completes.
                mTitleView.startTimer();
                mShowingType = TYPE_PROMOTION;
            }
        });
        mChangeAnim.start();
    }

    public void changeToCompetitionInfoTitle(int round) {
        // Same fade as the promotion change, but no timer is started and the remaining line is
        // removed from the layout.
        mChangeAnim.removeAllListeners();
        mChangeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                mTitleView.setTitle("部落赛战况");
                mSubTitleView.setText(getSubtitleForRound(round));
                mRemainView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mShowingType = TYPE_INFO;
            }
        });
        mChangeAnim.start();
    }

    private String getSubtitleForRound(int round) {
        String preRound = "";
        // Rounds 1 to 3 give a fixed pair of numbers joined by a literal character, and round 4
        // gives a fixed word. Any other round yields an empty string, which is returned without
        // further formatting. For round 2, the pair 24 and 12 is then formatted with the round
        // number into the info title resource.
        switch (round) {
            case 1:
                preRound = String.format("%d进%d", 36, 24);
                break;
            case 2:
                preRound = String.format("%d进%d", 24, 12);
                break;
            case 3:
                preRound = String.format("%d进%d", 12, 6);
                break;
            case 4:
                preRound = "决赛";
                break;
            default:
                break;
        }
        if(!TextUtils.isEmpty(preRound)){
            preRound =  CommonUtils.getString(R.string.ww_tribe_competition_info_title, round, preRound);
        }
        return preRound;
    }

    @ShowingType
    public int getShowingType() {
        return mShowingType;
    }

    public boolean isTiming(){
        // True only while the timer title reports remaining time above zero.
        return mTitleView.getRestTime() > 0;
    }
}
