/*
 * A button that carries one of four custom drawable states, so a state-list drawable can style it.
 * setCustomState stores the attr id and triggers a refresh that calls onCreateDrawableState, which
 * merges in the matching state.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.duowan.makefriends.R;

public class CustomStateButton extends Button {
    /**
     * Holds one of the four state attr ids and starts in the initing state.
     */
    private int mCustomState = R.attr.state_initing;

    private static final int[] STATE_INITING = {R.attr.state_initing};
    private static final int[] STATE_REQUESTING = {R.attr.state_requesting};
    private static final int[] STATE_ON = {R.attr.state_on};
    private static final int[] STATE_OFF = {R.attr.state_off};

    public CustomStateButton(Context context) {
        this(context, null);
    }

    public CustomStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A value that is not one of the four state attrs merges no custom state.
     */
    public void setCustomState(int customState) {
        mCustomState = customState;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Exactly one extra slot is reserved because each branch merges an array of one state.
        int mergeState = 1;
        final int[] drawableState = super.onCreateDrawableState(extraSpace + mergeState);
        if (mCustomState == R.attr.state_initing) {
            mergeDrawableStates(drawableState, STATE_INITING);
        } else if (mCustomState == R.attr.state_requesting) {
            mergeDrawableStates(drawableState, STATE_REQUESTING);
        } else if (mCustomState == R.attr.state_on) {
            mergeDrawableStates(drawableState, STATE_ON);
        } else if (mCustomState == R.attr.state_off) {
            mergeDrawableStates(drawableState, STATE_OFF);
        }
        return drawableState;
    }
}
