/*
 * Shows nearby people in a RecyclerView, with each row's portrait, nickname with a sex icon,
 * distance and online dot. Rows are NearbyData items given to setItemDatas, which also asks
 * OnlineModel for those users' online status. Person details are read from PersonModel at bind
 * time and status from the OnlineModel map, so the two registered notifications only trigger
 * redraws. Clicking a row opens that person's profile through the current activity and reports the
 * click.
 */
package com.duowan.makefriends.pkgame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.data.NearbyData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameNearbyListAdapter extends RecyclerView.Adapter<PKGameNearbyListAdapter.BaseHolder> implements OnlineModelCallback.sendOnlineGetNearbyReqCallback,NativeMapModelCallback.UserBaseInfoFetchedNotification{
	private List<BaseAdapterData> mDatas = new ArrayList<BaseAdapterData>();
    private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Taken once from the application when the adapter is built, and used only to read cached base
	 * info during binding.
	 */
	private PersonModel mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
	
    /**
     * Any Context works here because the inflater comes from LayoutInflater.from. The context is
     * also used for drawables and the default portrait.
     */
    public static PKGameNearbyListAdapter createInstance(Context context) {
    	PKGameNearbyListAdapter adapter = new PKGameNearbyListAdapter();
    	adapter.mContext = context;
    	adapter.mLayoutInflater = LayoutInflater.from(context);
    	return adapter;
    }
    
    public PKGameNearbyListAdapter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }
    
    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }
    
    @Override
    public int getItemViewType(int position) {
    	return FP.size(mDatas) > position ? mDatas.get(position).getItemViewType() : -1;
    }
    
    @Override
    public PKGameNearbyListAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets the same nearby-person layout, so getItemViewType does not change
		// the holder.
		View rootView = mLayoutInflater.inflate(R.layout.ww_pkgame_home_nearby_people_item, parent, false);
		return new ViewHolder(rootView);
    }
    
    @Override
    public void onBindViewHolder(PKGameNearbyListAdapter.BaseHolder holder, int position) {
    	// The casts assume each row is a NearbyData held by a ViewHolder, which is the only holder
    	// onCreateViewHolder makes.
    	ViewHolder itemHolder = (ViewHolder)holder;
    	final NearbyData data = (NearbyData) mDatas.get(position);
    	if(data != null){
    		itemHolder.itemView.setTag(Long.valueOf(data.uid));
    		// The default portrait is loaded first so that a recycled row shows the placeholder
    		// when this user's info is not cached yet.
    		Image.load(Image.resIdToUri(mContext, R.drawable.ww_default_portrait), itemHolder.head);
    		Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(data.uid);
    		if(info != null){
    			Image.load(info.portrait, itemHolder.head);
    			itemHolder.name.setText(info.nickname);
    			// Any sex other than EMale gets the female icon.
    			int res = info.sex == Types.TSex.EMale ? R.drawable.ww_male_icon3 : R.drawable.ww_female_icon3;
    			Drawable male = mContext.getResources().getDrawable(res);
    			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to
    			// its intrinsic minimum first.
    			male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
    			itemHolder.name.setCompoundDrawables(null, null, male, null);
    		}
    		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				VLActivity activity = VLApplication.instance().getCurrentActivity();
    				if (activity != null) {
    					PKStaticsHelper.setCurEntrance(11);
    					PersonInfoActivity.navigateFromWithPK(activity, data.uid);
    					PKStaticsHelper.reportPKGameHomeEvent("people_way_near", null, "" + data.uid).report();
    				}
    			}
    		});
    		itemHolder.distance.setText(getDistance(data.dist));
    		// Users with no entry in the status map, or marked offline, get the dot hidden. This
    		// also clears a dot left over from a recycled row.
    		Types.SUserOnlineStatus status = OnlineModel.instance.getMapStatus().get(data.uid);
    		if(status != null && status.online){
    			itemHolder.online.setVisibility(View.VISIBLE);
    		}else {
    			itemHolder.online.setVisibility(View.GONE);
    		}
    	}
    }
    
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
    
    @Override
    public long getItemId(int position) {
    	// The id is the position, so it follows the slot and not the person in it.
    	return position;
    }
    
    public void setItemDatas(List<BaseAdapterData> datas) {
    	// Equal lists skip the reset, the status request and the redraw. A null list clears all
    	// rows and redraws without a status request.
    	if(!CollectionsUtil.equals(datas, mDatas)){
    		mDatas.clear();
    		if (datas != null) {
    			mDatas.addAll(datas);
    			requestOnLineStatus();
    		}
    		notifyDataSetChanged();
    	}
    }
    public final class ViewHolder extends PKGameNearbyListAdapter.BaseHolder {
        public ImageView head;
        public ImageView online;

        public TextView name;
        public TextView distance;

        public ViewHolder(View rootView) {
            super(rootView);
            head = (ImageView) rootView.findViewById(R.id.head);
            online = (ImageView) rootView.findViewById(R.id.online);
            name = (TextView) rootView.findViewById(R.id.name);
            distance = (TextView) rootView.findViewById(R.id.distance);
        }
    }
    
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

    }
    
    private void requestOnLineStatus() {
        List<Long> uids = new ArrayList<Long>();
        for (BaseAdapterData adapterData : mDatas) {
            if (adapterData instanceof NearbyData) {
                NearbyData NearbyData = (NearbyData)adapterData;
                uids.add(NearbyData.uid);
            }
        }
        // Only NearbyData rows contribute uids. The answer arrives later through
        // onlineStatusNearbyUpdate.
        OnlineModel.instance.sendOnlineGetUserStatusReqByTimeIntervalWithRes(uids, 4);
    }
    
    @Override
    public  void onlineStatusNearbyUpdate(List<Types.SUserOnlineStatus> statusList, int notifyType) {
    	notifyDataSetChanged();
    }
    
    public static String getDistance(float realDistance) {
    	// Distances below 0.01 are raised to 0.01 before formatting. For example, 0.003 becomes
    	// 0.01 and 2.5 stays 2.5.
    	float distance = realDistance < 0.01 ? 0.01f : realDistance;
    	return MakeFriendsApplication.getApplication().getString(R.string.ww_nearby_people_distance, distance);
    }
    
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
    	// Only info for a user in the current rows causes a redraw, so fetches for other users do
    	// not rebind the list.
    	if(personBaseInfo != null && inDatas(personBaseInfo.uid)){
    		notifyDataSetChanged();
    	}
    }
    /**
     * Linear scan over the rows that stops at the first NearbyData with a matching uid.
     */
    private boolean inDatas(long uid){
    	boolean result = false;
    	for (BaseAdapterData base : mDatas) {
			if(base instanceof NearbyData && ((NearbyData) base).uid == uid){
				result = true;
				break;
			}
		}
    	return result;
    }
}
