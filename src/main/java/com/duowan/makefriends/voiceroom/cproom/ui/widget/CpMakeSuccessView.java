/*
 * Shows a short animated banner naming the two users of each CP notification whose action is
 * EActionMarry, and queues notifications that arrive while one is on screen. onCpNotify either
 * shows the event at once or pushes it onto the front of pendingQueue. showNotify looks up both
 * users, builds the styled text and starts the 450 ms grow-and-fade-in animation. When the
 * animation ends, shortTimer (3 s) runs if events are waiting and longTimer (5 s) if not. Either
 * timer's finish shows the oldest queued event or hides the text, and notifications arrive only
 * while the view is attached, through Transfer.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback;
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean;
import com.duowan.makefriends.common.provider.cp.data.ECpAction;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.yy.duowan.voiceroom.R;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class CpMakeSuccessView extends FrameLayout implements ICpStatusCallback.ICpNotfyCallback {

    TextView tipText;

    /**
     * Display time after the animation when events are already waiting, so a backlog drains at one
     * banner per 450 ms animation plus 3 s.
     */
    CountDownTimer shortTimer;

    /**
     * Display time after the animation when nothing is queued; onCpNotify cancels it, so a new
     * event during these 5 s replaces the text right away.
     */
    CountDownTimer longTimer;

    ValueAnimator animator;

    /**
     * Events go in with addFirst and come out with pollLast, so they are shown oldest first: A
     * queued before B is shown before B.
     */
    private LinkedBlockingDeque<CpNotifyBean> pendingQueue = new LinkedBlockingDeque<>();

    public CpMakeSuccessView(@NonNull Context context) {
        this(context, null);
    }

    public CpMakeSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpMakeSuccessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init () {
        inflate(getContext(), R.layout.vr_view_cp_success, this);
        tipText = (TextView) findViewById(R.id.vr_cp_make_tip);
        longTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Hand-off shared with shortTimer: showing the oldest waiting event restarts the
                // animation and its timer, otherwise the text is unfocused and hidden.
                boolean needShow = false;
                if (!pendingQueue.isEmpty()) {
                    showNotify(pendingQueue.pollLast());
                    needShow = true;
                }

                if (!needShow) {
                    tipText.setFocusable(false);
                    tipText.setVisibility(GONE);
                }
            }
        };
        shortTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                boolean needShow = false;
                if (!pendingQueue.isEmpty()) {
                    showNotify(pendingQueue.pollLast());
                    needShow = true;
                }

                if (!needShow) {
                    tipText.setFocusable(false);
                    tipText.setVisibility(GONE);
                }
            }
        };
        setupAnimator();
    }

    private void setupAnimator() {
        // Drives a factor from 1.5 down to 1 at constant speed over the 450 ms set below; the
        // update listener maps it onto alpha, scale and offset.
        animator = ValueAnimator.ofFloat(1.5f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The queue is checked at the end of the animation, so events queued during the
                // 450 ms still get the shorter 3 s display.
                if (pendingQueue.isEmpty()) {
                    longTimer.start();
                } else {
                    shortTimer.start();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current =  Float.valueOf(animation.getAnimatedValue().toString());
                // At 1.5 alpha is 1-(0.5*2)=0 and at 1 it is 1, so the text fades in while
                // shrinking to normal size. The offset starts at -(width*1.5*0.5), e.g. -150 px
                // for a 200 px wide view, and reaches 0.
                tipText.setAlpha(1-(current-1) * 2);
                tipText.setScaleY(current);
                tipText.setScaleX(current);
                tipText.setTranslationX(-(tipText.getWidth() * 1.5f * (current - 1)));
            }
        });
        animator.setTarget(tipText);
        animator.setDuration(450);
    }

    private void showNotify(CpNotifyBean bean) {
        // A null bean is ignored; the timers only poll after checking that the queue is not empty.
        if (bean != null) {
            tipText.setFocusable(true);
            // Text, animation and timers all wait for this user lookup; the observer is registered
            // without a lifecycle owner.
            Transfer.getImpl(IPersonal.class).getListUserInfo(bean.getUids(), true).observeForever(new Observer<List<UserInfo>>() {
                @Override
                public void onChanged(@Nullable List<UserInfo> userInfos) {
                    // Asks for the same uids' list again and removes this observer from it before
                    // building the text.
                    Transfer.getImpl(IPersonal.class).getListUserInfo(bean.getUids(), true).removeObserver(this);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Uses the first two entries of the returned list; each nickname is cut to
                    // five characters, e.g. Christopher becomes Chris.
                    String man = userInfos.get(0).nickname;
                    String female = userInfos.get(1).nickname;
                    final String prefix = "月老显灵！";
                    String user1 = man.length() > 5 ? man.substring(0, 5) : man;
                    String user2 = female.length() > 5 ? female.substring(0, 5) : female;
                    final String suffix = "组成CP!";
                    builder.append(prefix + user1 + "和" + user2 + suffix);
                    // Span offsets follow the built string: prefix is five characters, and the +1
                    // skips the single "和". For "Alice" and "Bob" the spans cover 5..10 and
                    // 11..14.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fw_main_item_backgroup_5)),
                            prefix.length(), prefix.length() + user1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fw_main_item_backgroup_5)),
                            prefix.length() + user1.length() + 1,
                            prefix.length() + user1.length() + 1 + user2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    StyleSpan style1 = new StyleSpan(Typeface.BOLD_ITALIC);
                    StyleSpan style2 = new StyleSpan(Typeface.BOLD_ITALIC);
                    builder.setSpan(style1,
                            prefix.length(), prefix.length() + user1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(style2,
                            prefix.length() + user1.length() + 1,
                            prefix.length() + user1.length() + 1 + user2.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dpToPx(13.0F)),
                            0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tipText.setText(builder);
                    animator.start();
                }
            });
        }
    }

    @Override
    public void onCpNotify(CpNotifyBean bean) {
        // Only marry actions are handled; every other action is dropped.
        if (bean.getAction() != null && bean.getAction() == ECpAction.EActionMarry) {
            longTimer.cancel();
            // Shows at once only when nothing is queued and no animation is running; otherwise the
            // event waits for a timer to pick it up.
            if (pendingQueue.size() == 0 && !animator.isStarted()) {
                showNotify(bean);
            } else {
                pendingQueue.addFirst(bean);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }
}
