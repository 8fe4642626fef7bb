/*
 * Frame layout for the invite-reward entrance: a label, an animated icon, an entrance text and a
 * countdown box. Content comes from two sources: the ActModel invite entrance and an EntranceBean
 * config passed to onInviteEntranceAck. updateView does nothing until that config is set. The icon
 * animation plays only when the entrance allows it and the red flag arrived while the view was
 * visible, and pause clears it. A CountDownTimer started by onRemainTime drives the countdown
 * label, and resetInviteTimer stops it. Model callbacks arrive through NotificationCenter only
 * while the view is attached.
 */
package com.duowan.makefriends.act.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.act.ActEntranceCallback;
import com.duowan.makefriends.act.ActModel;
import com.duowan.makefriends.act.bean.ActEntranceListBean;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.home.homeB.EntranceBean;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class InviteRewardEntranceView extends FrameLayout implements ActEntranceCallback, HomeCallback.InviteEntranceResumeCallback, IPKCallback.IInviteRewardRedCallback, IPKCallback.IPKShareRemainTimeCallback, IPKCallback.ResetInviteTimerCallback {

    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.iv_invite_reward_anim)
    ImageView ivInviteRewardAnim;
    @BindView(R.id.item_content)
    FrameLayout itemContent;
    @BindView(R.id.tv_remain_time)
    TextView remainTime;
    @BindView(R.id.anim_container)
    RelativeLayout animContainer;
    @BindView(R.id.tv_entrance)
    TextView entranceTextView;
    /**
     * Loaded on first use in startAnim and reused for every later start.
     */
    private Animation mRotateAnimation;



    /**
     * Written only by onInviteRewardRed. It holds the server flag ANDed with the view's visibility
     * at that moment.
     */
    private boolean mShowAnimFromServer;


    public InviteRewardEntranceView(@NonNull Context context) {
        super(context);
        LogFacade.debug(this, "InviteRewardEntranceView init");
        initView(context);
    }

    public InviteRewardEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InviteRewardEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views are inflated into this frame and bound before updateView touches them. At construction
     * bossConfig is still null, because the field initializer has just run, so this first
     * updateView returns without changes.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_invite_reward_entrance_layout, this);
        ButterKnife.bind(this);
        updateView();
    }


    /**
     * With no config, visibility and content stay as they are. The method reads bossConfig.data
     * and bossConfig.action.arguments without null checks, so a config lacking either one throws
     * here.
     */
    private void updateView () {
        if (bossConfig != null) {
            ActEntranceListBean.ActEntrance entrance = ActModel.instance().getInviteRewardEntrance();
            if (entrance != null && entrance.canShow()) {
                // Config values are assigned into the entrance object returned by the model before
                // use: the picture is cleared, and the icon and URL come from the config.
                entrance.entrancePic = "";
                entrance.animIcon = bossConfig.data.iconUrl;
                entrance.jumpToWebUrl = bossConfig.action.arguments.get("url");
                // Visibility is set before the images are requested, so the view can show with
                // stale images until the loads finish.
                setVisibility(VISIBLE);
                if (!FP.empty(entrance.entrancePic)) {
                    Image.loadViewBg(entrance.entrancePic, itemContent);
                }
                if (!FP.empty(entrance.animIcon)) {
                    Image.load(entrance.animIcon, ivInviteRewardAnim);
                }
                if (!FP.empty(entrance.timerBg)) {
                    Image.loadViewBg(entrance.timerBg, remainTime);
                }
                // An empty entrance text leaves the label's previous text in place. The entrance
                // text on the next line comes from the config and is always set.
                if (!FP.empty(entrance.text)) {
                    tvInviteReward.setText(entrance.text);
                }
                entranceTextView.setText(bossConfig.data.text);
            } else {
                //不显分享赠领赏
                setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Offline taps are ignored entirely, and no clear request is sent. Otherwise the red-state
     * clear goes out before the URL check, so it is sent even when nothing opens. Reporting and
     * navigation need a non-empty URL.
     */
    @OnClick(R.id.fl_root)
    public void onClick() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        PKModel.instance.sendClearInviteRedReq();
        ActEntranceListBean.ActEntrance entrance = ActModel.instance().getInviteRewardEntrance();
        if (entrance != null && !FP.empty(entrance.jumpToWebUrl)){
            PKStaticsHelper.reportHomeFragmentEvent("invite_ent_click", "");
            if (entrance.jumpWeb) {
                WebActivity.navigateFrom(getContext(), entrance.jumpToWebUrl);
            } else {
                WebActivity.navigateWebDialog(entrance.jumpToWebUrl, true, true);
            }
        }
    }

    /**
     * Calls clearAnimation first, so repeated calls restart the rotation instead of stacking it.
     * The rotation starts only when the entrance exists, playAnim is true and the server flag was
     * set.
     */
    private void startAnim() {
        if (ivInviteRewardAnim != null) {
            if (mRotateAnimation == null) {
                // A linear interpolator keeps the rotation at constant speed.
                mRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_invite_reward_tip);
                mRotateAnimation.setInterpolator(new LinearInterpolator());
            }
            ivInviteRewardAnim.clearAnimation();
            ActEntranceListBean.ActEntrance entrance = ActModel.instance().getInviteRewardEntrance();
            if (entrance != null && entrance.playAnim && mShowAnimFromServer) {
                ivInviteRewardAnim.startAnimation(mRotateAnimation);
            }
        }
    }

    private void cancelAnim() {
        if (ivInviteRewardAnim != null) {
            ivInviteRewardAnim.clearAnimation();
        }
    }

    /**
     * Pause and resume hooks, also reached through onInviteEntrancePaused and
     * onInviteEntranceResume.
     */
    public void onPause() {
        cancelAnim();
    }

    public void onResume() {
        startAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onInviteRewardRed(boolean isInviteRewardRed) {
        // A true flag that arrives while the view is INVISIBLE or GONE becomes false. The
        // animation then waits for another true flag that arrives while the view is visible.
        mShowAnimFromServer = isInviteRewardRed && getVisibility() == VISIBLE;
        startAnim();
    }

    @Override
    public void onUpdateActEntrance() {
        updateView();
    }
    /**
     * At most one timer is live. Each onRemainTime cancels the previous one, so two timers never
     * write the label at once.
     */
    CountDownTimer timer;
    @Override
    public void onRemainTime(int remain) {
        if(remainTime != null){
            if(timer != null) timer.cancel();
            if(remain > 0){
                timer = new CountDownTimer(remain * 1000, 1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 89400 ms left shows as 89 seconds.
                        setRemainTimer(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        if(remainTime != null) remainTime.setVisibility(View.INVISIBLE);
                    }
                };
                timer.start();
                remainTime.setVisibility(View.VISIBLE);
            }else{
                remainTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Formats seconds as zero-padded mm:ss. For example, 125 gives minute 2 and second 5, so
     * "02:05". Minutes above 99 print in full: 6000 gives "100:00". A value of 0 hides the label.
     */
    private void setRemainTimer(long remain){
        if(remainTime != null){
            remainTime.setVisibility(remain > 0 ? View.VISIBLE : View.INVISIBLE);
            int minute = (int) (remain / 60);
            int second = (int) (remain % 60);
            String time = (minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second);
            remainTime.setText(time);
        }
    }

    @Override
    public void resetInviteTimer() {
        if(timer != null) timer.cancel();
        if(remainTime != null) remainTime.setVisibility(View.INVISIBLE);
    }

    /**
     * Null until onInviteEntranceAck runs. While it is null, updateView is a no-op.
     */
    EntranceBean bossConfig = null;

    /**
     * Stores the config and redraws at once. Passing null keeps the current content and
     * visibility, because updateView then skips everything.
     */
    public void onInviteEntranceAck(EntranceBean bossConfigBean) {
        bossConfig = bossConfigBean;
        updateView();
    }

    @Override
    public void onInviteEntrancePaused() {
        onPause();
    }

    @Override
    public void onInviteEntranceResume() {
        onResume();
    }

}
