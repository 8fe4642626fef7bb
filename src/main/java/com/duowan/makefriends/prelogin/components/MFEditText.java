/*
 * Extends EditText with a clear button drawn as the right compound drawable. The
 * setCompoundDrawables override remembers each non-null right drawable. setClearIconVisible shows
 * or hides it by passing that drawable or null, keeping the other three sides. Focus and text
 * listeners decide visibility, and onTouchEvent clears the text when a touch ends over the icon's
 * area.
 */
package com.duowan.makefriends.prelogin.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清空按钮的EditText：有焦点且内容不为空时在右侧显示清空图标，点击图标清空内容。
 * */
public class MFEditText extends EditText {
    private final String TAG = "MFEditText";
    /**
     * Set by the focus listener; text changes toggle the icon only while this is true, so setText
     * on an unfocused field never shows it.
     */
    private boolean mHasFocus;
    /**
     * Holds the last non-null right drawable; hiding passes null to the superclass but keeps this
     * reference, so the icon can be shown again.
     */
    private Drawable mRightDrawable;//右侧图片
    private Rect mBounds;

    public MFEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText();
    }

    public MFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public MFEditText(Context context) {
        super(context);
        initEditText();
    }

    /*
    * 追踪当前edit是否获得焦点，当edit有焦点时才显示清空按钮；当edit失去焦点时，不显示清空按钮。
    * */
    private void initEditText() {
        // Hidden at construction, before any focus or text event.
        setClearIconVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHasFocus = hasFocus;
                if (hasFocus) {
                    // On gaining focus the icon appears only if text is already present, so a
                    // field holding "abc" shows it at once.
                    setClearIconVisible(getText().length() > 0);
                } else {
                    setClearIconVisible(false);
                }
            }
        });

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mHasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /*
    * 设置是否显示右侧按钮。
    * 父类中的getCompoundDrawables()方法返回的是一个长度为4的数组，表示Drawable的left、top、right、bottom四个边。
    * 我们必须先判断EditText四个边是否存在Drawable，再进行处理。
    * */
    public void setClearIconVisible(boolean visible) {
        Drawable mRight = visible ? mRightDrawable : null;
        Drawable[] cpmpoundrawables = getCompoundDrawables();
        if (cpmpoundrawables != null && cpmpoundrawables.length == 4) {
            setCompoundDrawables(cpmpoundrawables[0], cpmpoundrawables[1], mRight, cpmpoundrawables[3]);
        } else {
            setCompoundDrawables(null, null, mRight, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, showing passes a null right drawable, so the icon stays absent until a new
        // right drawable is set.
        mRightDrawable = null;
        mBounds = null;
    }

    /*
    * 这里通过重写onTouchEvent(MotionEvent event)方法，实现清空图标的响应点击事件。
    * 只在ACTION_UP、右侧图标存在且点在图标区域内时清空文本，
    * 其余事件都交给父类的onTouchEvent()处理，否则会导致无法选中文本，无法拖拽游标等。
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the strip between the text area's right edge and the right
                // padding: with width 300, total right padding 60 and padding 10, x must lie
                // strictly between 240 and 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && event.getX() < (getWidth() - getPaddingRight());
                if (touchable) {
                    // Clearing fires the TextWatcher with empty text, which hides the icon while
                    // the field has focus.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /*
    * 保存右侧图标，并在传给父类前设置其边界。
    * */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null right drawable, as passed when hiding, skips this block and leaves the stored
        // drawable unchanged.
        if (right != null) {
            //未设置bounds的Drawable不会被绘制
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            mRightDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

}
