/*
 * Base for card views built on a FrameLayout: subclasses fill the card from a BaseCardDataItem and
 * set its background color.
 */
package com.duowan.makefriends.signin.ui.view.cardview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * CardView: 设置背景颜色与数据
 */

public abstract class BaseCardItemView extends FrameLayout {

    public BaseCardItemView(@NonNull Context context) {
        super(context);
    }

    public BaseCardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Implementations may cast to their own data subtype; CardItemView requires a CardDataItem.
     */
    public abstract void bindData(BaseCardDataItem cardDataItem);

    /**
     * CardItemView passes this int straight to setBackgroundColor, so it is used as a color value.
     */
    public abstract void setBackgropColor(int index);
}
