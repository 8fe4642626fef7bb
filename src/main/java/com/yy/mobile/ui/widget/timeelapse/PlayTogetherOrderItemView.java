/*
 * LinearLayout subclass that declares package-visible fields for an image view, text views and
 * buttons. All three standard view constructors run the superclass setup first and then the shared
 * init(context), so creating it in code and inflating it from XML follow the same path.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayTogetherOrderItemView extends LinearLayout {

    ImageView mHeadImageView;

    TextView mNickNameTextView;

    Button mStatusButton;

    TextView mDescriptionTextView;

    Button mRejectButton;

    Button mAcceptButton;

    TextView mTipTextView;

    public PlayTogetherOrderItemView(Context context) {
        super(context);
        init(context);
    }

    public PlayTogetherOrderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayTogetherOrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }


}
