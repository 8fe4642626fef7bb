package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

/**
 * The rounded portrait of the PK match cards (layout ww_pkmatch_before_normal_card): a
 * RoundedImageView under the name those cards use.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
