package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.im.chat.ui.dialog.PKMsgMicLinkDialog;

/**
 * Drags the 88dp link-mic bubble of the chat screen with the finger, keeps it inside the chat
 * content (above the quick-input strip when that shows), snaps it to the nearer side edge when the
 * drag ends, and opens the link-mic dialog on a single tap.
 */
public class MoveGesture extends GestureDetector.SimpleOnGestureListener {

    /** True between the first scroll of a touch and its settling. */
    public boolean dragging;

    private final View mView;
    private final View fastInputView;
    private final View container;
    private final long uid;

    private final int viewHeight;
    private final int viewWidth;
    private final int screenWidth;

    private float xInScreen;
    private float yInScreen;
    private int marginBottom;

    public MoveGesture(View view, View fastInputView, View container, long uid) {
        this.mView = view;
        this.fastInputView = fastInputView;
        this.container = container;
        this.uid = uid;
        screenWidth = DimensionUtil.getScreenWidth();
        viewHeight = DimensionUtil.dpToPx(88);
        viewWidth = DimensionUtil.dpToPx(88);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        xInScreen = e.getRawX();
        yInScreen = e.getRawY();
        dragging = false;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        xInScreen = e2.getRawX();
        yInScreen = e2.getRawY();
        dragging = true;
        updateIconLayout();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    private int fastInputHeight() {
        return fastInputView != null && fastInputView.getVisibility() == View.VISIBLE ? fastInputView.getHeight() : 0;
    }

    private void updateIconLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        // The view is centred on the finger, clamped so that it never leaves the screen sideways.
        int marginRight = (int) (screenWidth - xInScreen - viewWidth / 2);
        if (marginRight < 0) {
            marginRight = 0;
        } else if (marginRight > screenWidth - viewWidth) {
            marginRight = screenWidth - viewWidth;
        }
        int height = container.getHeight();
        marginBottom = (int) (height - yInScreen + viewHeight / 2 - fastInputHeight());
        // The centre stays at least 45dp plus half the view below the top of the content.
        int maxBottom = height - DimensionUtil.dpToPx(45) - viewHeight / 2 - fastInputHeight();
        if (marginBottom > maxBottom) {
            marginBottom = maxBottom;
        } else if (marginBottom < 0) {
            marginBottom = 0;
        }
        params.setMargins(0, 0, marginRight, marginBottom);
        mView.setLayoutParams(params);
    }

    /**
     * Ends a drag: the view slides to the left edge when the finger was left of the middle of the
     * screen, else to the right edge.
     */
    public void settleToEdge() {
        dragging = false;
        final boolean toLeft = xInScreen <= screenWidth / 2;
        final float div = toLeft ? -(xInScreen - viewWidth / 2) : screenWidth - xInScreen - viewWidth / 2;
        TranslateAnimation anim = new TranslateAnimation(0, div, 0, 0);
        anim.setDuration(50);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                params.setMargins(0, 0, toLeft ? screenWidth - viewWidth : 0, marginBottom);
                mView.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mView.startAnimation(anim);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A zero uid means there is no peer to link with.
        if (uid > 0) {
            PKMsgMicLinkDialog.showLinkMicDialog(uid, findActivity(mView.getContext()));
        }
        return super.onSingleTapConfirmed(e);
    }

    private static BaseActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
