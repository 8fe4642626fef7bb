/*
 * Shows a looping microphone animation only while a PK call has at least two open-mic players and
 * the game microphone is open, and hides it otherwise. While attached it observes
 * NotificationCenter, and each call-change notification goes through onCallChangeNotify, which
 * sets visibility; setting GONE also stops the animation. Hosts call onResume to pull the current
 * call state and start the animation, and onPause to stop it.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class MsgChatLinkMicView extends FrameLayout implements IPKCallback.CallChangeNotifyCallback {

    @BindView(R.id.iv_mic_anim) ImageView ivMicAnim;

    AnimationDrawable animation;

    private long mUid;

    public MsgChatLinkMicView(@NonNull Context context) {
        this(context, null);
    }

    public MsgChatLinkMicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgChatLinkMicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.ww_msg_chat_link_mic_layout, this);
        ButterKnife.bind(this);

        animation = (AnimationDrawable) ivMicAnim.getDrawable();
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops the animation; VISIBLE does not start it, so starting is left to
        // onResume.
        if (visibility == GONE) {
            startAnim(false);
        }
    }

    private void startAnim(boolean isShow) {
        if (animation != null) {
            // Stopping first makes a following start play from the first frame, since start on an
            // already running AnimationDrawable does nothing.
            animation.stop();

            if (isShow) {
                animation.start();
            }
        }
    }

    public void onResume() {
        onCallChangeNotify(PKLinkMicLogic.getInstance().getCallNotifyInfo());
        startAnim(true);
    }

    public void onPause() {
        startAnim(false);
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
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
        onPause();
    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify info) {
        // Hidden when the info is null, when FP.size reports fewer than two open-mic players, or
        // when the game microphone is closed; for example a single player with the mic open still
        // hides the view.
        if (info == null || FP.size(info.openMicPlayers) <= 1 || !SdkWrapper.instance().isGameMicOpened()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
