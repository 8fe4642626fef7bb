/*
 * Lists the current holders of one room role, manager or VIP depending on isManager, with a
 * matching badge, avatar and nickname. setIsdelete turns the delete buttons on or off for all
 * rows. getView is the only place that reads the flag, so rows change only when they are next
 * bound. Tapping delete records the row's uid and opens a confirmation dialog. Confirming sends a
 * delete-role request through RoomMgrVipSettingModel, but only if the network is available.
 * Tapping an avatar opens that user's profile.
 */
package com.duowan.makefriends.room.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.model.RoomMgrVipSettingModel;
import com.duowan.makefriends.room.widget.RoomManagerDialog;

import java.util.List;

import nativemap.java.Types;

public class RoomRolesAdapter extends MakeFriendsBaseAdapter {

	private Context mContext;
	private List<Types.SRoomRoleInfo> currentChannelUser;
	/**
	 * Holds the uid from the most recent delete tap. The confirm callback reads this field rather
	 * than a local, so it acts on whichever row was tapped last.
	 */
	private long deleteUid;
	private boolean isDelete = false;
	/**
	 * Chooses both the badge drawable and the role kind passed to the delete request.
	 */
	private boolean isManager = false;
	private FragmentActivity activity ;
	
	
	public RoomRolesAdapter(FragmentActivity activity, List<Types.SRoomRoleInfo> currentChannelUser, boolean isManager) {
		this.currentChannelUser = currentChannelUser;
		// The base context is used for inflating views and loading resources. The activity is kept
		// for its support fragment manager, which shows the dialog.
		this.mContext = activity.getBaseContext();
		this.activity = activity ;
		this.isManager = isManager;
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
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ww_item_manager, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_manager_logo);
			holder.name = (TextView) convertView.findViewById(R.id.tv_manager_name);
			holder.btDelete = (Button) convertView.findViewById(R.id.bt_manager_delete);
			holder.managerPic = (ImageView) convertView.findViewById(R.id.iv_manager_pic);
			convertView.setTag(holder);
			
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.managerPic.setVisibility(View.VISIBLE);
		
		Drawable manager =null;
		if(isManager){
			 manager = mContext.getResources().getDrawable(R.drawable.ww_room_manager);
		}else{
			 manager = mContext.getResources().getDrawable(R.drawable.ww_room_vip);
		}
			
			holder.managerPic.setImageDrawable(manager);
		
		// Every row follows the same adapter-wide flag, so the delete buttons are all shown or all
		// hidden.
		int delete = isDelete ? View.VISIBLE : View.GONE;
		holder.btDelete.setVisibility(delete);
		holder.btDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Types.SRoomRoleInfo userInfo = currentChannelUser.get(position);
				deleteUid = userInfo.uid;
				RoomManagerDialog dialog = new RoomManagerDialog();
				dialog.setConformListener(new RoomManagerDialog.conformListener() {
					@Override
					public void conform() {
						// Without a network connection, confirming does nothing: no request is
						// sent and no message is shown.
						if (NetworkUtils.isNetworkAvailable(mContext)) {
							RoomMgrVipSettingModel.sendDeleteRoomRole(deleteUid, isManager);
						}	
					}
				});
				
				dialog.show(activity.getSupportFragmentManager(), "");
				
			}
		});
		

		Types.SRoomRoleInfo userInfo = currentChannelUser.get(position);
		Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(userInfo.uid);
		// Both branches set the avatar and the name, so a recycled row is cleared when PersonModel
		// has no info for this uid.
		if(personInfo != null){
			Image.loadPortrait(personInfo.portrait, holder.logo);
			String username = personInfo.nickname;
			holder.name.setText(username);
		} else {
			holder.logo.setImageDrawable(null);
			holder.name.setText("");
		}
		
		holder.logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonInfoActivity.navigateFrom(mContext,  currentChannelUser.get(position).uid);
			}
		});
		
		return convertView;
	}
	static class ViewHolder {
		ImageView logo;
		TextView name;
		Button btDelete;
		ImageView managerPic;
	}
	
	
	/**
	 * Only stores the flag. Rows already on screen keep their button state until the adapter
	 * rebinds them.
	 */
	public void setIsdelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	
	
}
