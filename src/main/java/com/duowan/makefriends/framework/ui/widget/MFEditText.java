/*
 * EditText that shows a clear button as its right compound drawable only while it has focus and
 * holds text, and empties the field when that area is tapped. Any non-null right drawable passed
 * to setCompoundDrawables becomes the clear icon. The focus and text listeners then toggle it on
 * and off.
 */
package com.duowan.makefriends.framework.ui.widget;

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
 * EditText
 * 加上x清除按钮
 */
public class MFEditText extends EditText {

    private Drawable clearIcon;
    private Rect bounds;
    private boolean hasFocus;

    public MFEditText(Context context) {
        super(context);
        initView();
    }

    public MFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Hides the icon at the start, while clearIcon keeps the drawable so it can be shown
        // again.
        setClearIconVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MFEditText.this.hasFocus = hasFocus;
                if (hasFocus) {
                    setClearIconVisible(getText().length() > 0);
                } else {
                    setClearIconVisible(false);
                }
            }
        });

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Text changes while unfocused, such as setText from code, leave the icon hidden.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one. A null right
        // drawable hides the icon.
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            setCompoundDrawables(compoundDrawables[0],
                    compoundDrawables[1], right, compoundDrawables[3]);
        } else {
            setCompoundDrawables(null, null, right, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is only non-null while the clear icon is shown, so the tap test runs only
        // then.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Hits the band where the right drawable is drawn. With width 300, total right padding
            // 60 and padding 10, a tap with x between 240 and 290 clears the text.
            boolean touchable = event.getX() > (getWidth()
                    - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));

            if (touchable) {
                this.setText("");
            }
        }
        // The event still reaches EditText, so normal cursor and focus handling run after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            // A drawable needs bounds before setCompoundDrawables can draw it, so its minimum size
            // is used.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            clearIcon = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
