/*
 * Title bar built on MFTitle that paints a primary-color background during initialisation. When
 * theme colors are applied, it swaps in a cloned theme background and recolors the title, left and
 * right texts. The left and right helpers choose between text and image buttons by whether the
 * given resource ids are zero.
 */
package com.duowan.makefriends.person.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class PersonTitleLayout extends MFTitle {

    /**
     * The title bk
     */
    private Drawable mTitleBk;

    public PersonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A zero string id skips the text and a zero resId skips the image; when both are nonzero,
     * both are set with the same listener.
     */
    public void setLeftTextView(int leftTextViewStringId, int leftTextViewColorId, int resId, View.OnClickListener onClickListener) {
        if(leftTextViewStringId != 0){
            super.setLeftText(leftTextViewStringId, leftTextViewColorId, onClickListener);
        }
        if(resId != 0){
            super.setLeftBtn(resId, onClickListener);
        }
    }

    public void setRightTextView(int rightTextViewStringId, int rightTextViewColorId, int resId, View.OnClickListener onClickListener){
        if(rightTextViewStringId != 0) {
            super.setRightTextBtn(rightTextViewStringId, rightTextViewColorId, onClickListener);
        }
        if(resId != 0){
            super.setRightImageBtn(resId,onClickListener);
        }
    }


    @Override
    protected void initMFTitle(Context context) {
        // View.setBackground exists only from API 16, so older devices use setBackgroundDrawable;
        // the background is set before the parent's own initialisation runs.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(new ColorDrawable(getResources().getColor(R.color.primary_color)));
        } else {
            setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
        }
        super.initMFTitle(context);
    }

    /*
     * (non-Javadoc)
     * @see com.duowan.makefriends.common.MFTitle#setConfigColor()
     */
    @Override
    protected void setConfigColor() {
        mThemeModel.setTitleTextColor(mTitle);
        // The cloned background is cached after the first successful clone; if cloning returns
        // null, it is retried on every call and the current background is kept.
        if(mTitleBk == null){
            mTitleBk = mThemeModel.cloneTitleBg();
        }
        if(mTitleBk != null){
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(mTitleBk);
            }
            else {
                setBackgroundDrawable(mTitleBk);
            }
        }
        mThemeModel.setTitleTextColor(mRightText);
        mThemeModel.setTitleTextColor(mLeftText);
    }
}
