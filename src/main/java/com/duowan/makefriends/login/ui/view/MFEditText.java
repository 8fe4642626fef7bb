/*
 * Adds a tap-to-clear icon to an edit text. The icon is whatever drawable was last set in the
 * right compound slot, and setClearIconVisible swaps it in or out of that slot while keeping the
 * other three drawables. Focus and text listeners show the icon only while the field is focused
 * and not empty. Lifting a touch over the right drawable area empties the text, and the text
 * watcher then hides the icon.
 */
package com.duowan.makefriends.login.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MFEditText extends AppCompatEditText {

    private Rect clearIconBounds;
    /**
     * Copies the state passed to the focus listener so the text watcher can tell whether a text
     * change should show the icon; only that listener updates it.
     */
    private boolean hasFocus;
    private Drawable clearIcon;

    public MFEditText(Context context) {
        super(context);
        initListeners();
    }

    public MFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }


    public MFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    /**
     * Runs at the end of every constructor, so the icon starts hidden. The focus listener takes
     * the view's single focus-listener slot, so a later setOnFocusChangeListener call from outside
     * would replace it and hasFocus would stop updating.
     */
    private void initListeners() {
        setClearIconVisible(false);

        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                MFEditText.this.hasFocus = hasFocus;
                if (hasFocus) {
                    setClearIconVisible(getText().length() > 0);
                } else {
                    setClearIconVisible(false);
                }
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is unfocused, such as a programmatic prefill, leaves
                // the icon hidden until focus arrives.
                if (MFEditText.this.hasFocus) {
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

    public void setClearIconVisible(boolean visible) {
        // Hiding passes null for the right slot, which the setCompoundDrawables override ignores,
        // so clearIcon keeps the drawable for the next time it is shown.
        Drawable clear = visible ? clearIcon : null;

        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], clear, compoundDrawables[3]);
        } else {
            setCompoundDrawables(null, null, clear, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        clearIconBounds = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable clear = getCompoundDrawables()[2];
            if (clear != null) {
                // A hit lies between the right edge of the text area and the right padding, where
                // the right drawable and its drawable padding sit. For example, with width 400,
                // total right padding 80 and plain right padding 20, x must fall strictly between
                // 320 and 380.
                boolean clearIconHit = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
                if (clearIconHit) {
                    // Clearing triggers the text watcher, which hides the icon again while the
                    // field is focused; the event still goes on to the superclass afterwards.
                    setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Any non-null right drawable becomes the remembered clear icon and gets bounds from its
        // minimum size, because drawables passed this way are drawn with their own bounds.
        if (right != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            clearIcon = right;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

}
