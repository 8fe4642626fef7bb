/*
 * Binds a list of Gift items into rows that show the name, the icon, an optional price and a tip
 * or remaining-count line, and highlights one row as selected. The selected index is the only
 * state this adapter adds. select and clear change it and call notifyDataSetChanged, so every
 * visible row runs getView again and repaints its background. getSelectedGift reads the same index
 * back and turns it into a gift id.
 */
package com.duowan.makefriends.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.bean.Gift;
import com.yy.androidlib.util.sdk.BaseAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class GiftAdapter extends BaseAdapter<Gift> {

    /**
     * Index of the highlighted row. -1 means none, and in that case getSelectedGift returns 0.
     */
    private int selected = -1;

    /**
     * Caches the four child views found in one row, so a recycled row skips findViewById. It is
     * stored as the row's tag.
     */
    private static class Holder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvRemain;
    }

    /**
     * One-decimal formatter that the constructor sets to round half up, e.g. 2.25 formats as
     * "2.3".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    public GiftAdapter() {
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        Holder holder;
        // A row is inflated only when there is nothing to recycle or the recycled view carries no
        // tag. Otherwise the cached Holder is reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_gift, null);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_item_gift);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_gift_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_item_gift_price);
            holder.tvRemain = (TextView) convertView.findViewById(R.id.tv_gift_remain);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        Gift gift = getItem(position);
        if (gift != null) {
            holder.tvName.setText(gift.getName());
            Image.loadGift(gift.getIcon(), holder.ivPic);
            // Only price type 20 shows a price. Other types hide it with INVISIBLE rather than
            // GONE, so the row keeps the same layout space.
            if(gift.getPriceType() != 20) {
                holder.tvPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(String.valueOf(gift.getPrice()));
            }

            // The checks run in this order: a non-empty tip wins. Otherwise the count shows for
            // activity gifts or for any gift with count above 0, so an activity gift with count 0
            // still shows 0. Otherwise the line is removed with GONE.
            if (!FP.empty(gift.getTip())) {
                holder.tvRemain.setVisibility(View.VISIBLE);
                holder.tvRemain.setText(gift.getTip());
            } else if (gift.isActivityGift() || gift.getCount() > 0) {
                holder.tvRemain.setVisibility(View.VISIBLE);
                holder.tvRemain.setText(mContext.getString(R.string.ww_gift_remain_count, gift.getCount()));
            } else {
                holder.tvRemain.setVisibility(View.GONE);
            }
        }
        // The background is set on every bind, because a recycled view may still carry the
        // highlight from another position.
        if (position == selected) {
            convertView.setBackgroundResource(R.drawable.ww_bg_room_gift_selected);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public long getSelectedGift() {
        return selected >= 0 ? getItem(selected).getId() : 0;
    }

    public void select(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public void clear() {
        this.selected = -1;
        notifyDataSetChanged();
    }
}
