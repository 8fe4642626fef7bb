/*
 * Shows room join announcements as a banner that slides in from the right, pauses and slides back
 * out, one message at a time. Join callbacks from Transfer build a colored message, append it to a
 * FIFO queue and call showNextTip. showNextTip starts nothing while a banner is animating; when
 * the exit animation ends it clears the flag and pulls the next message, so queued joins play in
 * order. Initialization also schedules a one-second delayed ready notice, and detaching
 * unregisters the view and cancels running animators.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks;
import com.yy.duowan.voiceroom.R;

import java.util.LinkedList;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public class VrInOutRoomView extends FrameLayout implements VrCallbacks.OnUserJoinRoomNotify{

    public VrInOutRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VrInOutRoomView(@NonNull Context context) {
        this(context, null);
    }

    public VrInOutRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TextView tipView;
    /**
     * Messages wait here for their turn; animating stays true from the moment one is polled until
     * its exit animation ends.
     */
    private Queue<SpannableString> pendingTips = new LinkedList<>();
    private boolean animating;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private Runnable meReadyRunnable;

    private void initView() {
        inflate(getContext(), R.layout.vr_view_in_out, this);
        Transfer.register(this);
        tipView = (TextView) findViewById(R.id.vr_join_tip);
        meReadyRunnable = new Runnable() {
            @Override
            public void run() {
                Transfer.getNotifier(VrCallbacks.OnMeReadyShowJoinMe.class)
                        .onMeReady();
            }
        };
        // The ready notice is sent 1000 ms later through tipView's message queue.
        tipView.postDelayed(meReadyRunnable, 1000);
    }

    private void showNextTip() {
        if (animating || pendingTips.size() == 0) {
            return;
        }
        animating = true;
        SpannableString info = pendingTips.poll();
        tipView.setText(info);
        // The tip travels from one tip-width to the right back to its rest position over 1000 ms;
        // it uses the width from the last measure pass, so a tip measured at 0 does not move.
        enterAnimator =
                ObjectAnimator.ofFloat(tipView, "translationX", new float[]{tipView.getMeasuredWidth(), 0}).setDuration(1000);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Reset at start so the tip sits off to the right before the first frame.
                tipView.setTranslationX(tipView.getMeasuredWidth());
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideOut();
            }
        });
        enterAnimator.start();
    }

    private void slideOut() {
        exitAnimator = ObjectAnimator.ofFloat(tipView, "translationX", new float[]{0, tipView.getMeasuredWidth()})
                .setDuration(1000);
        // Each tip stays in place 2000 ms before leaving, so one message takes about 4 seconds
        // from start to end, and a queue of three takes about 12.
        exitAnimator.setStartDelay(2000);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                setVisibility(GONE);
                // Calling showNextTip after clearing the flag chains the queue; with nothing
                // queued it returns at once.
                showNextTip();
            }
        });
        exitAnimator.start();
    }

    private SpannableString buildJoinText(String info) {
        // Names over 10 characters keep their first 10 plus "...", and the colored span covers the
        // whole shortened name: a 12-character name becomes 13 characters, colored from 0 to 13,
        // followed by the uncolored suffix.
        if (info.length() > 10) {
            info = info.substring(0, 10) + "...";
        }
        SpannableString spannableString = new SpannableString(info + "进房");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unregister(this);
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.removeAllListeners();
            enterAnimator.removeAllUpdateListeners();
            tipView.removeCallbacks(meReadyRunnable);
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.removeAllListeners();
            exitAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onJoin(long slot, @NotNull UserInfo userInfo) {
        // The nickname must be non-null, since buildJoinText reads its length.
        pendingTips.offer(buildJoinText(userInfo.nickname));
        showNextTip();
    }

    @Override
    public void onJoinByStepOnUid(long sourceUid, @NotNull UserInfo sourceUserInfo, long targetUid, @NotNull UserInfo targetUserInfo) {
        pendingTips.offer(buildJoinByStepText(sourceUserInfo.nickname, targetUserInfo.nickname));
        showNextTip();
    }

    private SpannableString buildJoinByStepText(String nickname, String targetNickName) {
        // Both names are cut to 3 characters plus "...". With a sender of 9 characters and a
        // target of 2, the sender becomes 6 characters and is colored from 0 to 6; the
        // two-character connector follows, and the target is colored from 8 to 10.
        if (nickname.length() > 3) {
            nickname = nickname.substring(0, 3) + "...";
        }
        if (targetNickName.length() > 3) {
            targetNickName = targetNickName.substring(0, 3) + "...";
        }
        SpannableString spannableString = new SpannableString(nickname + "通过" + targetNickName + "的资料页进入房间了");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")), (nickname + "通过").length(), (nickname + "通过" + targetNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
