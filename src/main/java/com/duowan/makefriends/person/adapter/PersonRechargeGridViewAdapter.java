/*
 * Binds recharge offers into a two-column grid, one cell per discount entry. Each cell shows the
 * price, a crystal icon chosen from the price, and the crystal count. When the entry carries a
 * bonus, the cell also shows the base count struck through, the higher total and the first-charge
 * bonus. Every cell is sized to half the screen width and a fixed height, on each bind.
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

import nativemap.java.Types;

public class PersonRechargeGridViewAdapter extends PersonRechargeBaseAdapter {

    static class ViewHolder{
        TextView rechargeCountTextView;                 //充值得到的紫晶数量
        TextView rechargePriceTextView;                 //充值金额
        View rechargeOriginalCountRelativeLayout;       //带删除线的紫晶数量
        TextView rechargeOriginalCountTextView;         //原紫晶数量
        View rechargeOriginalCountLineView;             //删除线view
        View rechargeExtraLinearLayout;                 //第一次充值赠送的描述
        TextView rechargeExtraTextView;                 //第一次充值赠送的描述
        ImageView rechargeDesImageView;                 //充值项对应的紫水晶背景
    }

    public PersonRechargeGridViewAdapter(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the cell's size comes only from the layout params set
            // at the end of this method.
            convertView = layoutInflater.inflate(R.layout.person_grid_item_recharge, null, false);
            viewHolder.rechargeCountTextView = (TextView) convertView.findViewById(R.id.personItemChargeCountTextView);
            viewHolder.rechargePriceTextView = (TextView) convertView.findViewById(R.id.personItemChargePriceTextView);
            viewHolder.rechargeOriginalCountRelativeLayout = convertView.findViewById(R.id.personItemOriginalChargeCountRelativeLayout);
            viewHolder.rechargeOriginalCountTextView = (TextView) convertView.findViewById(R.id.personItemOriginalChargeCountTextView);
            viewHolder.rechargeOriginalCountLineView = convertView.findViewById(R.id.personItemOriginalChargeCountLineView);
            viewHolder.rechargeExtraLinearLayout = convertView.findViewById(R.id.personItemChargeExtraLinearLayout);
            viewHolder.rechargeExtraTextView = (TextView) convertView.findViewById(R.id.personItemChargeExtraTextView);
            viewHolder.rechargeDesImageView = (ImageView) convertView.findViewById(R.id.personItemChargeDesImageView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this read throws if the position is out of range.
        Types.SPropDiscountInfo item = items.get(position);
        if (item != null){
            // The plain branch runs only when both bonuses are zero or below. For example,
            // destAmount 100 with no bonus shows "100" in the common text color, with the
            // struck-out count and the extra description hidden.
            if (item.totalBonus <= 0 && item.firstChargeBonusCount <= 0){
                //无赠送紫水晶
                viewHolder.rechargeOriginalCountRelativeLayout.setVisibility(View.GONE);
                viewHolder.rechargeExtraLinearLayout.setVisibility(View.GONE);
                viewHolder.rechargeCountTextView.setTextColor(context.getResources().getColor(R.color.person_common_text_color));
                viewHolder.rechargeCountTextView.setText(String.valueOf(item.destAmount));
            }
            else {
                //有赠送紫水晶
                viewHolder.rechargeOriginalCountRelativeLayout.setVisibility(View.VISIBLE);
                viewHolder.rechargeExtraLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.rechargeOriginalCountTextView.setText(String.valueOf(item.destAmount));

                // Measures the text just set with the view's own paint, so the line view covers
                // exactly the width of the digits. This is why it must follow the setText above.
                TextPaint paint = viewHolder.rechargeOriginalCountTextView.getPaint();
                int textWidth = (int) Layout.getDesiredWidth(viewHolder.rechargeOriginalCountTextView.getText().toString(), 0,
                        viewHolder.rechargeOriginalCountTextView.getText().length(), paint);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rechargeOriginalCountLineView.getLayoutParams();
                layoutParams.width = textWidth;
                // The line height is the screen density value truncated to int.
                layoutParams.height = (int) MakeFriendsApplication.instance().screenDensity();
                viewHolder.rechargeOriginalCountLineView.setLayoutParams(layoutParams);

                // The extra description shows only firstChargeBonusCount. The total shown is
                // destAmount plus totalBonus, so dest 100 with totalBonus 20 shows "120" over a
                // struck "100". With totalBonus 0 but a first-charge bonus, both numbers read the
                // same.
                viewHolder.rechargeExtraTextView.setText(String.valueOf(item.firstChargeBonusCount));
                viewHolder.rechargeCountTextView.setTextColor(context.getResources().getColor(R.color.person_sub_title_text_color));
                viewHolder.rechargeCountTextView.setText(String.valueOf(item.destAmount + item.totalBonus));
            }
            //生成充值项目信息
            viewHolder.rechargePriceTextView.setText(String.valueOf(item.srcAmount));
            // The icon comes from the shared price mapping in the base adapter.
            viewHolder.rechargeDesImageView.setImageResource(getRechargeItemIcon(item));
        }

        // Half the screen width gives two cells per row. These params are applied even when the
        // entry is null, which leaves the cell's old contents in place.
        int itemWidth = MakeFriendsApplication.instance().screenWidth() / 2;
        int itemHeight = MakeFriendsApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.person_recharge_item_height);
        // AbsListView.LayoutParams is used because the cell's parent is the grid itself.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

        return convertView;
    }

}
