/*
 * Lists received gifts, showing each one's icon and name looked up from NativeMapModel by gift id,
 * plus the received count in brackets. The list is replaced as a whole through setItems, and each
 * row's views are cached in a ViewHolder kept in the row's tag.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PersonMoreReceivedGiftAdapter extends BaseAdapter {

    private List<Types.SGiftInfo> items = new ArrayList<Types.SGiftInfo>();
    private Context context;
    private LayoutInflater layoutInflater;

    public PersonMoreReceivedGiftAdapter(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
    }

    /**
     * A null list is ignored, leaving the current items and skipping the refresh.
     */
    public void setItems(List<Types.SGiftInfo> giftInfos) {
        if (giftInfos != null) {
            items.clear();
            items.addAll(giftInfos);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null; rows are bound by position in getView instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.ww_person_item_received_gift, null);

            holder.giftImageView = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.giftDesTextView = (TextView) convertView.findViewById(R.id.tv_gift_des);
            holder.giftCountTextView = (TextView) convertView.findViewById(R.id.tv_gift_count);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the lookup finds nothing, only the count below is set and the icon and name stay as
        // the view last had them.
        Types.PropInfo propInfo = NativeMapModel.getPropInfoById(2, items.get(position).id);
        if (propInfo != null) {
            Image.loadPersonGift(propInfo.staticIcon, holder.giftImageView);
            holder.giftDesTextView.setText(propInfo.name);
        }

        // A count of 3 is shown as "(3)".
        holder.giftCountTextView.setText("(" + String.valueOf(items.get(position).count) + ")");
        return convertView;
    }

    static class ViewHolder {
        public ImageView giftImageView;
        public TextView giftDesTextView;
        public TextView giftCountTextView;
    }

}
