/*
 * Shows an animated microphone indicator in a chat while a voice link with other players is live,
 * and keeps IMicProvider's linking flag in step with it. The view starts hidden. startLinking
 * replays the provider's current call info through onCallChangeNotify and starts the animation.
 * Later call-change notifications arrive through Transfer between attach and detach. Detaching
 * unsubscribes and stops linking, and every change to GONE stops the animation.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.sdkp.audio.AudioApi;

public class ChatLinkMicView extends FrameLayout implements IIMPKGameCallback.CallChangeNotifyCallback {

    @BindView(R.id.iv_mic_anim)
    ImageView ivMicAnim;
    /**
     * Taken from the ImageView's drawable after binding; the cast expects the layout to supply an
     * AnimationDrawable, and updateAnimation does nothing when it is null.
     */
    AnimationDrawable micAnimation;
    private IMicProvider micProvider;
    boolean linkActive = false;

    public ChatLinkMicView(@NonNull Context context) {
        this(context, null);
    }

    public ChatLinkMicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLinkMicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.im_msg_chat_link_mic_layout, this);
        ButterKnife.bind(this);
        micProvider = Transfer.getImpl(IMicProvider.class);
        micAnimation = (AnimationDrawable) ivMicAnim.getDrawable();
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Ties the animation to visibility: any path that hides the view, including the
        // constructor's call, stops it.
        if (visibility == GONE) {
            updateAnimation(false);
        }
    }

    private void updateAnimation(boolean start) {
        if (micAnimation != null) {
            // Stopping before starting makes a start replay the frames from the beginning.
            micAnimation.stop();
            if (start) {
                micAnimation.start();
            }
        }
    }

    public void startLinking() {
        linkActive = true;
        // Applies the provider's current call info first, so visibility and the linking flag are
        // set before the animation starts.
        onCallChangeNotify(micProvider.getCallNotifyInfo());
        updateAnimation(true);
    }

    public void stopLinking() {
        linkActive = false;
        updateAnimation(false);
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
        stopLinking();
    }

    @Override
    public void onCallChangeNotify(PKCallNotify callNotify) {
        // While the PK view is showing, notifications are ignored entirely, leaving visibility and
        // the linking flag as they were.
        if (Transfer.getImpl(IGameLinkProvider.class).isPkViewVisible()) return;
        SLog.info("ChatLinkMicView", "onCallChangeNotify:%s", callNotify);
        // The link counts as live only when there is call info, more than one player with an open
        // mic, and the local mic is open. For example, openMicPlayers of size 1 hides the view,
        // quits the link mic and clears linking.
        if (callNotify == null || FP.size(callNotify.openMicPlayers) <= 1 || !AudioApi.INSTANCE.isMicOpened()) {
            setVisibility(GONE);
            Transfer.getImpl(IGame.class).quitLinkMic();
            Transfer.getImpl(IMicProvider.class).setLinking(false);
            return;
        }
        setVisibility(VISIBLE);
        Transfer.getImpl(IMicProvider.class).setLinking(true);
    }
}
