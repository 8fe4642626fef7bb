/*
 * Supplies the rows of a list of recharge options. getView inflates a row or reuses one through
 * ViewHolder and sets the item's display name. For RechargeWay items it also picks the pay-type
 * icon, the text color and the background from the item's enable flag and from whether its
 * position equals the stored selected position. setSelectedPosition and setItemState only change
 * state, so rows show the change only when getView runs again. isEnabled tells the list which
 * RechargeWay items are disabled, so those rows cannot be clicked.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.pay.IPayCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 用Adapter来做充值方式选择页面，提供灵活性
 */
public class RechargeWayAdapter<T extends IRechargeInfo> extends BaseAdapter{

	private Context mContext;
	/**
	 * The constructor and setData replace this empty list with the caller's list itself, so
	 * changes to that list or its items, like those setItemState makes, appear on the next redraw;
	 * it must not be null, because getCount calls size() on it.
	 */
	private List<T> mData = new ArrayList<T>();
	/**
	 * Defaults to 0, so row 0 is drawn as selected until setSelectedPosition is called; no range
	 * check happens here, only in getSelectedItem.
	 */
	private int mSelectPosition;

	public RechargeWayAdapter(Context context, List<T> datas){
		this.mContext = context;
		this.mData = datas;
	}

	public void setData(List<T> datas){
		this.mData = datas;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public boolean isEnabled(int position) {
		T item = getItem(position);
		RechargeWay recharge = item instanceof RechargeWay ? (RechargeWay) item : null;
		// Items that are not RechargeWay are always enabled.
		return recharge!=null ? recharge.enable : true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_way_choose, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.way_tv_title);
			holder.amoutNewLayout = (LinearLayout) convertView.findViewById(R.id.way_new_rl);
			holder.wayImageView = (RecycleImageView) convertView.findViewById(R.id.recharge_way_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T info = getItem(position);
		if(info instanceof RechargeWay){
			RechargeWay way = (RechargeWay) info;
			IPayCore.PayType payType = way.payType;
            // Only these three pay types set an icon here; any other type keeps the background the
            // reused row already had, unless the disabled branch below replaces it.
            if (payType.equals(IPayCore.PayType.AliaPay)) {
            	holder.wayImageView.setBackgroundResource(R.drawable.recharge_zhifubao);
            }else if (payType.equals(IPayCore.PayType.WeiXin)) {
            	holder.wayImageView.setBackgroundResource(R.drawable.recharge_weixin);
            }else if (payType.equals(IPayCore.PayType.UnionPay)) {
            	holder.wayImageView.setBackgroundResource(R.drawable.recharge_uniconpay);
            }

		}
		// Runs for any IRechargeInfo; the styling that follows applies only to RechargeWay items.
		holder.textView.setText(info.getDisplayName());
		if(info instanceof RechargeWay){
			RechargeWay way = (RechargeWay) info;
			IPayCore.PayType payType = way.payType;
			// 是否可用
			boolean isEnable = way.enable;
			if(isEnable){
				holder.textView.setTextColor(0xff333333);
				if (payType.equals(IPayCore.PayType.UnionPay)) {
	            	holder.wayImageView.setBackgroundResource(R.drawable.recharge_uniconpay);
	            }
				// Example: with mSelectPosition 1, an enabled row 1 gets bg_recharge_custom if it
				// is custom and bg_recharge_selected otherwise, while rows 0 and 2 get
				// bg_recharge_normal.
				if(mSelectPosition==position){
					if(info.isCustom()){
						holder.amoutNewLayout.setBackgroundResource(R.drawable.bg_recharge_custom);
					}else {
						holder.amoutNewLayout.setBackgroundResource(R.drawable.bg_recharge_selected);
					}
				}else {
					holder.amoutNewLayout.setBackgroundResource(R.drawable.bg_recharge_normal);
				}
			}else {
				// A disabled row is never drawn as selected and always gets the gray icon,
				// whatever its pay type.
				holder.textView.setTextColor(0xffBBBBBB);
				holder.amoutNewLayout.setBackgroundResource(R.drawable.bg_recharge_normal);
				holder.wayImageView.setBackgroundResource(R.drawable.recharge_uniconpay_gray);
			}
		}

		return convertView;
	}

	public class ViewHolder {

		public TextView textView;
		public LinearLayout amoutNewLayout;
		public RecycleImageView wayImageView;
	}

	public int getSelectedPosition(){
		return mSelectPosition;
	}

	public void setSelectedPosition(int selectedPosition){
		this.mSelectPosition = selectedPosition;
	}

	public T getSelectedItem() {
		// Returns null for an index out of range, e.g. -1, or an old index after setData supplied
		// a shorter list.
		return mSelectPosition < getCount() && mSelectPosition >= 0 ? getItem(mSelectPosition)	: null;
	}

	/**
	 * Changes only the first RechargeWay whose payType is the same object (==) as type, and writes
	 * the flag into the item itself, so isEnabled and getView see it on the next redraw.
	 */
	public void setItemState(IPayCore.PayType type,boolean enable){
		for (int i = 0; i < getCount(); i++) {
			T t = getItem(i);
			if(t instanceof RechargeWay){
				RechargeWay way = (RechargeWay) t;
				if(way.payType==type){
					way.enable=enable;
					break;
				}
			}
		}
	}

}
