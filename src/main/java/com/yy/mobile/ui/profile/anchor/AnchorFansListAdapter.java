/*
 * Renders a ranked fans list, one row per map of string fields, and reuses inflated rows through a
 * ViewHolder kept in each row's tag. getView reads the keys "id", "photoUrl", "nick", "qinmidu"
 * and "lv". Ids "1" to "3" get a medal image and any other id shows the plain rank number. The
 * list is held by reference and exposed through getData.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;

import java.util.List;
import java.util.Map;

public class AnchorFansListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, not copied. getCount and getItem read it directly, so edits made through
	 * getData appear after notifyDataSetChanged.
	 */
	private List<Map<String, String>> data;
	private long anchorUid = 0;

	public AnchorFansListAdapter(Context context, List<Map<String, String>> data) {
		mContext = context;
		this.data = data;
	}
	public void setAnchorId(long anchorUid){
		this.anchorUid = anchorUid;
	}
	public List<Map<String, String>> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it changes when items are removed or reordered.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> item = getItem(position);
		if (item == null) {
			return null;
		}
		ViewHolder holder;
		// A new row is inflated with attachToRoot false and its child views are looked up once and
		// cached in the tag. A recycled row reuses that holder without calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_anchor_fans_item, parent, false);
			holder = new ViewHolder();
			holder.rankId = (TextView) convertView.findViewById(R.id.rank_id);
			holder.nick = (TextView) convertView.findViewById(R.id.anchor_fans_nick);
			holder.qinmidu = (TextView) convertView.findViewById(R.id.qinmidu);
			holder.logo = (CircleImageView) convertView
					.findViewById(R.id.anchor_fans_logo);
			holder.qinmiduLv = (RecycleImageView)convertView.findViewById(R.id.qinmidu_lv);
			holder.rankIcon = (RecycleImageView)convertView.findViewById(R.id.rank_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String id = item.get("id");
		// Ids "1" to "3" show their medal drawable and hide the rank text. Any other id, null
		// included, does the reverse: for id "5", rankId is visible with text 5 and rankIcon is
		// gone.
		if("1".equals(id)){
			ImageLoader.displayResource(R.drawable.fans_rank_1, holder.rankIcon, ImageOptions.getDefaultOptions());
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankId.setVisibility(View.GONE);
		}else if("2".equals(id)){
			ImageLoader.displayResource(R.drawable.fans_rank_2, holder.rankIcon, ImageOptions.getDefaultOptions());
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankId.setVisibility(View.GONE);
		}else if("3".equals(id)){
			ImageLoader.displayResource(R.drawable.fans_rank_3, holder.rankIcon, ImageOptions.getDefaultOptions());
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankId.setVisibility(View.GONE);
		}else{
			holder.rankId.setVisibility(View.VISIBLE);
			holder.rankIcon.setVisibility(View.GONE);
		}
		// The text is set for top-three ids as well, but rankId is gone on those rows.
		if (id!= null) {
			holder.rankId.setText(id);
		}
		if (item.get("photoUrl") != null) {
			ImageLoader.displayImage(item.get("photoUrl").toString(), holder.logo, ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
		}
		if (item.get("nick") != null) {
			holder.nick.setText(item.get("nick").toString());
		}
		if(item.get("qinmidu")!= null){
			holder.qinmidu.setText(item.get("qinmidu").toString());
		}
		// The level string is parsed to an int that LevelHelp maps to a drawable. A non-numeric
		// value makes Integer.parseInt throw NumberFormatException.
		if(item.get("lv")!=null){
			ImageLoader.displayResource(LevelHelp.getClosnessLevelDrawable(Integer.parseInt(item.get("lv").toString())),holder.qinmiduLv,ImageOptions.getDefaultOptions());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView rankId;
		TextView nick;
		TextView qinmidu;
		CircleImageView logo;
		RecycleImageView qinmiduLv;
		RecycleImageView rankIcon;
	}

}
