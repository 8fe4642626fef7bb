/*
 * Picks a province and then a city from one ListView whose single adapter switches between the
 * province list and the cities of the chosen province. Tapping a province switches to city mode.
 * Tapping a city puts the province and city names and numeric ids into a result intent and
 * finishes. Back, from the title button or the key, returns from city mode to province mode, or
 * finishes when already showing provinces.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.provincecity.City;
import com.yy.mobile.util.provincecity.Province;
import com.yy.mobile.util.provincecity.ProvinceCityLoader;

import java.util.List;

public class SelectProvinceCityActivity extends BaseActivity {
	
	/**
	 * Callers must compare resultCode with this value, since RESULT_OK is never used.
	 */
	public static final int RESULT_CODE = 1;
	
	public static final String KEY_SELECTED_PROVINCE_STR = "selected_province_str";
	public static final String KEY_SELECTED_PROVINCE_INT = "selected_province_int";
	public static final String KEY_SELECTED_CITY_STR = "selected_city_str";
	public static final String KEY_SELECTED_CITY_INT = "selected_city_int";
	
	private ProvinceListAdapter mProvinceListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_province_city);
		
		ListView lv = (ListView) findViewById(R.id.lv_province);
		// The adapter keeps this list and reads from it in both modes.
		mProvinceListAdapter = new ProvinceListAdapter(this, ProvinceCityLoader.getInstance(this).getProvinceList());
		lv.setAdapter(mProvinceListAdapter);
		
		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		titleBar.setTitlte("选择所在地");
	}

	/**
	 * Shared by the title bar button and the back key, so both step back one level.
	 */
	public void goBack() {
		if(mProvinceListAdapter.mIsProvince) {
			finish();
		}
		else{
			mProvinceListAdapter.mIsProvince = true;
			mProvinceListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:  //点击了返回键.
			goBack();
			break;
		}
		// Returns true for every key, so every key press is consumed here and not only back.
		return true;
	}

	private class ProvinceListAdapter extends BaseAdapter {
		private Context mContext;
		private List<Province> mProvinceList;
		/**
		 * Read and written by the activity's goBack as well. While false, mSelectProvinceIndex
		 * selects which province's cities are shown.
		 */
		public boolean mIsProvince = true;
		private int mSelectProvinceIndex = 0;

		public ProvinceListAdapter(Context context, List<Province> provinceList) {
			mContext = context;
			mProvinceList = provinceList;
		}
		
		@Override
		public int getCount() {
			if(mIsProvince) {
				return mProvinceList.size();
			}
			else {
				// In city mode the count is the number of cities of the selected province.
				return mProvinceList.get(mSelectProvinceIndex).getCityList().size();
			}
		}

		@Override
		public Object getItem(int position) {
			if(mIsProvince) {
				return mProvinceList.get(position).getName();
			}
			else {
				// Both modes return a name string, which getView shows through toString.
				return ((City) mProvinceList.get(mSelectProvinceIndex).getCityList().get(position)).getName();
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflate = null;
			// Falls back to the parent's context; with no context and no parent, no row view is
			// returned.
			if (mContext == null) {
				if (parent != null){
					inflate = LayoutInflater.from(parent.getContext());
				}
				else {
					return null;
				}
			}
			else {
				inflate = LayoutInflater.from(mContext);
			}
			
			// A new row is inflated only when no recycled view is given, and its holder is stored
			// as the tag for reuse.
			if (convertView == null) {
				ViewHolder viewHolder = new ViewHolder();
				convertView = inflate.inflate(R.layout.layout_select_province_city_item, null);
				viewHolder.textView = (TextView) convertView.findViewById(R.id.item_name);
				viewHolder.imageView = (View) convertView.findViewById(R.id.item_icon);
				convertView.setTag(viewHolder);
			}
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The arrow shows only for provinces; INVISIBLE keeps its space so text lines up in
			// both modes.
			holder.imageView.setVisibility(mIsProvince ? View.VISIBLE : View.INVISIBLE);
			holder.textView.setText(getItem(position).toString());
			
			// The listener is set again on every bind so that it captures this row's current
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View convertView) {
					if(mIsProvince) {
						// Rebinds the same list so that it shows the chosen province's cities.
						mIsProvince = false;
						mSelectProvinceIndex = position;
						notifyDataSetChanged();
					}
					else{
						// When the indices are out of range, the activity still finishes, only
						// without a result.
						if (mSelectProvinceIndex < mProvinceList.size() 
								&& position < mProvinceList.get(mSelectProvinceIndex).getCityList().size()){
							Intent intent = new Intent();
							intent.putExtra(KEY_SELECTED_PROVINCE_STR, mProvinceList.get(mSelectProvinceIndex).getName());
							// Ids are stored as strings and parsed here, so they must be decimal
							// integers or parseInt throws.
							intent.putExtra(KEY_SELECTED_PROVINCE_INT, Integer.parseInt(mProvinceList.get(mSelectProvinceIndex).getId()));
							intent.putExtra(KEY_SELECTED_CITY_STR, ((City) mProvinceList.get(mSelectProvinceIndex).getCityList().get(position)).getName());
							intent.putExtra(KEY_SELECTED_CITY_INT, Integer.parseInt(((City) mProvinceList.get(mSelectProvinceIndex).getCityList().get(position)).getId()));
							
							setResult(RESULT_CODE, intent);
						}
						finish();
					}
				}
			});
			
			return convertView;
		}
		
		/**
		 * Caches the row's views so that a recycled row skips findViewById.
		 */
		private class ViewHolder{
			TextView textView;
			View imageView;
		}
	}
}
