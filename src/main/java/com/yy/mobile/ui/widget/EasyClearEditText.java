/*
 * Shows a clear-style icon at the right end of an EditText whenever it holds text, and routes a
 * tap on that icon to a pluggable listener that by default empties the field. A text watcher
 * re-runs updateIcon after each edit. onTouchEvent claims only the lift of a touch that falls
 * within the icon's width from the right padding.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a "smart" icon at its right end while it holds text; a tap on the icon goes to
 * the SmartIconClickListener (the default one clears the text).
 */
public class EasyClearEditText extends EditText {

    public interface SmartIconClickListener {
        void onSmartIconClick(EasyClearEditText view);
    }

    private static final SmartIconClickListener CLEAR = new SmartIconClickListener() {
        @Override
        public void onSmartIconClick(EasyClearEditText view) {
            view.setText("");
        }
    };

    private Drawable mSmartIcon;
    private SmartIconClickListener mListener = CLEAR;

    public EasyClearEditText(Context context) {
        this(context, null);
    }

    public EasyClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EasyClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSmartIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (mSmartIcon != null) {
            // setCompoundDrawables draws a drawable with the bounds it already has, so bounds must
            // be set here or the icon would have zero size.
            mSmartIcon.setBounds(0, 0, mSmartIcon.getIntrinsicWidth(), mSmartIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // The watcher is added after super has set any text from the layout, so this call shows
        // the icon for that initial text.
        updateIcon();
    }

    public static SmartIconClickListener getDefaultSmartIconClickListener() {
        return CLEAR;
    }

    public void setSmartIconClickListener(SmartIconClickListener listener) {
        mListener = listener;
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // Left, top and bottom drawables are passed back unchanged; only the right slot is
        // switched.
        setCompoundDrawables(d[0], d[1], show ? mSmartIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && mListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Example: width 400, right padding 16 and a 48 px icon give iconLeft 336, so an
            // ACTION_UP at x 336 or more counts as an icon tap and is consumed.
            int iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= iconLeft) {
                mListener.onSmartIconClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
