/*
 * Renders recharge packages (RechargeInfo) as rows that show the price, the diamond amount, a
 * promotion badge and an offer tip. Each bind sets every view in both directions, shown or hidden,
 * with text or cleared, so a recycled row keeps nothing from its previous item. The adapter holds
 * no state beyond what BaseAdapter keeps.
 */
package com.duowan.makefriends.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.bean.RechargeInfo;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class RechargeAdapter extends BaseAdapter<RechargeInfo> {

    /**
     * Views of one recharge row, looked up once and then stored as the row's tag.
     */
    static class Holder {
        public TextView diamondView;
        public ImageView promotionView;
        TextView moneyView;
        TextView gambleTimesView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        Context mContext = parent.getContext();

        // Inflation happens only when no tagged view is available for reuse.
        if (convertView == null || convertView.getTag() == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_recharge, null);
            holder.diamondView = (TextView) convertView.findViewById(R.id.tv_blue_diamond);
            holder.promotionView = (ImageView) convertView.findViewById(R.id.iv_promotion);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.gambleTimesView = (TextView) convertView.findViewById(R.id.tv_gamble_times);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RechargeInfo info = getItem(position);
        if (info != null) {
            holder.moneyView.setText(String.format("\uffe5%d", (int) info.getPrice()));
            // A promotion package shows base plus bonus, e.g. 60 and 6 give "60+6". Other packages
            // show the base amount alone and hide the badge with INVISIBLE.
            if(info.isPromotion()) {
                holder.promotionView.setVisibility(View.VISIBLE);
                holder.diamondView.setText(String.format("%d+%d", info.getDiamondAmount(), info.getDiscountDiamond()));
            } else {
                holder.promotionView.setVisibility(View.INVISIBLE);
                holder.diamondView.setText(""+info.getDiamondAmount());
            }
            // When FP.empty reports no tip, the text is cleared as well as hidden, so stale text
            // cannot reappear when the view is shown again.
            if (FP.empty(info.getOfferTips())) {
                holder.gambleTimesView.setText("");
                holder.gambleTimesView.setVisibility(View.INVISIBLE);
            } else {
                holder.gambleTimesView.setText(info.getOfferTips());
                holder.gambleTimesView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
