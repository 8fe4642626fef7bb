/*
 * Binds Seat items into receiver rows that show the occupant's nickname and portrait, looked up by
 * uid from PersonModel on each bind, together with the seat name. The adapter keeps a selected
 * index. setSelected changes it and refreshes the list, and getSelected and getSelectedUid read it
 * back. getSelectedUid maps the index to that seat's uid, or to 0 when getItem yields null.
 */
package com.duowan.makefriends.gift.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.gift.bean.Seat;
import com.duowan.makefriends.person.PersonModel;
import com.yy.androidlib.util.sdk.BaseAdapter;

import nativemap.java.Types;

public class GiftReceiverAdapter extends BaseAdapter<Seat> {

    /**
     * Selected seat index, which starts at -1 until setSelected is called.
     */
    private int selected = -1;

    private boolean isPromotion;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        Holder holder;
        // A row is inflated only when there is no reusable view carrying a Holder tag. Otherwise
        // the cached views are rebound.
        if (convertView == null || convertView.getTag() == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_gift_receiver, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_gift_receiver_name);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_gift_receiver_portrait);
            holder.seat = (TextView) convertView.findViewById(R.id.tv_gift_receiver_seat);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Seat seat = getItem(position);
        if (seat != null) {
            // If PersonModel returns null for this uid, name and portrait are cleared during this
            // bind.
            Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(seat.getUid());
            if (personInfo != null) {
                holder.name.setText(personInfo.nickname);
                Image.loadPortrait(personInfo.portrait, holder.portrait);
            } else {
                holder.name.setText("");
                holder.portrait.setImageDrawable(null);
            }
            // The label is built from the seat's own name for this context. Every row except
            // position 0 gets its first two characters tinted blue, so the first row keeps the
            // default text color.
            Spannable ssb = new SpannableString(seat.getSeatName(convertView.getContext()));
            if (position != 0) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.ww_default_text_blue));
                ssb.setSpan(fcs, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.seat.setText(ssb);
        }
        return convertView;
    }

    /**
     * Every visible row is redrawn after the index changes.
     */
    public void setSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return this.selected;
    }

    /**
     * Returns the uid of the seat at the selected index, or 0 when getItem gives null for that
     * index.
     */
    public long getSelectedUid() {
        Seat seat = getItem(selected);
        return seat != null ? seat.getUid() : 0;
    }

    /**
     * Child views of one receiver row, kept as the row's tag so that recycled rows skip the
     * lookups.
     */
    static class Holder {
        ImageView portrait;
        TextView name;
        TextView seat;
    }
}
