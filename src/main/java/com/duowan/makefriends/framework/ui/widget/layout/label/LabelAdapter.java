/*
 * Supplies items and label views to a label flow layout and keeps the list of selected items. The
 * layout updates that list on clicks and rebuilds from it. The data list is kept as given, and
 * selection uses equals, so equal items count as one.
 */
package com.duowan.makefriends.framework.ui.widget.layout.label;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelAdapter<T> {

    private List<T> data;
    private OnDataChangedListener listener;
    private List<T> selectedItems = new ArrayList<T>();
    private int maxSelectCount;

    public LabelAdapter(List<T> data) {
        this.data = data;
    }
    
    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChangedListener(OnDataChangedListener l){
        listener = l;
    }

    public int getCount(){
        return data == null ? 0 : data.size();
    }

    public void notifyDataChanged(){
        // Needs a listener, which setAdapter on the layout installs.
        listener.onChanged();
    }

    public T getItem(int pos){
        return data.get(pos);
    }

    public void selectItem(int pos, View view) {
        T item = data.get(pos);
        // An item that is already selected is not added again, so rebuilding the views after a
        // refresh does not add it twice.
        if(!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    public void deselectItem(int pos, View view) {
        T item = data.get(pos);
        selectedItems.remove(item);
    }

    public void deselect(T post) {
        selectedItems.remove(post);
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<T> items) {
        // A null or empty list leaves the selection as it is and triggers no refresh.
        if(items == null || items.size() == 0) {
            return;
        }
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataChanged();
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    interface OnDataChangedListener{
        void onChanged();
    }
}
