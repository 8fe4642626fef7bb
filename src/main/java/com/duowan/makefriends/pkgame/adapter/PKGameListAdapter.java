/*
 * Shows a list of PK games in a RecyclerView, with each row's icon, tag, name and current player
 * count. Rows come from setItemDatas, and each data item's getItemViewType picks a layout resource
 * that onCreateViewHolder matches to a holder class. Player counts live in a map keyed by game id,
 * which is filled from the OnlineModel snapshot whenever data is set and again whenever the
 * registered NotificationCenter callback delivers fresh counts. Clicking a game row reports a
 * click event and opens the invite screen for that game.
 */
package com.duowan.makefriends.pkgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.PKGameInviteActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import nativemap.java.Types;

public class PKGameListAdapter extends RecyclerView.Adapter<PKGameNearbyListAdapter.BaseHolder> implements OnlineModelCallback.sendGetGamesPlayerNumReqCallback{
	private List<BaseAdapterData> mDatas = new ArrayList<BaseAdapterData>();
	/**
	 * Game id to player count. It is read during binding, and any game missing from it is shown
	 * with a count of 0.
	 */
	private HashMap<String, Integer> mPlayerNumMap = new LinkedHashMap<String, Integer>();
    private Context mContext;
	private LayoutInflater mLayoutInflater;
	
    /**
     * createInstance sets the context and inflater that onCreateViewHolder and onBindViewHolder
     * use, so use it instead of the bare constructor.
     */
    public static PKGameListAdapter createInstance(Activity activity) {
    	PKGameListAdapter adapter = new PKGameListAdapter();
    	adapter.mContext = activity;
    	adapter.mLayoutInflater = activity.getLayoutInflater();
    	return adapter;
    }
    
    /**
     * Registering here lets NotificationCenter deliver getGamesPlayerNum to this adapter. Pair it
     * with onDestory so that delivery stops.
     */
    public PKGameListAdapter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }
    
    public void onDestory() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }
    
    @Override
    public int getItemViewType(int position) {
    	// Positions past the end of the data return -1, which matches none of the layouts in
    	// onCreateViewHolder.
    	return FP.size(mDatas) > position ? mDatas.get(position).getItemViewType() : -1;
    }
    
    @Override
    public PKGameNearbyListAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	PKGameNearbyListAdapter.BaseHolder holder = null;
    	if (viewType == R.layout.ww_pkgame_list_item) {
    		View rootView = mLayoutInflater.inflate(R.layout.ww_pkgame_list_item, parent, false);
			holder = new ViewHolder(rootView);
    	} else if (viewType == R.layout.ww_pkgame_list_item_empty) {
    		View rootView = mLayoutInflater.inflate(R.layout.ww_pkgame_list_item_empty, parent, false);
			holder = new MoreViewHolder(rootView);
    	} else if (viewType == R.layout.ww_pkgame_list_footer) {
    		View rootView = mLayoutInflater.inflate(R.layout.ww_pkgame_list_footer, parent, false);
			holder = new FooterViewHolder(rootView);
    	}
    	return holder;
    }
    
    @Override
    public void onBindViewHolder(PKGameNearbyListAdapter.BaseHolder holder, int position) {
    	if (holder instanceof ViewHolder) {
    		if(mDatas != null && mDatas.get(position) instanceof Types.SPKGameInfoItem) {
    			ViewHolder itemHolder = (ViewHolder)holder;
    			final Types.SPKGameInfoItem spkGameInfoItem = (Types.SPKGameInfoItem) mDatas.get(position);
    			if(spkGameInfoItem != null){
    				Image.load(spkGameInfoItem.gameUrl, itemHolder.icon);
    				Image.load(spkGameInfoItem.tagUrl, itemHolder.tag);
    				itemHolder.name.setText(spkGameInfoItem.gameName);
    				String gameId = spkGameInfoItem.gameId;
    				// The containsKey check keeps the Integer from being unboxed when there is no
    				// entry. For example, a map holding {"g1"=3} shows 3 for g1 and 0 for any
    				// other id.
    				if (mPlayerNumMap.containsKey(gameId)) {
    					int playerNum = mPlayerNumMap.get(spkGameInfoItem.gameId);
    					itemHolder.count.setText(String.format(mContext.getString(R.string.ww_pk_num),playerNum));
    				}else {
    					itemHolder.count.setText(String.format(mContext.getString(R.string.ww_pk_num),0));
    				}
    				((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    						// Copying into a new ArrayList hands the activity a list it can own,
    						// and a null rules field becomes an empty list.
    						ArrayList<String> rules = new ArrayList<String>();
    						if(spkGameInfoItem.gameRules != null){
    							rules.addAll(spkGameInfoItem.gameRules);
    						}
    						PKStaticsHelper.reportPKGameHomeEvent("game_way_game_click", spkGameInfoItem.gameId, null).report();
    						PKGameInviteActivity.navigateFrom(mContext, spkGameInfoItem.gameId, spkGameInfoItem.gameName,spkGameInfoItem.bgUrl, rules);
    					}
    				});
    			}
    		}
    	} else if (holder instanceof MoreViewHolder) {
    		
    	}
    }
    
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
    
    public void setItemDatas(List<BaseAdapterData> datas) {
    	// The adapter keeps its own copy, so later changes to the caller's list do not touch the
    	// rows until the next call.
    	mDatas.clear();
    	if (datas != null) {
            mDatas.addAll(datas);
        }
    	// Counts are refreshed from the OnlineModel snapshot before the redraw, so newly set rows
    	// show the counts already known.
    	setGamesPlayerNum();
    	notifyDataSetChanged();
    }


    public final class ViewHolder extends PKGameNearbyListAdapter.BaseHolder {
        public RoundedImageView icon;
        public ImageView tag;
        public ImageView online;

        public TextView name;
        public TextView count;

        public ViewHolder(View rootView) {
            super(rootView);

            icon = (RoundedImageView)rootView.findViewById(R.id.icon);
            tag = (ImageView) rootView.findViewById(R.id.tag);
            online = (ImageView) rootView.findViewById(R.id.online);

            name = (TextView) rootView.findViewById(R.id.name);
            count = (TextView) rootView.findViewById(R.id.count);
        }
    }

    public final class MoreViewHolder extends PKGameNearbyListAdapter.BaseHolder {
        public RoundedImageView icon;
        public TextView name;

        public MoreViewHolder(View rootView) {
            super(rootView);
            icon = (RoundedImageView) rootView.findViewById(R.id.icon);
            name = (TextView) rootView.findViewById(R.id.name);
        }
    }
    
    private final class FooterViewHolder extends PKGameNearbyListAdapter.BaseHolder {
        public FooterViewHolder(View rootView) {
            super(rootView);
        }
    }
    
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

    }
    
    private void setGamesPlayerNum() {
        putPlayerNumToMap(OnlineModel.instance.getGamesPlayerNumsList());
    }
    
    /**
     * A null or empty list leaves the previous counts in place instead of wiping them. A non-empty
     * list replaces the whole map. For example, {a=3} followed by an empty list still shows 3 for
     * a.
     */
    private void putPlayerNumToMap(List<Types.SGamesPlayerNum> playersNumList) {
    	if (!FP.empty(playersNumList)) {
    		mPlayerNumMap.clear();
    		for (Types.SGamesPlayerNum pl : playersNumList) {
    			mPlayerNumMap.put(pl.gid, pl.num);
    		}
        }
    }
    
    @Override
    public void getGamesPlayerNum(List<Types.SGamesPlayerNum> playersNumList) {
    	putPlayerNumToMap(playersNumList);
    	notifyDataSetChanged();
    }
}
