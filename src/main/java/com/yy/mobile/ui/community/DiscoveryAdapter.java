/*
 * Adapter that binds a list of Modules entries to a discovery ListView. Each row is either a
 * placeholder (type 0) or a full entry (type 1), chosen by getItemViewType from the module's type.
 * Data arrives through setDataSource, which replaces or appends a batch, and through addData,
 * which inserts one module or resets the list to it; both call notifyDataSetChanged. Full rows
 * show an icon, name, subtitle, divider style and a "new" icon or red dot, decided by comparing
 * the module's RedNew and RedStar with values stored per module id through DiscoveryNewDotUtil.
 * Clicking a full row launches a plugin or navigates by action URL, stores the current values so
 * the badge stays hidden, and sends a statistic event.
 */
package com.yy.mobile.ui.community;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.gamecenter.PluginUtil;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.community.entity.Modules;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryAdapter extends BaseAdapter {

	protected LayoutInflater mInflater;
	protected List<Modules> mDataSource = new ArrayList<Modules>();
	/**
	 * Read once in the constructor from preferences, with true as the default; the first
	 * setDataSource call clears it both in memory and in preferences.
	 */
	private boolean discoveryFirstUse;
    /**
     * Values returned by getItemViewType; they double as row-type indices, so they must stay
     * within 0 to getViewTypeCount()-1.
     */
    public static final int HAS_NO_DATA = 0;
    public static final int HAS_DATA = 1;

	/**
	 * Used to start plugins and for navigation; the default branch of the row click casts it to
	 * Activity, so the adapter must be built with an Activity context.
	 */
	private Context mContext;
	
	public DiscoveryAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		discoveryFirstUse= PreferenceHelper.instance().getBoolean(DiscoveryFragment.DISCOVERY_FIRST_USE,true);

	}

	/**
	 * When REFRESH is true the current list is cleared before the batch is appended; otherwise the
	 * batch goes after the existing rows. mDataSource is set at declaration and never reassigned
	 * in this class, so the null test always passes.
	 */
	public void setDataSource(final List<Modules> data, boolean REFRESH) {
		if (mDataSource != null) {
			Log.i("qv", data+" "+REFRESH);
			if (REFRESH){
				mDataSource.clear();
			}
			//重新安装了此App或者ClearCache 后保存 RedNew, RedStart 数字
			if (discoveryFirstUse){
				// The baseline is written for each module in data. Storing RedNew and RedStar as
				// last-seen values makes getLastTime equal to them, so neither "less than" test in
				// getTypeOneView holds and no badge shows; for example, RedNew 5 stored as 5 gives
				// 5 < 5, which is false.
				PreferenceHelper.instance().putBoolean(DiscoveryFragment.DISCOVERY_FIRST_USE,false);
				for (int i=0;i<data.size();i++){
					DiscoveryNewDotUtil.saveLastTime(DiscoveryNewDotUtil.DISCOVERY_NEW_TIMES,data.get(i).getId(),data.get(i).getRedNew());
					DiscoveryNewDotUtil.saveLastTime(DiscoveryNewDotUtil.DISCOVERY_DOT_TIMES,data.get(i).getId(),data.get(i).getRedStar());
				}
				// The in-memory flag is cleared along with the preference, so later batches in
				// this adapter's lifetime don't overwrite stored values with fresh ones, which
				// would hide newly raised badges.
				discoveryFirstUse=false;
			}
			mDataSource.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * With clear true the list becomes just this module and position is ignored. Otherwise the
	 * module is inserted at position, which must lie in 0..size or List.add throws
	 * IndexOutOfBoundsException. A null module changes nothing and triggers no refresh.
	 */
	public void addData(Modules module,int position,boolean clear) {
		if (module != null) {
			if (clear){
				mDataSource.clear();
				mDataSource.add(module);
			}else {
				mDataSource.add(position,module);
			}
			notifyDataSetChanged();
		}
	}



	@Override
	public int getCount() {
		return mDataSource != null ? mDataSource.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDataSource != null ? mDataSource.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so an id follows the position rather than the module
		// when rows are inserted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Dispatches on the module's type. The ListView hands back a convertView only for a row of
		// the same view type, so each builder can rely on the tag it finds.
		switch (getItemViewType(position)) {
		case HAS_NO_DATA:
			view = getTypeTwoView(convertView, position);
			break;
		case HAS_DATA:
			view = getTypeOneView(convertView, position);
			break;
		}
		return view;
	}
	/**
	 * Inflates discovery_item_layout once per recycled view and caches its children in a
	 * ViewHolder tag. Every later bind resets the listener, image, texts, divider and badge,
	 * because the view may still show a previous module.
	 */
	private View getTypeOneView(View convertView, int position) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.discovery_item_layout, null);
			holder.item = convertView.findViewById(R.id.discovery_item);
			holder.image = (RecycleImageView) convertView.findViewById(R.id.discovery_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.discovery_item_title);
			holder.logo = (ImageView) convertView.findViewById(R.id.discovery_item_dot);
			holder.desc = (TextView) convertView.findViewById(R.id.discovery_desc);
			holder.line_half = (View) convertView.findViewById(R.id.disconvery_half_line);
			holder.line = (View) convertView.findViewById(R.id.disconvery_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Modules modules = (Modules) getItem(position);
		final ViewHolder finalViewHolder = holder;
		// A new listener is set on each bind, so the click captures this position's module rather
		// than the one the recycled view showed before.
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (modules.getId()==9){
					PluginUtil.startPlugin(mContext);
				}else if(modules.getId()==19||modules.getId()==20){
					String actionUrl = modules.getActionUrl();
					if(actionUrl!=null){
						Uri uri = Uri.parse(actionUrl);
						List<String> segments = uri.getPathSegments();
						if(segments.size()>=4){
							String name = modules.getSubTitle();
							String url = String.valueOf(segments.get(3));
							PluginUtil.startPlugin(mContext,name,url);
						}
					}
				}else{
					NavigationUtils.navTo((Activity) mContext, modules.getActionUrl());
				}
				// Recording the current values makes the badge comparisons false on the next bind;
				// hiding logo right away updates the visible row without waiting for a rebind.
				DiscoveryNewDotUtil.saveLastTime(DiscoveryNewDotUtil.DISCOVERY_NEW_TIMES,modules.getId(),modules.getRedNew());
				DiscoveryNewDotUtil.saveLastTime(DiscoveryNewDotUtil.DISCOVERY_DOT_TIMES,modules.getId(),modules.getRedStar());
				finalViewHolder.logo.setVisibility(View.GONE);

				//统计
				sendEventStatistic(modules);
			}
		});

		// An empty thumb falls back to the default drawable directly, which also replaces any
		// image left from a recycled row.
		if (!TextUtils.isEmpty(modules.getThumb())){
			ImageLoader.loadImage(modules.getThumb(),holder.image, ImageOptions.defaultOptions(),
					R.drawable.disconvery_default);
		}else {
			holder.image.setImageResource(R.drawable.disconvery_default);
		}


		if (!CollectionUtils.isNullOrEmpty(modules.getName())) {
			holder.title.setText(modules.getName());
		} else {
			holder.title.setText("");
		}

		if (!CollectionUtils.isNullOrEmpty(modules.getSubTitle())) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(modules.getSubTitle());
		} else {
			holder.desc.setVisibility(View.GONE);
		}

		// 16 shows the half-width divider, 17 the full one and 18 neither; any other value leaves
		// both dividers as the recycled view had them.
		switch (modules.getLineType()) {
		case 16:
			holder.line.setVisibility(View.GONE);
			holder.line_half.setVisibility(View.VISIBLE);
			break;
		case 17:
			holder.line.setVisibility(View.VISIBLE);
			holder.line_half.setVisibility(View.GONE);
			break;
		case 18:
			holder.line.setVisibility(View.GONE);
			holder.line_half.setVisibility(View.GONE);
			break;
		}

		//根据本地保存的值与 RedNew, RedStar 比较，决定显示 new 图标或小红点
		if (DiscoveryNewDotUtil.getLastTime(DiscoveryNewDotUtil.DISCOVERY_NEW_TIMES,modules.getId())<modules.getRedNew()){
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setImageResource((R.drawable.discovery_new_icon));
		}else if (DiscoveryNewDotUtil.getLastTime(DiscoveryNewDotUtil.DISCOVERY_DOT_TIMES,modules.getId())<modules.getRedStar()){
			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setImageResource(R.drawable.discovery_red_dot);
		}else {
			holder.logo.setVisibility(View.GONE);
		}

		return convertView;
	}
	/**
	 * Placeholder row for type 0. It binds no module data; the holder keeps only the item view so
	 * the tag is set the same way as for full rows.
	 */
	private View getTypeTwoView(View convertView, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.discovery_empty_item_layout, null);
			holder.item = convertView.findViewById(R.id.discovery_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Maps module ids to bundled icons, with the default drawable for any id not listed.
	 */
	private int getModuleDrawable(int item_id){
		switch (item_id){
			case 1:
				return R.drawable.discovery_1931_icon;
			case 2:
				return R.drawable.discovery_oxzc_icon;
			case 3:
				return R.drawable.discovery_yltt_icon;
			case 4:
				return R.drawable.discovery_bzgc_icon;
			case 6:
				return R.drawable.discovery_yytj_icon;
			case 7:
				return R.drawable.new_discovery_qushen;
			case 9:
				return R.drawable.discovery_yxgc_icon;
			case 10:
				return R.drawable.new_discovery_gamevoice;
			case 11:
				return R.drawable.new_discovery_yuanyuan;
			case 12:
				return R.drawable.new_discovery_wanchanghui;
			case 14:
				return R.drawable.new_discovery_duanpaiguangchang;
			case 15:
				return R.drawable.new_discovery_y_yue_icon;
			case 16:
				return R.drawable.new_discovery_gamevoice;
			default:
				return R.drawable.disconvery_default;
		}
	}


	/**
	 * Caches the child views of one inflated row; placeholder rows fill only item.
	 */
	private static class ViewHolder {
		View item;
		RecycleImageView image;
		TextView title;
		TextView desc;
		ImageView logo;
		View line;
		View line_half;

	}

	@Override
	public int getViewTypeCount() {
		// Two row layouts, indexed by HAS_NO_DATA and HAS_DATA.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Any module type other than 0 or 1 gives -1.
		int type_id = -1;
		Modules mModule = (Modules) getItem(position);
		switch (mModule.getType()) {
		case 0:
			type_id = 0;
			break;
		case 1:
			type_id = 1;
			break;
		}
		return type_id;
	}

	/**
	 * Reports the click with the module id under key1, tagged with the current uid from LoginUtil.
	 */
	public void sendEventStatistic(Modules modules) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key1",String.valueOf(modules.getId()));
		CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
				"52902", "0001", map);
	}
}
