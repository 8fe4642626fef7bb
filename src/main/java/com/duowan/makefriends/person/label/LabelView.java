package com.duowan.makefriends.person.label;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The container LabelFlowLayout puts around each label view: it holds the checked state, which the
 * label view shows through the duplicated parent state.
 */
public class LabelView extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public LabelView(Context context) {
        super(context);
    }

    /** The label view inside this container (null before one is added). */
    public View getLabelView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
