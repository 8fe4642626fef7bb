/*
 * Shows the entries of the personal page in a RecyclerView, each from a PeronalItemData with icon,
 * title, optional subtitle, red dot, tip icon and bottom line. setItems copies the given list into
 * the adapter's own list and refreshes everything; binding stores the data on the holder, whose
 * click handler then calls the data's performClick. Creation and binding are delegated to public
 * methods so they can be called directly.
 */
package com.duowan.makefriends.home.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.PeronalItemData;

import java.util.ArrayList;
import java.util.List;

public class PersonalItemAdapter extends RecyclerView.Adapter<PersonalItemViewHolder> {

    private List<PeronalItemData> items = new ArrayList<>();

    @Override
    public PersonalItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(PersonalItemViewHolder itemHolder, int i) {
        bindItem(itemHolder, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument simply clears the list, leaving an empty adapter.
     */
    public void setItems(List<PeronalItemData> items){
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public PersonalItemViewHolder inflateViewHolder(ViewGroup parent, int i) {
        return new PersonalItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_personal_item, parent, false));
    }

    public void bindItem(PersonalItemViewHolder itemHolder, int i) {
        itemHolder.itemData = items.get(i);
        // The style field is used directly as a drawable resource id for the main icon.
        itemHolder.icon.setImageResource(itemHolder.itemData.style);
        itemHolder.label.setText(itemHolder.itemData.title);

        // INVISIBLE rather than GONE keeps the tip's space, so rows line up whether or not they
        // have a subtitle.
        if(TextUtils.isEmpty(itemHolder.itemData.subtitle)){
            itemHolder.tip.setVisibility(View.INVISIBLE);
        }else{
            itemHolder.tip.setText(itemHolder.itemData.subtitle);
            itemHolder.tip.setVisibility(View.VISIBLE);
        }

        itemHolder.redDot.setVisibility(itemHolder.itemData.checked ? View.VISIBLE : View.GONE);

        // Only a positive resource id counts as a tip icon; zero or negative hides it.
        if(itemHolder.itemData.iconRes > 0){
            itemHolder.tipIcon.setImageResource(itemHolder.itemData.iconRes);
            itemHolder.tipIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tipIcon.setVisibility(View.GONE);
        }

        //修改内间距
        if(itemHolder.itemData.visible){
            itemHolder.bottomLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemHolder.bottomLine.getLayoutParams();
            params.height = 15;
            params.leftMargin = 0;
            params.rightMargin = 0;
            itemHolder.bottomLine.setBackgroundColor(0xFFF4F4F4);
            itemHolder.bottomLine.setLayoutParams(params);
        }else{
            itemHolder.bottomLine.setVisibility(View.GONE);
        }
    }
}
