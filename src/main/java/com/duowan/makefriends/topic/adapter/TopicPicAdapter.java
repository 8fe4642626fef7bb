/*
 * Backs a picture picker from a list of PicData. getView reuses row views through a ViewHolder
 * kept in the view tag and makes the thumbnail square when a size is set. The last item gets a
 * blurred image and a visible change overlay, and the row at the selected position shows a marker.
 * setItems replaces the list and the selection together, click moves only the selection, and
 * setImageSize should be called before rows are bound.
 */
package com.duowan.makefriends.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.topic.data.PicData;

import java.util.ArrayList;
import java.util.List;

public class TopicPicAdapter extends BaseAdapter {
	private List<PicData> items = new ArrayList<PicData>();
	/**
	 * Selected row index; -1 matches no row, so no marker shows until setItems or click supplies a
	 * real position.
	 */
	private int mPosition = -1;
	/**
	 * Side length in pixels for square thumbnails; 0 or below leaves the inflated layout size
	 * unchanged.
	 */
	private int imageSize;
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		Context context = parent.getContext();
		if(convertview == null){
			holder = new ViewHolder();
			convertview = LayoutInflater.from(context).inflate(R.layout.topic_item_pic, null);
			holder.topicPicView = (ImageView) convertview.findViewById(R.id.iv_item_topic_pic);
			holder.topicSelected = (ImageView) convertview.findViewById(R.id.iv_select_pic);
			holder.topicChange = convertview.findViewById(R.id.ll_change_pic);
			convertview.setTag(holder);
		}else{
			holder = (ViewHolder) convertview.getTag();
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.topicPicView.getLayoutParams();
		// The layout params are changed in place on the view, so a recycled row keeps the size it
		// was given earlier.
		if(imageSize > 0){
			params.height = imageSize;
			params.width = imageSize;
		}
		PicData item = items.get(position);
		if(item != null && !TextUtils.isEmpty(item.pic)){
			// The last position is special: with 4 items, position 3 is loaded blurred and the
			// others as round topic images.
			if(position == getCount() - 1) {
				Image.loadCircleBlur(item.pic, holder.topicPicView);
			} else {
				Image.loadCircleRoundTopic(item.pic, holder.topicPicView);
			}
		}
		if(position == getCount() - 1){
			holder.topicChange.setVisibility(View.VISIBLE);
		}else{
			holder.topicChange.setVisibility(View.GONE);
		}
		if(mPosition == position){
			holder.topicSelected.setVisibility(View.VISIBLE);
		}else{
			holder.topicSelected.setVisibility(View.GONE);
		}
		return convertview;
	}
	
	/**
	 * The list reference is stored as given rather than copied, so later changes to it show up in
	 * getCount and getView.
	 */
	public void setItems(List<PicData> items, int position){
		this.items = items;
		this.mPosition = position;
		this.notifyDataSetChanged();
	}
	
	public  void click(int position){
		this.mPosition = position;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Does not call notifyDataSetChanged, so only rows bound after this call use the new size.
	 */
	public void setImageSize(int size){
		imageSize = size;
	}
	
	static class ViewHolder{
		ImageView topicPicView;
		ImageView topicSelected;
		View topicChange;
	}
}
