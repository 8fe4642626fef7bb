/*
 * Adapter rows for gift entries, each showing a gift image, a count and a border that marks VIP
 * gifts. setItems replaces the backing list and redraws, and getView binds each row through a
 * holder kept in the view's tag.
 */
package com.duowan.makefriends.person.adapter;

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

public class VipGifAdapter extends BaseAdapter {

	private List<ItemData> mDatas = new ArrayList<ItemData>();
	private LayoutInflater mLayoutInflater;

	public VipGifAdapter(LayoutInflater layoutInflater) {
		mLayoutInflater = layoutInflater;
	}

	/**
	 * Both branches empty mDatas first, and a null argument leaves the adapter with no rows.
	 */
	public void setItems(List<ItemData> vipGifs) {
		if (vipGifs != null) {
			mDatas.clear();
			mDatas.addAll(vipGifs);
			notifyDataSetChanged();
		} else {
			mDatas.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered. Its child views are looked
		// up once and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.ww_person_info_item_vip_gift, null, false);
			holder.gifImage = (ImageView) convertView
					.findViewById(R.id.img_vipgif);
			holder.giftBorder = convertView.findViewById(R.id.gift_border);
			holder.gifCount = (TextView) convertView
					.findViewById(R.id.vipgift_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ItemData itemData = mDatas.get(position);
		Image.loadGift(itemData.url, holder.gifImage);
		holder.gifCount.setText(String.valueOf(itemData.num));
		// Set on every bind because views are reused; INVISIBLE keeps the border's space in the
		// layout.
		if (itemData.isVipGift) {
			holder.giftBorder.setVisibility(View.VISIBLE);
		} else {
			holder.giftBorder.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView gifImage;
		TextView gifCount;
		View giftBorder;
	}

	public static class ItemData {
		public String url;
		public int num;
		public boolean isVipGift = false;
	}
}
