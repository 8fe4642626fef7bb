/*
 * Backs a list of channel rows with a list of MyChannelInfo, binding logo, name, id, online count
 * and a living marker into recycled row views cached in a ViewHolder. The owner sets adapterType
 * to FAVOR or LATEST. The type chooses the navigation tag used when a row is tapped, and only
 * FAVOR lets chanageLiveStatus move living channels to the front. Callers either replace the
 * backing list or edit it in place through getData, and the list is redrawn through
 * notifyDataSetChanged.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.profile.MyChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorChannelAdapter extends BaseAdapter {
	/**
	 * Backing list. getData hands out this same reference, so an owner that adds to it or clears
	 * it changes what the adapter shows.
	 */
	private List<MyChannelInfo> mAllData = new ArrayList<MyChannelInfo>();
	private Context mContext;
	/**
	 * Empty by default, which matches neither constant. Until the owner sets it, row taps do
	 * nothing and live-status reordering is skipped.
	 */
	public String adapterType = "";
	public static final String FAVOR = "favor";
	public static final String LATEST = "latest";
	public FavorChannelAdapter( Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mAllData.size();
	}

	@Override
	public MyChannelInfo getItem(int position) {
		// An out-of-range position gives null instead of throwing.
		if(position>=0 && position< mAllData.size()){
		return mAllData.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyChannelInfo info = getItem(position);
		ViewHolder holder = null;
		// A fresh row is inflated once and its child views are stored in the tag, so a recycled
		// row skips findViewById.
		if( convertView == null ){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favor_channel_item, parent, false);
            holder = new ViewHolder();
        	holder.asid=(TextView)convertView.findViewById(R.id.TxChannelId);
            holder.title = (TextView)convertView.findViewById(R.id.TxChannelName);
            holder.onlines = (TextView)convertView.findViewById(R.id.TxChannelCount);
            holder.logo = (RecycleImageView)convertView.findViewById(R.id.iv_logo);
            holder.livingIcon=(ImageView)convertView.findViewById(R.id.livingIcon);
            convertView.setTag(holder);
		}else{
            holder = (ViewHolder)convertView.getTag();
		}
		
		// A new listener is set on every bind so that it captures this position's info, not the
		// item the recycled view showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An offline tap only shows a toast and never navigates.
				if (!NetworkUtils2.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
					return;
				}
				HashMap<String, String> pageFrom = new HashMap<String, String>();
				pageFrom.put("src", "3");
				// The two branches differ only in the tag passed to toChannel and in the log text;
				// any other adapterType makes the tap a no-op.
				if (adapterType.equals(FAVOR)) {
					if(info != null){
						Logger.info("FavorChannelAdapter", "toChannel FAVOR getTopSid = " + info.getTopSid() + " info.getSubSid() = " + info.getSubSid());
						NavigationUtils.toChannel(mContext, info.getTopSid(), info.getSubSid(), "12006", pageFrom);
					}
				} else if (adapterType.equals(LATEST)) {
					if(info != null){
						Logger.info("FavorChannelAdapter", "toChannel LATEST getTopSid = " + info.getTopSid() + " info.getSubSid() = " + info.getSubSid());
						NavigationUtils.toChannel(mContext,  info.getTopSid(), info.getSubSid(), "12007", pageFrom);
					}
				}
			}
		});
		// A row with no logo URL gets the default icon set explicitly, which also replaces any
		// image left over from a recycled row.
		if(!StringUtils2.isEmpty(info.getChannelLogo())) {
            ImageLoader.loadImage(info.getChannelLogo(), holder.logo, ImageOptions.defaultOptions(), R.drawable.channel_icon_default);
        } else {
            holder.logo.setImageResource(R.drawable.channel_icon_default);
        }
        holder.title.setText(info.getChannelName());
        holder.asid.setText(String.valueOf(info.getTopAsid()));
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the live status changes.
        if(info.isLiving()){
    		holder.livingIcon.setVisibility(View.VISIBLE);
    	}else{
    		holder.livingIcon.setVisibility(View.INVISIBLE);
    	}
		holder.onlines.setText(String.valueOf(info.getOnlineCount()));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void updateChannelList(List<MyChannelInfo> list){
		// Empties the current list, then adopts the given one and redraws.
		mAllData.clear();
		mAllData = list;
		notifyDataSetChanged();
	};

	/**
	 * Swaps the list without redrawing; a notifyDataSetChanged call is needed before the change
	 * shows.
	 */
	public void setData(List<MyChannelInfo> list){
		mAllData = list;
	}
	
	public List<MyChannelInfo> getData(){
		return mAllData;
	}
	/**
	 * 改变频道直播状态
	 */
	public void chanageLiveStatus(Map<String, Boolean> map){
		// A null or empty map leaves the flags and the order untouched and skips the redraw.
		if(null==map || map.isEmpty()){
			return;
		}
		for (MyChannelInfo info : mAllData) {
			// Keys are topSid written in decimal, so topSid 123 matches the key "123". A channel
			// that is missing from the map keeps its previous flag.
			String topSid = String.valueOf(info.getTopSid());
			if(map.containsKey(topSid)){
				info.setLiving(map.get(topSid));
			}
		}
		//直播的频道放在前面
		if (adapterType.equals(FAVOR)) {
			// Bubble passes swap only when a living item directly follows a non-living one. Living
			// channels therefore rise to the front, and each group keeps its relative order. For
			// example, A off, B on, C off, D on ends as B, D, A, C.
			for(int i = 0 ; i < mAllData.size() - 1; i++) {
				for (int j =1 ; j < mAllData.size() - i ; j++) {
					if( mAllData.get(j).isLiving() && !mAllData.get(j-1).isLiving() ) { 
						// 后一个直播高于前一个
						MyChannelInfo tmp = mAllData.get(j-1);
						mAllData.set(j-1,mAllData.get(j));
						mAllData.set(j,tmp);
					}
				}
			}
		}
		notifyDataSetChanged();
	}
	
	
    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    static class ViewHolder {
    	TextView asid;
		RecycleImageView logo;
		TextView title;
		TextView onlines;
		ImageView livingIcon;
	}
    
}
