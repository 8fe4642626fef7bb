/*
 * Binds recharge offers into a full-width list, one row per discount entry. Each row shows the
 * price, a crystal icon chosen from the price, the crystal count, and up to three bonus gifts with
 * their names and counts. When the entry has a crystal bonus, the base count is shown struck
 * through next to the higher total. It never shows the first-charge bonus count, and it never
 * changes the visibility of the extra-gift layout. Every row is sized to the full screen width and
 * a fixed height, on each bind.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PersonRechargeListViewAdapter extends PersonRechargeBaseAdapter {

    static class ViewHolder{
        TextView rechargeCountTextView;                 //充值得到的紫晶数量
        TextView rechargePriceTextView;                 //充值金额
        View rechargeOriginalCountRelativeLayout;       //带删除线的紫晶数量
        TextView rechargeOriginalCountTextView;         //原紫晶数量
        View rechargeOriginalCountLineView;             //删除线view
        TextView rechargeExtraTextView1;                //赠送礼物项1
        TextView rechargeExtraTextView2;                //赠送礼物项2
        TextView rechargeExtraTextView3;                //赠送礼物项3
        View rechargeExtraLinearLayout;                 //赠送礼物的三个项布局
        ImageView rechargeDesImageView;
    }

    public PersonRechargeListViewAdapter(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row's size comes only from the layout params set
            // at the end.
            convertView = layoutInflater.inflate(R.layout.person_list_item_recharge, null, false);
            viewHolder.rechargeCountTextView = (TextView) convertView.findViewById(R.id.personItemChargeCountTextView);
            viewHolder.rechargePriceTextView = (TextView) convertView.findViewById(R.id.personItemChargePriceTextView);
            viewHolder.rechargeOriginalCountRelativeLayout = convertView.findViewById(R.id.personItemOriginalChargeCountRelativeLayout);
            viewHolder.rechargeOriginalCountTextView = (TextView) convertView.findViewById(R.id.personItemOriginalChargeCountTextView);
            viewHolder.rechargeOriginalCountLineView = convertView.findViewById(R.id.personItemOriginalChargeCountLineView);
            viewHolder.rechargeExtraLinearLayout = convertView.findViewById(R.id.personItemChargeExtraLinearLayout);
            viewHolder.rechargeExtraTextView1 = (TextView) convertView.findViewById(R.id.personItemChargeExtraTextView1);
            viewHolder.rechargeExtraTextView2 = (TextView) convertView.findViewById(R.id.personItemChargeExtraTextView2);
            viewHolder.rechargeExtraTextView3 = (TextView) convertView.findViewById(R.id.personItemChargeExtraTextView3);
            viewHolder.rechargeDesImageView = (ImageView) convertView.findViewById(R.id.personItemChargeDesImageView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Types.SPropDiscountInfo item = items.get(position);
        // Every non-null item is filled in. A null item keeps the row's current contents and only
        // gets its size.
        if (item != null) {
            // Sizes the strike line to the measured width of the text the original-count view
            // holds at this point, using that view's own paint.
            TextPaint paint = viewHolder.rechargeOriginalCountTextView.getPaint();
            int textWidth = (int) Layout.getDesiredWidth(viewHolder.rechargeOriginalCountTextView.getText().toString(), 0,
                    viewHolder.rechargeOriginalCountTextView.getText().length(), paint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rechargeOriginalCountLineView.getLayoutParams();
            layoutParams.width = textWidth;
            // The line height is the screen density value truncated to int.
            layoutParams.height = (int) MakeFriendsApplication.instance().screenDensity();
            viewHolder.rechargeOriginalCountLineView.setLayoutParams(layoutParams);

            // Caps the gift count at three. For example, five gifts give size 3, two give 2, and a
            // null list gives 0.
            int size = 0;
            if (item.bonusGifts != null && item.bonusGifts.size() > 3){            //如果赠送道具数量多于3，则最多显示3个道具
                size = 3;
            }
            else {
                size = item.bonusGifts == null ? 0 : item.bonusGifts.size();
            }
            // All three slots are cleared first, so a recycled row shows no old gifts and slots
            // beyond the size stay blank.
            viewHolder.rechargeExtraTextView1.setText("");
            viewHolder.rechargeExtraTextView2.setText("");
            viewHolder.rechargeExtraTextView3.setText("");
            // The cases fall through on purpose, so size 3 fills slots 3, 2 and 1, and size 2
            // fills slots 2 and 1. A null gift, or a prop id with no catalogue entry, leaves its
            // slot empty.
            switch (size) {
                case 3:
                    Types.SChargeBonusGiftInfo giftInfo3 = item.bonusGifts.get(2);
                    if (giftInfo3 != null) {
                        // The prop lookup uses category 2, the same as the gift list.
                        Types.PropInfo propInfo3 = NativeMapModel.getPropInfoById(2, giftInfo3.propId);
                        if (propInfo3 != null) {
                            viewHolder.rechargeExtraTextView3.setText(propInfo3.name + "x" + giftInfo3.count);
                        }
                    }
                case 2:
                    Types.SChargeBonusGiftInfo giftInfo2 = item.bonusGifts.get(1);
                    if (giftInfo2 != null) {
                        Types.PropInfo propInfo2 = NativeMapModel.getPropInfoById(2, giftInfo2.propId);
                        if (propInfo2 != null) {
                            viewHolder.rechargeExtraTextView2.setText(propInfo2.name + "x" + giftInfo2.count);
                        }
                    }
                case 1:
                    Types.SChargeBonusGiftInfo giftInfo1 = item.bonusGifts.get(0);
                    if (giftInfo1 != null) {
                        Types.PropInfo propInfo1 = NativeMapModel.getPropInfoById(2, giftInfo1.propId);
                        if (propInfo1 != null) {
                            // Only the first slot is prefixed with the present_gift string,
                            // followed by the name and count, for example name then "x2".
                            viewHolder.rechargeExtraTextView1.setText(context.getString(R.string.present_gift) + propInfo1.name + "x" + giftInfo1.count);
                        }
                    }
                default:
                    break;
            }

            //生成充值获得的紫晶文本信息
            if (item.totalBonus <= 0 && item.firstChargeBonusCount <= 0) {
                //无赠送紫水晶
                viewHolder.rechargeOriginalCountRelativeLayout.setVisibility(View.GONE);
                // With no crystal bonus, the struck-out count is hidden and only destAmount is
                // shown, in the common color.
                viewHolder.rechargeCountTextView.setTextColor(context.getResources().getColor(R.color.person_common_text_color));
                viewHolder.rechargeCountTextView.setText(String.valueOf(item.destAmount));
            } else {
                //有赠送紫水晶
                viewHolder.rechargeOriginalCountRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.rechargeOriginalCountTextView.setText(String.valueOf(item.destAmount));

                viewHolder.rechargeCountTextView.setTextColor(context.getResources().getColor(R.color.person_sub_title_text_color));
                // The total is destAmount plus totalBonus, so dest 300 with totalBonus 30 shows
                // "330" beside a struck "300".
                viewHolder.rechargeCountTextView.setText(String.valueOf(item.destAmount + item.totalBonus));
            }
            //生成充值金额文本信息和图片信息
            viewHolder.rechargePriceTextView.setText(String.valueOf(item.srcAmount));
            viewHolder.rechargeDesImageView.setImageResource(getRechargeItemIcon(item));
        }

        // Each row takes the full screen width and a fixed height from resources. These are
        // applied even for a null entry.
        int itemWidth = MakeFriendsApplication.instance().screenWidth();
        int itemHeight = MakeFriendsApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.person_recharge_list_item_height);
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

        return convertView;
    }

}
