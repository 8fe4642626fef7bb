/*
 * Holds the views of one personal-page row and the data last bound to it, and turns a click on the
 * row into a call to that data's performClick.
 */
package com.duowan.makefriends.home.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.PeronalItemData;

public class PersonalItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Written by PersonalItemAdapter.bindItem and read when the row is clicked, so a click always
     * uses the latest bound item.
     */
    PeronalItemData itemData;

    ImageView icon;
    TextView label;
    TextView tip;
    ImageView redDot;
    ImageView tipIcon;
    View bottomLine;

    public PersonalItemViewHolder(View itemView) {
        super(itemView);

        icon = (ImageView)itemView.findViewById(R.id.iv_label);
        label = (TextView)itemView.findViewById(R.id.tv_label);
        tip = (TextView)itemView.findViewById(R.id.tv_tip);
        redDot = (ImageView)itemView.findViewById(R.id.iv_red_dot);
        tipIcon = (ImageView)itemView.findViewById(R.id.iv_tip);
        bottomLine = itemView.findViewById(R.id.bottom_line);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips clicks that arrive before any item has been bound.
                if(itemData != null){
                    itemData.performClick(itemView.getContext());
                }
            }
        });
    }
}
