/*
 * Turns adapter items into checkable labels in a flow layout and keeps their checked state in step
 * with the adapter's selection. Each refresh drops all children and wraps every adapter view in a
 * LabelView, which takes the view's layout params and handles its clicks. A click toggles the
 * wrapper and the adapter's selection together, then tells the click listener. Setting an adapter
 * clears its selection and registers this layout for change notices.
 */
package com.duowan.makefriends.framework.ui.widget.layout.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LabelFlowLayout extends FlowLayout implements LabelAdapter.OnDataChangedListener {

	private LabelAdapter adapter;
	private OnLabelClickListener labelClickListener;
    private OnUnableSelectListener unableSelectListener;
	
	public LabelFlowLayout(Context context) {
		super(context);
	}

    public LabelFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public LabelFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setOnUnableSelectListener(OnUnableSelectListener listener) {
        this.unableSelectListener = listener;
    }

    private void refreshViews(){
        removeAllViews();
        final LabelAdapter adapter = this.adapter;
        for(int i = 0; i < adapter.getCount(); i++){
            View view = adapter.getView(this, i, adapter.getItem(i));
            final LabelView labelView = new LabelView(getContext());
            
            // The inner view copies the wrapper's pressed and checked states. It is made
            // unclickable below so that touches reach the wrapper.
            view.setDuplicateParentStateEnabled(true);
            if(view.getLayoutParams()!=null){
            	labelView.setLayoutParams(view.getLayoutParams());
            }
            // The adapter view fills the wrapper, which now carries the size and margins the
            // adapter asked for.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelView.addView(view);
            addView(labelView);
            
            // Items that were selected before are checked again after the rebuild.
            if (adapter.getSelectedItems().contains(adapter.getItem(i))) {
            	selectItemView(i, labelView);
            }
            
            view.setClickable(false);
            final int position = i;
            labelView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					handleItemClick(labelView, position);
				}
			});
        }
    }
    
    private void selectItemView(int position, LabelView labelView) {
    	labelView.setChecked(true);
        adapter.selectItem(position, labelView.getLabelView());
    }
    
    private void deselectItemView(int position, LabelView labelView) {
    	labelView.setChecked(false);
        adapter.deselectItem(position, labelView.getLabelView());
    }
    
    private void handleItemClick(final LabelView labelView, int position) {
    	if (!labelView.isChecked()) {
            // If the max count is zero or less and an unable-select listener is set, the click
            // goes to that listener and nothing is selected. Without that listener, selection goes
            // ahead.
            if(adapter.getMaxSelectCount() <= 0 && unableSelectListener != null) {
                unableSelectListener.onUnableSelect();
                return;
            }
            selectItemView(position, labelView);
            if (labelClickListener != null) {
                labelClickListener.onLabelClick(labelView, position, true, LabelFlowLayout.this);
            }
		} else {
			deselectItemView(position, labelView);
			if (labelClickListener != null) {
				labelClickListener.onLabelClick(labelView, position, false, LabelFlowLayout.this);
			}
		}
    }

    public LabelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LabelAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(LabelFlowLayout.this);
        // The selection is cleared before the first build, so no label starts out checked.
        this.adapter.getSelectedItems().clear();
        refreshViews();
    }

	@Override
	public void onChanged() {
		refreshViews();
	}
    
	public interface OnLabelClickListener {
		boolean onLabelClick(View view, int position, boolean isSelect, FlowLayout parent);
	}

    public interface OnUnableSelectListener {
        void onUnableSelect();
    }
	
}
