/*
 * Lists picture categories, each row showing a category icon and name. Rows are reused through a
 * Holder stored in the view tag. The row at the selected index gets a white background and all
 * others grey. The selection starts at 0, so the first category is highlighted by default. click
 * moves the selection and redraws, setCateItem swaps the whole list, and selectPosition reports
 * the current index to callers.
 */
package com.duowan.makefriends.topic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.topic.data.TopicPicData;

import java.util.ArrayList;
import java.util.List;

public class TopicPicCategoryAdapter extends BaseAdapter {
	private List<TopicPicData> cateItem = new ArrayList<TopicPicData>();
	/**
	 * Highlighted index; it is not checked against the list size, so an index outside the range
	 * highlights no row.
	 */
	private int select = 0;
	@Override
	public int getCount() {
		return cateItem.size();
	}

	@Override
	public Object getItem(int position) {
		return cateItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int postion, View convertview, ViewGroup parent) {
		Holder holder = null;
		if(convertview == null){
			holder = new Holder();
			convertview = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item_pic_category, null);
			holder.cateView = (ImageView) convertview.findViewById(R.id.iv_category_pic);
			holder.cateName = (TextView) convertview.findViewById(R.id.tv_category_name);
			holder.item = convertview.findViewById(R.id.ll_item_topic_pic_category);
			convertview.setTag(holder);
		}else{
			holder = (Holder) convertview.getTag();
		}
		
		TopicPicData item = cateItem.get(postion);
		// A null entry keeps whatever name and icon the recycled row last showed, but its
		// background is still updated below.
		if(item != null){
			holder.cateName.setText(item.typeName);
			Image.load(item.typeIcon, holder.cateView);
		}
		if(postion == select){
			holder.item.setBackgroundResource(R.color.white);
		}else{
			holder.item.setBackgroundResource(R.color.main_bg_grey);
		}
		return convertview;
	}

	public void click(int postion){
		this.select = postion;
		notifyDataSetChanged();
	}
	
	public void setCateItem(List<TopicPicData> list){
		// The list is stored by reference, and the selection is kept even when the new list is
		// shorter.
		this.cateItem = list;
		this.notifyDataSetChanged();
	}
	
	public int selectPosition(){
		return select;
	}
	
	
	static class Holder{
		TextView cateName;
		ImageView cateView;
		View item;
	}
}
