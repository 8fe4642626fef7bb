/*
 * Adapts a list of string maps to rows of text with a tick icon. ITEM_TEXT_NAME gives the label,
 * and ITEM_SELECT set to "1" shows the tick. The list is held by reference, so callers edit it
 * through getData and then call notifyDataSetChanged.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorCharacteristicAdapter extends BaseAdapter {

	private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
	private Context mContext;

	public static final String ITEM_SELECT = "itemSelect";
	public static final String ITEM_TEXT_NAME = "itemTextName";

	static class ViewHolder {
		TextView itemText;
		ImageView tickIcon;
	}

	public AnchorCharacteristicAdapter(Context context, List<Map<String, String>> data) {
		mContext = context;
		mData = data;
	}

	public List<Map<String, String>> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> map = this.getItem(position);
		// Rows with no label render as a bare View with no tag. The tag check below keeps such a
		// recycled view from being used as a holder.
		if (StringUtils2.isNullOrEmpty(map.get(ITEM_TEXT_NAME))) {
			return new View(mContext);
		}
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_anchor_characteristic_item, parent, false);
			holder = new ViewHolder();
			holder.itemText = (TextView) convertView.findViewById(R.id.itemText);
			holder.tickIcon = (ImageView) convertView.findViewById(R.id.tickIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.itemText.setText(map.get(ITEM_TEXT_NAME));
		// String.valueOf turns a missing flag into "null", so only an explicit "1" shows the tick.
		String sstate = String.valueOf(map.get(ITEM_SELECT));
		if (sstate.equals("1")) {
			holder.tickIcon.setVisibility(View.VISIBLE);
		} else {
			holder.tickIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void addData(List<Map<String, String>> data) {
		// Appends to the shared list without notifying, and ignores null or empty input.
		if (data != null && data.size() > 0) {
			mData.addAll(data);
		}
	}

}
