/*
 * Lists room participants as selectable rows for granting a room role, and keeps the picks in a
 * position-to-uid map that callers read through getCheckedMap. getView binds each row. Users
 * already in the room's role list show a manager or VIP badge, lose their checkbox and get a
 * disabled row. Every other row toggles its selection when clicked. Multi-select mode caps the
 * number of picks at the configured maximum, while single mode replaces the previous pick. Tapping
 * an avatar opens that user's profile.
 */
package com.duowan.makefriends.room.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;

public class RoomAddMgrAdapter extends MakeFriendsBaseAdapter {
	private Context mContext;
	private List<Types.SRoomParticipantInfo> currentChannelUser;
	/**
	 * Keys are adapter positions, not uids, so entries match rows only while the participant list
	 * keeps its order. getView rebuilds each checkbox from these keys.
	 */
	private Map<Integer, Long> checkedUidMap =new HashMap<Integer, Long>();
	private boolean isManager = false;
	private boolean isSingle = false;
	/**
	 * A snapshot of the room's role holders, read once in the constructor. Rows whose uid appears
	 * here are drawn with a badge and cannot be selected.
	 */
	private List<Types.SRoomRoleInfo> roleList = new ArrayList<Types.SRoomRoleInfo> ();
	/**
	 * The selection cap in multi-select mode. With 0 and isSingle false, even the first click
	 * reaches the limit and only shows a toast.
	 */
	private int mMaxCheckedCount = 0;
	
	/**
	 * isManager only picks which limit toast is shown. isSingle switches to single selection,
	 * which bypasses the cap.
	 */
	public RoomAddMgrAdapter(Context context, List<Types.SRoomParticipantInfo> currentChannelUser,boolean isManager, boolean isSingle,int mMaxCheckedCount) {
		this.currentChannelUser = currentChannelUser;
		this.mContext = context;
		this.isManager = isManager;
		this.isSingle = isSingle;
		this.roleList = SmallRoomModel.getRoomRoles();
		this.mMaxCheckedCount = mMaxCheckedCount;
	}

	@Override
	public int getCount() {
		return currentChannelUser.size();
	}
	@Override
	public Object getItem(int position) {
		return currentChannelUser.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, matching the position keys used in the checked map.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ww_item_manager, null);		
			holder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.relativelayout_manager);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_manager_logo);
			holder.name = (TextView) convertView.findViewById(R.id.tv_manager_name);
			holder.roleimg = (ImageView)convertView.findViewById(R.id.iv_manager_pic);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_image);
			holder.btDelete = (Button) convertView.findViewById(R.id.bt_manager_delete);
			convertView.setTag(holder);	
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// The row is first reset to the selectable state, because a recycled view may still carry
		// the badge, hidden checkbox and disabled layout of a role holder.
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.roleimg.setVisibility(View.GONE);
		holder.relativeLayout.setEnabled(true);
		final Types.SRoomParticipantInfo userInfo = currentChannelUser.get(position);
		// Scans the role list for each row. The first entry with this uid decides the badge:
		// ERoomRoleManager gets the manager drawable, and any other role gets the VIP drawable.
		for (Types.SRoomRoleInfo roleInfo : roleList) {
			if (roleInfo.uid != userInfo.uid) {
				continue;
			}
			holder.roleimg.setVisibility(View.VISIBLE);
			Drawable  manager =null;
	        if(roleInfo.role == Types.TRoomRole.ERoomRoleManager){
	        	manager = mContext.getResources().getDrawable(R.drawable.ww_room_manager);
	        	
	        }else{
	        	manager = mContext.getResources().getDrawable(R.drawable.ww_room_vip);
	        	
	        }
	        holder.roleimg.setImageDrawable(manager);
	        // A disabled layout does not deliver clicks, so the selection listener set below never
	        // fires for role holders.
	        holder.relativeLayout.setEnabled(false);
	        holder.checkBox.setVisibility(View.GONE);
	        break;
		}
		
		final ViewHolder viewHolder =  holder;
		
		// The checked state comes from the map, not from the recycled CheckBox, so a reused view
		// shows the selection for its new position.
		holder.checkBox.setChecked(
				checkedUidMap.keySet().contains(position));
		
		holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the CheckBox, which was synced with the map when this row was bound.
				if (isChecked(viewHolder)) {
					checkedUidMap.remove(position);
					viewHolder.checkBox.setChecked(false);
				} else {
					// Limit check. With a maximum of 2 and two entries stored, a third click shows
					// the toast and returns without changing anything. Single mode skips the check
					// because it clears the map before adding.
					if (checkedUidMap.size() == mMaxCheckedCount && !isSingle) {
						if (isManager) {
							ToastUtil.show(mContext, R.string.ww_room_manager_limit);
						} else {
							ToastUtil.show(mContext, R.string.ww_room_vip_limit);
						}
						return;
					}
					
					if (isSingle) {
						// Clearing drops the previous pick, so in single mode the map holds at
						// most one entry.
						checkedUidMap.clear();
					}
					checkedUidMap.put(position ,userInfo.uid);
					
					// Rebinding every row is what unchecks the previously picked row in single
					// mode. The explicit setChecked then updates this row immediately.
					notifyDataSetChanged();
					viewHolder.checkBox.setChecked(true);
				}
				
			}
		});

		// A placeholder avatar and an empty name are set first, so a recycled row never keeps the
		// previous user's. They stay in place when PersonModel has no info for this uid.
		holder.logo.setImageResource(R.drawable.ww_icon);
		holder.name.setText("");
		Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(userInfo.uid);
		if(personInfo != null){
			Image.loadPortrait(personInfo.portrait, holder.logo);
			String username = personInfo.nickname;
			holder.name.setText(username);
				
		}
		
		holder.logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks the uid up in the list at click time, using the position captured when the
				// row was bound.
				PersonInfoActivity.navigateFrom(mContext,  currentChannelUser.get(position).uid);
			}
		});
		return convertView;
	}
	
	/**
	 * Returns the live map, not a copy, so callers see later clicks and can change the selection.
	 */
	public Map<Integer, Long> getCheckedMap() {
		return checkedUidMap;
	}
	
	/**
	 * Toggling decisions are based on the row's CheckBox, not on the map.
	 */
	private boolean isChecked(ViewHolder viewHolder) {
		return viewHolder.checkBox.isChecked();
	}
	

	static class ViewHolder {
		Button btDelete;
		ImageView logo;
		TextView name;
		CheckBox checkBox;
		ImageView roleimg;
		RelativeLayout relativeLayout;
	}
	
}
