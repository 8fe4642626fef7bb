package com.duowan.makefriends.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the vote editor: after each layout (for example when the keyboard shrinks the
 * window) it tells its listener the new bounds, so the editor can re-place its bottom bar; when the bottom
 * moves down again (the keyboard went away) the listener hears onHide.
 */
public class VoteResizableLayout extends RelativeLayout {

    public interface onSizeChangeListener {
        void onSizeChange(int l, int t, int r, int b);

        void onHide();
    }

    private onSizeChangeListener sizeChangeListener;
    private int lastBottom = -1;

    public VoteResizableLayout(Context context) {
        super(context);
    }

    public VoteResizableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteResizableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(onSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChange(l, t, r, b);
            if (lastBottom >= 0 && b > lastBottom) {
                sizeChangeListener.onHide();
            }
        }
        lastBottom = b;
    }
}
