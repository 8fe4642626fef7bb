/*
 * Supplies label data and views to LabelFlowLayout and keeps the list of selected items. The
 * layout registers itself as the change listener, builds one view per item with getCount, getItem
 * and getView, and reports taps back through onSelected and unSelected. notifyDataChanged and
 * setSelectedList make the layout rebuild every view. leftCount is a value the layout reads to
 * decide whether another label may be selected.
 */
package com.duowan.makefriends.person.label;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LabelAdapter<T> {

    private List<T> mLabelDatas;
    private OnDataChangedListener mOnDataChangedListener;

    /**
     * Selected items, compared with equals. The contains checks below keep duplicates out.
     */
    private List<T> mSelectedList = new ArrayList<>();


    /**
     * Keeps the caller's list itself, so later changes to that list appear after
     * notifyDataChanged.
     */
    public LabelAdapter(List<T> datas) {
        mLabelDatas = datas;
    }

    /**
     * Copies the array into a new, resizable ArrayList.
     */
    public LabelAdapter(T[] datas) {
        mLabelDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 获取标签数量
     *
     * @return 标签数量
     */
    public int getCount() {
        return mLabelDatas == null ?  0 : mLabelDatas.size();
    }

    /**
     * 通知数据改变
     */
    public void notifyDataChanged() {
        // Precondition: a listener must be set first, which LabelFlowLayout.setAdapter does.
        mOnDataChangedListener.onChanged();
    }

    /**
     * 获取数据
     *
     * @param position 位置
     * @return 数据
     */
    public T getItem(int position) {
        return mLabelDatas.get(position);
    }

    /**
     * Selection is stored by value, so two equal items at different positions share one selected
     * entry.
     */
    public void onSelected(int position, View view) {
        T data = mLabelDatas.get(position);
        if(!mSelectedList.contains(data)){
            mSelectedList.add(data);
        }
    }

    public void unSelected(int position, View view) {
        T data = mLabelDatas.get(position);
        // Removes the first equal entry. Nothing changes if the item was not selected.
        mSelectedList.remove(data);
    }

    public void onSelected(T data){
        if(!mSelectedList.contains(data)){
            mSelectedList.add(data);
        }
    }

    public void unSelected(T data){
        mSelectedList.remove(data);
    }

    public boolean setSelected(int position, T option) {
        return false;
    }

    public void setSelectedList(List<T> list){
        // A null or empty list is ignored rather than clearing the current selection.
        if (list == null || list.size() == 0){
            return;
        }
        mSelectedList.clear();
        mSelectedList.addAll(list);
        // Starts a rebuild, during which changeAdapter checks again every item found in this list.
        notifyDataChanged();
    }

    public List<T> getSelectedList(){
        // Returns the live list rather than a copy. LabelFlowLayout.setAdapter clears the
        // selection through this reference.
        return mSelectedList;
    }

    public abstract View getView(FlowLayout parent, int position, T data);


    /**
     * Selection quota that LabelFlowLayout reads, where 0 or less means no room for another pick.
     * It starts at 0, and selecting items does not change it here.
     */
    private int leftCount;
    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
    public int getLeftCount() {
        return leftCount;
    }
}
