/*
 * Shows category pictures in square tiles with their names, using getItem from the library
 * BaseAdapter it extends. Each tile's width and height are both set to mHeight on every bind, so
 * setImageHeight should be called before rows are drawn. The photo comes from typeIcon and the
 * caption from typeName.
 */
package com.duowan.makefriends.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.topic.data.TopicPicData;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class TopicPicSplashAdapter extends BaseAdapter<TopicPicData> {

	/**
	 * Side length for both tile dimensions; it stays 0 until setImageHeight is called.
	 */
	private int mHeight;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		Holder holder = null;
		// A recycled view without a tag is inflated again rather than cast, which keeps the cast
		// below from failing on views that have no holder.
		if(convertView == null || convertView.getTag() == null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.topic_pic_splash_item, null);
			holder.splashPic = (ImageView) convertView.findViewById(R.id.iv_topic_pic_splash);
			holder.splashPicDes = (TextView) convertView.findViewById(R.id.tv_topic_pic_splash_des);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.splashPic.getLayoutParams();
		params.width = mHeight;
		params.height = mHeight;
		
		TopicPicData item = getItem(position);
		if(item != null) {
			
			Image.loadPhoto(item.typeIcon, holder.splashPic);
			holder.splashPicDes.setText(item.typeName);
		}
		return convertView;
	}

	public void setImageHeight(int height){
		mHeight = height;
	}
	
    static class Holder {
		ImageView splashPic;
		TextView splashPicDes;
	}
}
