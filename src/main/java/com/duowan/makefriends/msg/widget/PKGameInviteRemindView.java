/*
 * Shows a tappable reminder for a PK game invite that can bob up and down. Taps are forwarded to a
 * callback that can be set at any time. show, startAnimation and hide control visibility and the
 * looping motion separately, so a caller that wants the motion must call startAnimation after
 * show.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.notification.MsgCallbacks;

public class PKGameInviteRemindView extends FrameLayout {

    /**
     * This may be null; clicks are ignored until a callback is set.
     */
    MsgCallbacks.PKGameInviteRemindViewCallBack callBack;

    public void setCallBack(MsgCallbacks.PKGameInviteRemindViewCallBack callBack) {
        this.callBack = callBack;
    }

    public PKGameInviteRemindView(@NonNull Context context) {
        super(context);
        init();
    }

    public PKGameInviteRemindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKGameInviteRemindView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // With attachToRoot set to true, inflate returns this view itself, so the click listener
        // covers the whole reminder.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_view_msg_pkgame_invite_remind, this, true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onPKGameRemindViewClick();
                        }
                    }
                });

    }


    public void show() {
        setVisibility(VISIBLE);
        // Asks for a new layout pass so the view takes up space now that it is visible.
        requestLayout();
    }

    TranslateAnimation animation;

    public void startAnimation() {
        if (animation == null) {

            // The animation is created once and reused. It moves the view 20 pixels down over 400
            // ms and back, repeating forever.
            animation = new TranslateAnimation(0.0f, 0.0f,
                    0.0f,20.0f);
            animation.setDuration(400);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
        }
        // The animation is started only when no animation is attached, so repeated calls do not
        // restart it mid-cycle.
        if (getAnimation() == null) {
            startAnimation(animation);
        }
    }

    /**
     * Hiding also clears the animation, so a later startAnimation call will start it again.
     */
    public void hide() {
        setVisibility(GONE);
        clearAnimation();
    }
}
