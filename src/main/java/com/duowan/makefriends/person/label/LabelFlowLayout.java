/*
 * Shows the labels of a LabelAdapter as checkable LabelView containers placed by FlowLayout, and
 * turns taps into selection changes. setAdapter registers the layout as the adapter's listener,
 * clears the adapter's selection and builds the views. Each later onChanged rebuilds them all and
 * checks again the items found in the selected list. Taps go through doSelect, which updates the
 * LabelView check state and the adapter's selected list before notifying the click listener.
 */
package com.duowan.makefriends.person.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LabelFlowLayout extends FlowLayout implements LabelAdapter.OnDataChangedListener{


    private LabelAdapter mLabelAdapter;
    private OnLabelClickListener mOnLabelClickListener;


    private OnUnableSelectListener mOnUnableSelectListener;


    public interface OnLabelClickListener {
        boolean onLabelClick(View view, int position, boolean isSelected, FlowLayout parent);
    }

    public interface OnUnableSelectListener{
        void onUnableSelect();
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        mOnLabelClickListener = onLabelClickListener;
    }
    public void setOnUnableSelectListener(OnUnableSelectListener onUnableSelectListener){
        mOnUnableSelectListener = onUnableSelectListener;
    }

    public LabelFlowLayout(Context context) {
        super(context);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }




    public void setAdapter(LabelAdapter adapter) {
        mLabelAdapter = adapter;
        mLabelAdapter.setOnDataChangedListener(this);
        // Clearing before the build means a newly set adapter starts with nothing checked, and any
        // selection set earlier through setSelectedList is dropped.
        mLabelAdapter.getSelectedList().clear();
        changeAdapter();
    }

    private void changeAdapter(){
        // Each rebuild discards all previous containers and their click listeners.
        removeAllViews();
        LabelAdapter adapter = mLabelAdapter;
        View tagView;
        for (int i = 0; i < adapter.getCount(); i++){
            tagView = adapter.getView(this, i, adapter.getItem(i));
            final LabelView finalLabelViewContainer = new LabelView(getContext());
            // Lets the tag view take its drawable state from its LabelView parent, so state-based
            // drawables follow the container.
            tagView.setDuplicateParentStateEnabled(true);
            // The container takes the layout params the adapter gave the tag view, so sizes or
            // margins set there apply inside the FlowLayout. The tag view then fills the
            // container.
            if (tagView.getLayoutParams() != null){
                finalLabelViewContainer.setLayoutParams(tagView.getLayoutParams());
            }

            tagView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            finalLabelViewContainer.addView(tagView);


            addView(finalLabelViewContainer);
            // This restores selection after onChanged. onSelected skips items already in the list,
            // so re-checking adds no duplicates.
            if (mLabelAdapter.getSelectedList()
                    .contains(mLabelAdapter.getItem(i))) {
                setChildChecked(i, finalLabelViewContainer);
            }

            // Only the container handles clicks, so doSelect receives every tap.
            tagView.setClickable(false);
            final int position = i;
            finalLabelViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doSelect(finalLabelViewContainer, position);
                }
            });
        }
    }

    //设置选中
    private void setChildChecked(int position, LabelView view) {
        view.setChecked(true);
        mLabelAdapter.onSelected(position, view.getLabelView());
    }
    //非选择状态
    private void setChildUnChecked(int position, LabelView view) {
        view.setChecked(false);
        mLabelAdapter.unSelected(position, view.getLabelView());
    }
    
    //处理选择逻辑
    private void doSelect(LabelView child, int position) {
        if (!child.isChecked()){
            // Selecting is refused only when the quota is used up and a listener is set. With
            // leftCount 0 and no listener, the label is still checked.
            if(mLabelAdapter.getLeftCount() <= 0 && mOnUnableSelectListener != null){
                mOnUnableSelectListener.onUnableSelect();
            }else{
                setChildChecked(position, child);
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onLabelClick(child, position, true, LabelFlowLayout.this);
                }
            }
        } else {
            // Unchecking is never blocked by the quota.
            setChildUnChecked(position, child);
            if (mOnLabelClickListener != null) {
                mOnLabelClickListener.onLabelClick(child, position, false, LabelFlowLayout.this);
            }
        }
    }
    public LabelAdapter getAdapter() {
        return mLabelAdapter;
    }
    @Override
    public void onChanged() {
        // Rebuilds every label view from the adapter's current data and selection.
        changeAdapter();
    }
};
