/*
 * Backs a list of text entries that, in edit mode and while below mMaxCount entries, gets an extra
 * "add" row at position 0. getCount, getItem and getView all shift positions by one while that row
 * is shown, so entry indexes differ from list positions. Clicks are only forwarded to
 * OnAddItemListener: a row tap calls onAddItem and a delete icon calls onDeleteItem with the entry
 * index. The list itself changes only through setItems, addItem or removeItem.
 */
package com.duowan.makefriends.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

public class PersonBookAdapter extends BaseAdapter {
    private static final String TAG = "makefriends.PersonBookAdapter";
    private LayoutInflater mLayoutInflater;
    private List<String> mItems = new ArrayList<String>();
    private boolean mbEdit = false;
    /**
     * Only a default; the constructor always overwrites it.
     */
    private int mMaxCount = 3;
    /**
     * Label shown on the add row, replaceable through setAddItemText.
     */
    private String mAddItemText = "添加";
    private OnAddItemListener mAddItemListen;

    public PersonBookAdapter(LayoutInflater inflater, boolean bEdit, int maxCount) {
        mLayoutInflater = inflater;
        mbEdit = bEdit;
        mMaxCount = maxCount;
    }

    /**
     * No cap is applied here; if more than mMaxCount entries arrive, the add row is simply hidden.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adding the entry that reaches mMaxCount also removes the add row, so the count stays the
     * same and all positions shift.
     */
    public void addItem(String sName) {
        mItems.add(sName);
        notifyDataSetChanged();
    }

    public void removeItem(int nIndex) {
        if (nIndex >= 0 && nIndex < mItems.size()) {
            mItems.remove(nIndex);
            notifyDataSetChanged();
        }
    }

    public void setAddItemListener(OnAddItemListener listen) {
        mAddItemListen = listen;
    }

    public void setAddItemText(String text) {
        mAddItemText = text;
    }

    /**
     * Example: edit mode with a maximum of 3 and 2 entries gives true and a count of 3. With 3
     * entries it gives false and a count of 3.
     */
    public boolean isShowAddItem() {
        return (mbEdit && mItems.size() < mMaxCount);
    }

    @Override
    public int getCount() {
        int nCount = mItems.size();
        if(isShowAddItem()){
            nCount += 1;
        }
        return nCount;
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions return this empty string rather than throwing.
        String sText = "";
        int newPos = position;
        if (isShowAddItem()) {
            if (0 == position) {
                return mAddItemText;
            }
            // Example: with the add row shown, position 2 maps to entry 1.
            newPos -= 1;
        }
        if (newPos < 0 || newPos >= mItems.size()) {
        } else {
            sText = mItems.get(newPos);
        }

        return sText;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter offers no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder vHolder = null;
        // Listeners are attached once per inflated view and read the tag or adapter state at click
        // time, so they stay correct when the view is recycled for another row.
        if (null == convertView) {
            vHolder = new ViewHolder();
            view = mLayoutInflater.inflate( R.layout.ww_person_item_book, null, false);
            vHolder.itemRoot = view;
            vHolder.name = (TextView) view.findViewById(R.id.book_name);
            vHolder.ItemDelete = (ImageView) view.findViewById(R.id.item_delete);
            vHolder.ItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the index within mItems, set during binding, not the list
                    // position.
                    int nIndex =(int) view.getTag();
                    if(null != mAddItemListen){
                        mAddItemListen.onDeleteItem(nIndex);
                    }
                }
            });
            vHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This checks only whether the add row is showing, not which row was tapped,
                    // so while the list is under its cap a tap on any row calls onAddItem.
                    if(isShowAddItem() && null != mAddItemListen){
                        mAddItemListen.onAddItem();
                    }
                }
            });
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }
        int nIndex = position;
        if (isShowAddItem()) {
            // With the add row at position 0, position 0 becomes -1, which marks the add row
            // below.
            nIndex = position -1;
        }
        if (-1 == nIndex) {
            vHolder.name.setText(mAddItemText);
            vHolder.name.setTextColor(vHolder.name.getContext().getResources().getColor(R.color.ww_primary_color));
            vHolder.ItemDelete.setVisibility(View.GONE);
        } else {
            vHolder.name.setText(mItems.get(nIndex));
            vHolder.name.setTextColor(vHolder.name.getContext().getResources().getColor(R.color.ww_sub_text_color));
            // The delete icon appears only in edit mode, and its tag is refreshed on each bind so
            // recycled views report the right entry.
            vHolder.ItemDelete.setVisibility(mbEdit ? View.VISIBLE:View.GONE);
            vHolder.ItemDelete.setTag(nIndex);
        }
        return view;
    }

    static class ViewHolder {
        public  View        itemRoot;
        public  TextView    name;
        public  ImageView   ItemDelete;
    }

    public interface OnAddItemListener {
        void onAddItem();
        void onDeleteItem(int index);
    }
}
