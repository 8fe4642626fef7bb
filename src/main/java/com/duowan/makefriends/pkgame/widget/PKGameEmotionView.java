package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The emotion bubble beside a player's portrait in a PK game: an icon for picture emotions and a
 * text for text emotions. The direction puts the content on the side facing away from the
 * portrait (1: my portrait, on the left of the screen; 0: the other player).
 */
public class PKGameEmotionView extends FrameLayout {
    private final ImageView mEmotionIcon;
    private final TextView mEmotionTxt;
    private int mDirection;

    public PKGameEmotionView(Context context) {
        this(context, null);
    }

    public PKGameEmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameEmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmotionIcon = new ImageView(context);
        mEmotionTxt = new TextView(context);
        mEmotionTxt.setVisibility(GONE);
        addView(mEmotionIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmotionTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getEmotionIconView() {
        return mEmotionIcon;
    }

    public TextView getEmotionTxt() {
        return mEmotionTxt;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        mDirection = direction;
        int gravity = (direction == 1 ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        ((LayoutParams) mEmotionIcon.getLayoutParams()).gravity = gravity;
        ((LayoutParams) mEmotionTxt.getLayoutParams()).gravity = gravity;
        requestLayout();
    }
}
