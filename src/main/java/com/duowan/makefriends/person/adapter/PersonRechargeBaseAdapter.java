/*
 * Shared base for the recharge-offer adapters: it holds the list of discount entries, replaces
 * them in setItems and answers count and item queries. Row building is passed to getContentView,
 * which each subclass implements using the protected items, context and inflater.
 * getRechargeItemIcon picks a crystal drawable from the paid amount for both subclasses.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public abstract class PersonRechargeBaseAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<Types.SPropDiscountInfo> items = new ArrayList<Types.SPropDiscountInfo>();

    public PersonRechargeBaseAdapter(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
    }

    /**
     * A null list is ignored and the old entries stay. Otherwise the entries are copied into the
     * adapter's own list and the view is refreshed.
     */
    public void setItems(List<Types.SPropDiscountInfo> items){
        if (items == null){
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Types.SPropDiscountInfo getItem(int position) {
        // An out-of-range position returns null instead of throwing. For example, position 3 with
        // three entries gives null.
        if (position >= 0 && position < items.size()){
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getContentView(position, convertView, parent);
    }

    protected abstract View getContentView(int position, View convertView, ViewGroup parent);

    /**
     * The paid amount is cast to int and matched against fixed values. For example, 308 gives
     * item_4 and 528 gives item_6. Any amount not listed, such as 10, falls through to the default
     * item_0.
     */
    protected int getRechargeItemIcon(Types.SPropDiscountInfo item) {
        int iconId = R.drawable.person_icon_purple_crystal_item_0;
        switch ((int) item.srcAmount) {
            case 18:
            case 20:
                iconId = R.drawable.person_icon_purple_crystal_item_1;
                break;
            case 30:
            case 50:
                iconId = R.drawable.person_icon_purple_crystal_item_2;
                break;
            case 100:
            case 108:
                iconId = R.drawable.person_icon_purple_crystal_item_3;
                break;
            case 200:
            case 308:
                iconId = R.drawable.person_icon_purple_crystal_item_4;
                break;
            case 500:
            case 518:
                iconId = R.drawable.person_icon_purple_crystal_item_5;
                break;
            case 528:
                iconId = R.drawable.person_icon_purple_crystal_item_6;
                break;
        }
        return iconId;
    }
}
