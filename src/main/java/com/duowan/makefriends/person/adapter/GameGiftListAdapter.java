/*
 * Shows a user's received gifts in a RecyclerView, with each row showing a gift count and icon. At
 * most five rows are shown. setItemDatas copies the caller's list, sorts it with the nested
 * ItemDataComparator and refreshes, so the rows are always the first five entries after sorting.
 * The adapter itself is the click listener for every row, so any tap fires the same no-argument
 * callback and does not report which gift was tapped. Instances must come from createInstance,
 * because that is where the inflater used by onCreateViewHolder is set.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameGiftListAdapter extends RecyclerView.Adapter<GameGiftListAdapter.ViewHolder> implements View.OnClickListener{


    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * Starts as the empty callback, and setOnClickItem puts it back on null, so onClick can call
     * it without checking.
     */
    private ICallBackTemplate.IP0 mOnClickItem = ICallBackTemplate.emptyCallBackP0;
    /**
     * The adapter's own copy of the data; setItemDatas replaces it wholesale and leaves it sorted.
     */
    private List<ItemData> mItemDatas = new ArrayList<>();

    private ItemDataComparator mItemDataComparator = new ItemDataComparator();

    /**
     * The only place mLayoutInflater and mContext are assigned, and onCreateViewHolder needs the
     * inflater.
     */
    public static GameGiftListAdapter createInstance(Activity context) {
        GameGiftListAdapter adapter = new GameGiftListAdapter();
        adapter.mLayoutInflater = context.getLayoutInflater();
        adapter.mContext = context;
        return adapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.ww_werewolf_person_gamegift_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemData item = getItem(position);
        // A position with no entry or no bean is not bound, so the row keeps whatever a recycled
        // view last showed.
        if (item == null || item.bean ==null) {
            return;
        }

        holder.num.setText(String.valueOf(item.bean.propCount));
        Image.loadGift(item.bean.propIcon, holder.gift_icon);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five: with eight gifts only sorted positions 0 to 4 appear, and with
        // three gifts all three appear.
        return Math.min(mItemDatas.size(),5);
    }

    public void setOnClickItem(ICallBackTemplate.IP0 cb) {
        if (cb == null) mOnClickItem = ICallBackTemplate.emptyCallBackP0;
        else mOnClickItem = cb;
    }

    public void setItemDatas(List<ItemData> datas) {
        mItemDatas.clear();

        if (datas != null) {
            mItemDatas.addAll(datas);
        }

        // Sorting the internal copy leaves the caller's list order untouched; getItemCount then
        // exposes only the head of this order.
        Collections.sort(mItemDatas,mItemDataComparator);

        notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        mOnClickItem.onCallBack();
    }

    public ItemData getItem(int position) {
        // Out-of-range positions return null instead of throwing, which onBindViewHolder checks
        // for.
        if (position < 0 || position >= mItemDatas.size()) return null;
        return mItemDatas.get(position);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public TextView num;
        public ImageView gift_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.gamegift_num);
            gift_icon = (ImageView) itemView.findViewById(R.id.gift_icon);
        }
    }

    /**
     * Orders gifts by price info: price descending within one currency type, otherwise by the
     * currency-type rules below.
     */
    public static class ItemDataComparator implements Comparator<ItemData> {

        @Override
        public int compare(ItemData lhs, ItemData rhs) {

            if (lhs.price != null && rhs.price != null){
                if (lhs.price.currencyType == rhs.price.currencyType){
                    //相同货币类型，按价格降序
                    if (lhs.price.currencyAmount <= rhs.price.currencyAmount) {
                        // Separates a tie from a smaller left amount: for amounts 50 and 100 this
                        // returns 1, so the 100 gift sorts first, and for 100 and 100 it returns
                        // 0.
                        if (lhs.price.currencyAmount < rhs.price.currencyAmount) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                    else {
                        return -1;
                    }
                }else {
                    //不同的货币类型
                    if (rhs.price.currencyType == 34){
                        // With different currency types, an item of type 34 sorts ahead; other
                        // types are ordered by ascending currency type.
                        return 1;
                    }
                    else if (lhs.price.currencyType == 34) {
                        return -1;
                    }
                    else {
                        // Example: types 2 and 5 give -1, so the type-2 gift comes before the
                        // type-5 gift.
                        return lhs.price.currencyType < rhs.price.currencyType ? -1 : 1;
                    }
                }

            } else {
                //缺少价格信息，视为相等
                return 0;
            }
        }
    }

    /**
     * Pairs a received-gift record with its price; bean supplies what a row displays and price
     * only affects sort order.
     */
    public static class ItemData {

        public WerewolfGiftModel.UserPropsDetail.PropRecvDataListBean bean;
        public WerewolfGiftModel.GiftPriceInfo price;
    }
}
