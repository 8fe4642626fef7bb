/*
 * Shows the friends who can be invited into one tribe group and lets the user invite each of them
 * with a row button, or share the tribe elsewhere. onCreate reads the group id and a full flag
 * from the launch intent, builds the list and asks TribeGroupModel for friends who can be invited.
 * The list ack callback then switches between the list and the empty view. Each row holder shows a
 * portrait, a nick and an invite button whose look follows the friend's inviteStatus. A tap either
 * warns that the tribe is full, or marks the row invited locally and sends the invite request.
 */
package com.duowan.makefriends.tribe.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.FriendInviteBean;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import java.util.List;

import nativemap.java.Types;

public class TribeInviteFriendsActivity extends MakeFriendsActivity implements
		ITribeGroupCallback.ITribeInviteFriendCallback, ITribeGroupCallback.ITribeInviteFriendsListCallback {
	private BaseRecyclerAdapter adapter;
	private long gid;
	/**
	 * Passed down to the adapter and to every row holder; when true, row taps only show a toast
	 * and send nothing.
	 */
	private boolean isFull = false;
	@BindView(R.id.mf_title) MFTitle mMfTitle;
	@BindView(R.id.list_invite_friends) RecyclerView mListInviteFriends;
	@BindView(R.id.fl_empty) FrameLayout flEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras fall back to group id 0 and not full; navigateFrom sets both keys.
		gid = getIntent().getLongExtra("gid", 0);
		isFull = getIntent().getBooleanExtra("isFull", false);
		setContentView(R.layout.ww_activity_tribe_invite);
		// Binding must come after setContentView so the annotated views exist in the inflated
		// layout.
		ButterKnife.bind(this);
		mMfTitle.setTitle(R.string.ww_tribe_invite_friends);
		mMfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListInviteFriends.setLayoutManager(new LinearLayoutManager(this));
		adapter = new InviteAdapter(this,isFull);
		mListInviteFriends.setAdapter(adapter);
		// The answer arrives through onTribeInviteFriendsAck, which fills the adapter.
		TribeGroupModel.instance.sendQueryInviteFriendsReq(gid);
	}

	private static class InviteAdapter extends BaseRecyclerAdapter {
		private boolean isFull = false;

		public InviteAdapter(Context context,boolean isFull) {
			super(context);
			this.isFull = isFull;
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_group_im_invite_friend,
					parent, false);
			return new InviteViewHolder(view, this,isFull);
		}
	}

	/**
	 * Starts this screen with the extras that onCreate reads under the keys gid and isFull.
	 */
	public static void navigateFrom(Activity activity, long groupId,boolean isFull) {
		Intent intent = new Intent(activity, TribeInviteFriendsActivity.class);
		intent.putExtra("gid", groupId);
		intent.putExtra("isFull",isFull);
		activity.startActivity(intent);
	}

	@Override
	public void onTribeInviteFriendsAck(List<Types.STribeInviteFriend> friends) {
		// When FP.empty reports no friends, the RecyclerView is hidden and the empty placeholder
		// is shown instead.
		if (FP.empty(friends)) {
			mListInviteFriends.setVisibility(View.GONE);
			flEmpty.setVisibility(View.VISIBLE);
		} else {
			mListInviteFriends.setVisibility(View.VISIBLE);
			flEmpty.setVisibility(View.GONE);
			// Each server entry is paired with this screen's group id, so every row's invite
			// targets this group.
			adapter.setData(FriendInviteBean.covertInviteFriend(friends, gid));
		}
	}

	@OnClick(R.id.invite_friend_third_party)
	public void shareMyTribe(){
		if (TribeGroupModel.instance != null){
			TribeGroupModel.instance.shareMyTribe();
		}
	}

	@Override
	public void onTribeInviteFriend(List<Long> uids) {
		// Shown for every success callback, whatever uids it carries.
		ToastUtil.show("邀请成功，等待对方响应");
	}

	@Override
	public void onTribeInviteFriendFail(Types.TRoomResultType errCode) {

	}

	public static class InviteViewHolder extends BaseViewHolder<FriendInviteBean> {
		PersonCircleImageView portrait;
		TextView personName;
		TextView invite;

		FriendInviteBean friendInviteBean;
		boolean isFull;

		public InviteViewHolder(View view, BaseRecyclerAdapter adapter,boolean isFull) {
			super(view, adapter);
			this.isFull = isFull;
			portrait = (PersonCircleImageView) view.findViewById(R.id.portrait);
			personName = (TextView) view.findViewById(R.id.person_name);
			invite = (TextView) view.findViewById(R.id.invite);
			invite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Here isFull is the constructor parameter captured by the listener, which has
					// the same value as the field.
					if (isFull){
						ToastUtil.show(R.string.ww_tribe_invite_full);
					}else{
						// The row switches to its invited look before the request is sent, without
						// waiting for the server.
						friendInviteBean.friend.inviteStatus = 2;
						updateInviteStatus(friendInviteBean);
						if (friendInviteBean != null){
							// Reports the invite to statistics with the friend's uid and group id,
							// then sends the invite request for that same pair.
							WereWolfStatistics.reportGroupShareEvent(10, 2, 6, friendInviteBean.friend.uid, friendInviteBean.gid);
							TribeGroupModel.instance.sendInviteFriendReq(friendInviteBean.friend.uid, friendInviteBean.gid);
						}
					}
				}
			});
		}

		@Override
		public int getContentViewId() {
			return R.layout.ww_item_group_im_invite_friend;
		}

		@Override
		public void updateItem(FriendInviteBean item, int position) {
			// Kept so that the click listener, created once per holder, acts on whichever bean is
			// bound at the moment.
			friendInviteBean = item;
			Image.loadPortrait(item.friend.header, portrait);
			personName.setText(item.friend.nick);
			updateInviteStatus(friendInviteBean);
		}

		private void updateInviteStatus(FriendInviteBean invite) {
			// Status 1 means the friend can be invited and enables the button; any other value,
			// such as the 2 set after a tap, shows the disabled invited state.
			if (invite.friend.inviteStatus == 1) {
				this.invite.setEnabled(true);
				this.invite.setText(R.string.ww_invite);
				this.invite.setBackgroundResource(R.drawable.ww_common_primary_btn_bg_rectangle_small);
			} else {
				this.invite.setEnabled(false);
				this.invite.setText(R.string.ww_invited);
				this.invite.setTextColor(Color.parseColor("#999999"));
				this.invite.setBackgroundResource(0);
			}
		}
	}
}
