/*
 * A frame that holds one label view and can be checked. It shows this as the checked drawable
 * state, so selector backgrounds on it, and on children that copy its state, change with it.
 */
package com.duowan.makefriends.framework.ui.widget.layout.label;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class LabelView extends FrameLayout implements Checkable {

	private boolean checked;
	
	private static final int[] CHECKED_STATE = { android.R.attr.state_checked };
	
	public LabelView(Context context) {
        super(context);
    }

    public View getLabelView() {
        return getChildAt(0);
    }

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for the checked state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }
	
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// The drawable state is refreshed only when the value actually changes.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
}
