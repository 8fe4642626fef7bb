/*
 * Binds one gift-exchange record to a list row. It inflates the row layout, caches the row's child
 * views in a holder kept as the view's tag, and fills in portrait, nickname, gift icon, count,
 * diamond value and date. Nickname and portrait come from the person model's base info looked up
 * by uid, and a loading string stands in while none is available. Diamond values above the limit
 * are shown in ten-thousand units with one decimal.
 */
package com.duowan.makefriends.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.Types;

public class VLExchangeGiftType implements VLListView.VLListViewType<ExchangeGiftInfo> {
    /**
     * Largest diamond value shown as a plain number; anything higher switches to the ten-thousand
     * format.
     */
    private final int VALUE_LIMIT = 999999;

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ExchangeGiftInfo info, Object extra) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // list.
        return inflater.inflate(R.layout.ww_item_gift_exchange, null);
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View convertView, final ExchangeGiftInfo data, Object extra) {
        if (convertView == null || data == null)
            return;
        final Context context = listView.getContext();
        ViewHolder holder;
        // Child views are looked up only the first time a row view is seen; recycled rows reuse
        // the holder stored in the tag.
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            holder.portrait = (PersonCircleImageView) convertView.findViewById(R.id.iv_portrait);
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.giftCount = (TextView) convertView.findViewById(R.id.tv_gift_count);
            holder.diamondCount = (TextView) convertView.findViewById(R.id.tv_diamond_count);
            holder.usedDate = (TextView) convertView.findViewById(R.id.tv_exchange_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null when the person's base info is not available yet; the row then shows the loading
        // text instead of a name.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
        if (personBaseInfo != null) {
            Image.loadPortrait(personBaseInfo.portrait, holder.portrait);
            holder.userName.setText(personBaseInfo.nickname);
        }else{
            holder.userName.setText(context.getString(R.string.ww_common_loading));
        }

        // The listener is set again on every update, so a recycled row opens the profile of the
        // record it now shows.
        holder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(MakeFriendsApplication.getApplication(), data.uid);
            }
        });
        Image.load(data.gift.getIcon(), holder.giftIcon);
        holder.giftCount.setText(context.getString(R.string.ww_exchange_gift_count, data.count));
        String diamond = "" + data.diamondValue;
        if (data.diamondValue > VALUE_LIMIT) {
            // Example: 1234000 becomes 1234 after dividing by 1000, and then 123.4 after dividing
            // by 10, shown as 123.4 in ten-thousand units.
            float wan = Math.round(data.diamondValue / 1000) / 10.0f;
            diamond = context.getString(R.string.ww_rank_ten_thousand, "" + wan);
        }
        holder.diamondCount.setText(diamond);
        holder.usedDate.setText(data.dateStr);
    }

    private static class ViewHolder {
        public PersonCircleImageView portrait;
        public ImageView giftIcon;
        public TextView userName;
        public TextView giftCount;
        public TextView diamondCount;
        public TextView usedDate;
    }
}
