/*
 * Title bar for main screens built on MFTitle. Each constructor runs init, which sets the title
 * background color and applies setConfigColor. setRightTextBtn supplies the main title text color
 * for the right button. The setTitle overrides only delegate to MFTitle.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class MainTitleBar extends MFTitle {

    public MainTitleBar(Context context) {
        super(context);
        init();
    }

    public MainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from all three constructors, after the superclass has been built.
     */
    private void init() {
        setBackgroundResource(R.color.ww_title_bg);
        setConfigColor();
    }
    @Override
    public void setTitle(int title) {
        super.setTitle(title);
    }

    @Override
    public void setTitle(String s) {
        super.setTitle(s);
    }

    /**
     * Shorthand for the three-argument form, using R.color.ww_main_title_text as the text color.
     */
    public void setRightTextBtn(int resId, View.OnClickListener onClickListener) {
        setRightTextBtn(resId, R.color.ww_main_title_text, onClickListener);
    }


}
