/*
 * Shows a full-screen dialog listing room participants so the user can pick one. The constructor
 * sets up a back button that dismisses the dialog and a VLListView with a single row type. It also
 * adds a pull-down header that refreshes from the listener's getList and routes item clicks to
 * this dialog. show(list) switches between the empty view and the list, loads the list data, then
 * shows the dialog only when its Activity is not finishing. A click is mapped to infoList, offset
 * by one for the header row, and reported to OnSitOnUserClick as a uid.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.EmptyView;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

import nativemap.java.Types;

public class RoomSitOnListDialog extends Dialog implements AdapterView.OnItemClickListener{
    MFTitle title;
    EmptyView emptyView;
    VLListView listView;
    Context context;
    OnSitOnUserClick onUserClick;
    List<Types.SRoomParticipantInfo> infoList;

    /**
     * show() casts context to Activity, so a non-Activity context fails there.
     */
    public RoomSitOnListDialog(Context context, OnSitOnUserClick listener){
        super(context, R.style.full_screen_dialog);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.room_sit_on_list);
        
        title = (MFTitle) this.findViewById(R.id.listTitle) ;
        title.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				dismiss();
			}
		});
        title.setTitle(R.string.room_select_sit_on_user, R.color.white);
        
    	listView = (VLListView) this.findViewById(R.id.list_sit_on);
        onUserClick = listener;
        // The row type is registered before any data of that type is added in show(list).
        listView.registerType(VLFriendsListViewType.class);
        listView.dataClear();
        VLListHeaderCommon listHeader = new VLListHeaderCommon(0);
        listHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
            	// A refresh reloads the list from the listener through show(list), then resets the
            	// header so it can be pulled again.
            	show(onUserClick.getList());
            	listView.getListHeader().reset();
            }
        });
        listView.setListHeader(listHeader);
        listView.listView().setOnItemClickListener(this);
        
        emptyView = (EmptyView)this.findViewById(R.id.view_empty);
        emptyView.setTip(R.string.room_no_sit_on_user);
		emptyView.setIcon(R.drawable.icon_friend_empty);
    }

    public void show(List<Types.SRoomParticipantInfo> list) {
    	// A null or empty list shows the empty view and leaves infoList as it was.
    	if (list == null || list.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			infoList = list;
	        listView.dataClear();
	        listView.datasAddTail(VLFriendsListViewType.class, list);
	        listView.dataCommit(2) ;
		}
        show();
    }
    
    @Override
    public void show() {
        // No dialog is shown over an activity that is finishing.
        if (context != null && !((Activity)context).isFinishing()) {
            super.show();
        }
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Position 0 is the list header, so position n maps to infoList[n - 1]. For example,
		// position 3 selects index 2. Clicks on the header or past the end are ignored.
		if (position > 0 && position - 1 < infoList.size()) {
			Types.SRoomParticipantInfo info = infoList.get(position - 1);
			onUserClick.OnSitOnUserClick(info.uid);
		}
	}

    /**
     * getList supplies fresh data on pull-down refresh, and OnSitOnUserClick receives the chosen
     * participant's uid.
     */
    public interface OnSitOnUserClick{
        void OnSitOnUserClick(long uid);
        List<Types.SRoomParticipantInfo> getList();
    }
	
	public static class VLFriendsListViewType implements VLListView.VLListViewType<Types.SRoomParticipantInfo> {

        @Override
        public View onViewCreate(VLListView vlListView, int position, LayoutInflater layoutInflater, Types.SRoomParticipantInfo item, Object o) {
            // Row views are only inflated here. Their holder is built lazily on the first update.
            return layoutInflater.inflate(R.layout.item_friend, null);
        }

        @Override
        public void onViewUpdate(VLListView vlListView, int position, View view, Types.SRoomParticipantInfo item, Object o) {
            FriendViewHolder holder;
            // A view that has not been tagged yet gets its child views looked up once and cached
            // in a new holder.
            if (view.getTag() instanceof FriendViewHolder) {
                holder = (FriendViewHolder) view.getTag();
            } else {
                holder = new FriendViewHolder();
                holder.portrait = (ImageView) view.findViewById(R.id.iv_friend_portrait);
                holder.age = (TextView) view.findViewById(R.id.tv_friend_age);
                holder.nickName = (TextView) view.findViewById(R.id.tv_friend_nick);
                // 0xff000000 is opaque black in ARGB.
                holder.nickName.setTextColor(0xff000000);
                holder.note = (TextView) view.findViewById(R.id.tv_friend_note);
                holder.infoContainer = view.findViewById(R.id.rl_friend_container);
                view.setTag(holder);
            }

            // When CommonModel has no base info for this uid, the row keeps whatever text and
            // portrait it already showed.
            Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(CommonModel.class).getBaseUserInfo(item.uid);
            if (baseInfo != null) {
                Image.loadPortrait(baseInfo.portrait, holder.portrait);
                holder.nickName.setText(baseInfo.nickname);
                holder.note.setText(baseInfo.motto);
                holder.age.setText(String.valueOf(MakeFriendsApplication.instance().getModel(PersonModel.class).getAge(baseInfo.birthday)));
                // A sex value of 0 picks femal_bg, and any other value picks male_bg.
                if (baseInfo.sex.getValue() == 0) {
                    holder.age.setBackgroundResource(R.drawable.femal_bg);
                } else {
                    holder.age.setBackgroundResource(R.drawable.male_bg);
                }
            }
        }
    }
	
    public static class FriendViewHolder {
        ImageView portrait;
        TextView nickName;
        TextView note;
        TextView age;
        View infoContainer;
    }

}
