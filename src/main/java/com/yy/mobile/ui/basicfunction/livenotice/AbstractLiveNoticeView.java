/*
 * Base view for a live-notice banner that animates rootView's translationX from just past the
 * screen width to just short of it, shows the banner while it moves, and reports the end to a
 * listener. The constructor records the screen width, creates a main-looper handler with a
 * self-reposting task that refreshes subscription info while the user is logged in, and prepares
 * an AnimatorSet. Each startLiveNoticeAnimation call rebuilds the animator and replaces the set.
 * stopAnimator, hideStopAnimation and deInit drop the refresh task and reset the banner. rootView
 * must be set before any of those calls, because they use it without a null check.
 */
package com.yy.mobile.ui.basicfunction.livenotice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.ui.basicfunction.livenotice.uicore.LiveNoticeListener;
import com.yy.mobile.util.MainLooperHandler;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.livepush.LivePushCore;

public abstract class AbstractLiveNoticeView extends View {
    /**
     * 登录状态下定时刷新订阅信息
     */
    private Runnable drawRunnable = null;
    private Handler handler = null;
    private LivePushCore livePushCore;
    private AnimatorSet animatorSet = null;
    private SubscriptionInfo info;
    private LiveNoticeListener listener;
    private Context mContext;

    protected int delayTime = 3000;
    /**
     * Screen width in pixels, read once in the constructor and never updated afterwards.
     */
    private float totalWidth = 0f;
    public View rootView = null;
    private ObjectAnimator translationAnimator;

    public AbstractLiveNoticeView(Context context) {
        super(context);
        this.mContext = context;
        this.totalWidth = getResources().getDisplayMetrics().widthPixels;
        handler = new MainLooperHandler(Looper.getMainLooper());
        drawRunnable = new Runnable() {

            @Override
            public void run() {
                // Once a run finds the user logged out, it does not repost, so the refresh ends.
                // delayTime is read on each run, so a subclass change takes effect from the next
                // tick.
                if (CoreManager2.getAuthCore().isLogined()) {
                    info = CoreManager2.getCore(LivePushCore.class).getSubscriptionInfo();
                    handler.postDelayed(this, delayTime);
                }
            }
        };

        // rootView is still null here, so this call only creates the AnimatorSet.
        initListener();
    }

    public void initListener() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the same slide as startLiveNoticeAnimation, but its end callback only logs, and the
     * animator is not started here.
     */
    public void initAnimator() {
        Logger.debug(this, "AbstarctGiftComponent initAnimator");
        translationAnimator = ObjectAnimator.ofFloat(rootView, "translationX", new float[]{totalWidth + 100,
                totalWidth - 100});
        translationAnimator.setDuration(300);
        translationAnimator.setStartDelay(300);
        translationAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debug(this, "translationListener onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    public void startLiveNoticeAnimation() {
        // The banner is hidden first so it stays hidden through the 300 ms start delay;
        // onAnimationStart shows it again.
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        }

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        // translationX goes from totalWidth+100 to totalWidth-100. On a 1080 px screen that is
        // 1180 to 980, a 200 px leftward slide over 300 ms.
        translationAnimator = ObjectAnimator.ofFloat(rootView, "translationX", new float[]{totalWidth + 100,
                totalWidth - 100});
        translationAnimator.setDuration(300);
        translationAnimator.setStartDelay(300);
        translationAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the banner's layout space, unlike GONE, and the listener is then
                // told the notice ended.
                if (rootView != null) {
                    rootView.setVisibility(View.INVISIBLE);
                    if (listener != null) {
                        listener.onLiveNoticeEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // Cancels any slide still running so that only the newest one plays.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(translationAnimator);
        animatorSet.start();
    }

    public void stopAnimator() {
        if (handler != null) {
            handler.removeCallbacks(drawRunnable);
        }
        hideStopAnimation();
    }

    /**
     * Also restores rootView to GONE with full alpha and zero translation, undoing a finished or
     * partial slide.
     */
    public void hideStopAnimation() {
        if (handler != null) {
            handler.removeCallbacks(drawRunnable);
        }
        rootView.setVisibility(View.GONE);
        rootView.setAlpha(1);
        rootView.setTranslationX(0);
        rootView.setTranslationY(0);
    }

    /**
     * 释放该view的资源占用和清除对应资源的引用
     */
    public void deInit() {
        stopAnimator();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        // This field stays null until initAnimator or startLiveNoticeAnimation first runs.
        if (translationAnimator != null) {
            translationAnimator.removeAllListeners();
            translationAnimator.cancel();
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public SubscriptionInfo getSubcripInfo() {
        return info;
    }

    public void setSubcripInfo(SubscriptionInfo info) {
        this.info = info;
    }

    abstract public View initView();

    abstract public void initItem(SubscriptionInfo info);

    /**
     * 设置播放结束的监听
     */
    public void setLiveNoticeingListener(LiveNoticeListener listener) {
        this.listener = listener;
    }
}
