/*
 * Inflates a reward card, fills it with the icon, name and count from a RewardCardData, and plays
 * an entrance animation when the reward-animation callback arrives. The view registers with
 * NotificationCenter when it is built and unregisters when detached, so the callback only reaches
 * it in between. The animation fades the icon in while sliding it up, and repeats the same motion
 * for the name row 100 ms later through a delayed UI-thread runnable, which is cancelled on
 * detach.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

public class WerewolfCompetitionRewardView extends FrameLayout implements View.OnClickListener, IWWCallback.ICompetitorRewardAnimCallback{

    private static final String TAG = "WerewolfCompetitionRewardView";
    View mRootView;
    Context mContext;

    ImageView mCardView;
    TextView mNameView;
    TextView mCountView;
    View mNameLayout;

    /**
     * Holds the delayed start of the name-row animation so onDetachedFromWindow can remove it;
     * each initAnim call replaces it, so only the latest one can be removed.
     */
    Runnable mRewardAnimRunnable;

    RewardCardData mData;

    public WerewolfCompetitionRewardView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCompetitionRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCompetitionRewardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_competition_result_reward, this, true);
        findView(mRootView);
        // Registration is what lets onCompetitionRewardAnimCallback be delivered, and it is paired
        // with removeObserver in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findView(View view){
        mCardView = (ImageView) view.findViewById(R.id.ww_reward_icon);
        mNameView = (TextView) view.findViewById(R.id.ww_reward_name);
        mCountView = (TextView) view.findViewById(R.id.ww_reward_count);
        mNameLayout = view.findViewById(R.id.ww_reward_name_layout);
    }

    /**
     * Stores the data and renders it at once; passing null keeps whatever the views already show.
     */
    public void setData(RewardCardData data){
        this.mData = data;
        showData();
    }

    public void showData(){
        if(mData != null){
            Image.load(mData.rewardUrl, mCardView);
            mNameView.setText(mData.name);
            // count is a String, so setText(CharSequence) is used; an int here would be read as a
            // string resource id.
            mCountView.setText(mData.count);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Removing the pending runnable stops the name-row animation from starting after the view
        // has left the window.
        if(mRewardAnimRunnable != null) {
            TaskScheduler.removeUICallback(mRewardAnimRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds new animators on every call: the icon set starts at once and the name-row set is
     * posted 100 ms later.
     */
    private void initAnim(){
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(mCardView, "alpha", 0.0f, 1.0f);
        alphaAnimator1.setDuration(400);
        alphaAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on when the fade starts, so a hidden view appears at
                // alpha 0 and then fades in instead of popping in.
                mCardView.setVisibility(View.VISIBLE);
            }
        });
        // translationY runs from 30 to 0 pixels, so the icon rises into its laid-out position;
        // play().with() runs it alongside the 400 ms fade.
        ObjectAnimator translationAnimator1 = ObjectAnimator.ofFloat(mCardView, "translationY", 30, 0);
        translationAnimator1.setDuration(400);
        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(alphaAnimator1).with(translationAnimator1);
        animatorSet1.start();

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(mNameLayout, "alpha", 0.0f, 1.0f);
        alphaAnimator2.setDuration(400);
        alphaAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mNameLayout.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(mNameLayout, "translationY", 30 , 0);
        translationAnimator2.setDuration(400);
        final AnimatorSet animationSet2 = new AnimatorSet();
        animationSet2.play(alphaAnimator2).with(translationAnimator2);
        mRewardAnimRunnable = new Runnable() {
            @Override
            public void run() {
                animationSet2.start();
            }
        };
        // The 100 ms delay staggers the name row behind the icon.
        TaskScheduler.runOnUIThread(mRewardAnimRunnable, 100);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCompetitionRewardAnimCallback() {
        initAnim();
    }

    /**
     * Plain holder for one reward; this view reads rewardUrl, name and count, but not id.
     */
    public static class RewardCardData{
        public String rewardUrl;
        public String name;
        public String count;
        public int id;

    }


}
