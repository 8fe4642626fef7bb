/*
 * Binds a recommended tribe-group card together with its no-location and empty states. updateItem
 * first picks the visible block from the bean's LBS and empty flags, inflating the location prompt
 * from its ViewStub the first time it is needed. It then fills the logo, name, up to three tags,
 * description, join button and an extra info line from SRecommendTribeGroupInfo. Join taps go to
 * TribeGroupModel.instance.sendJoinGroupConditionReq and card taps open TribeDetailActivity, each
 * reporting a statistics event when the bean has a tokenId.
 */
package com.duowan.makefriends.tribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.RecommendGroupBean;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.IRequestLBSCallback;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class RecommendGroupHolder extends BaseViewHolder<RecommendGroupBean> {
	private static final String TAG = "RecommendGroupHolder";
	@BindView(R.id.group_name)	           TextView                groupName;
	@BindView(R.id.group_protrait)		   PersonCircleImageView   groupProtrait;
	@BindView(R.id.group_tab1)	           TextView                groupTab1;
	@BindView(R.id.group_tab2)	           TextView                groupTab2;
	@BindView(R.id.group_tab3)	           TextView                groupTab3;
	@BindView(R.id.group_desc)	           TextView                groupDesc;
	@BindView(R.id.group_additional)       TextView                groupAdditional;
	@BindView(R.id.join_group)	           Button                  groupJoin;

	@BindView(R.id.tribe_recommend_empty)         EmptyView mEmptyView;
	/**
	 * Set to null by getLBSView once inflated, since a ViewStub can be inflated only once.
	 */
	@BindView(R.id.tribe_recommend_lbs_stub)      ViewStub  mLBSStub;
	@BindView(R.id.tribe_recommend_container)     View      mTribeRecommendContainer;
	/**
	 * Null until getLBSView inflates the stub; from then on it is the prompt view reused by every
	 * bind.
	 */
	View mLBSView;

	public RecommendGroupHolder(View itemView, BaseRecyclerAdapter adapter) {
		super(itemView, adapter);
	}

	@Override
	public int getContentViewId() {
		return R.layout.ww_item_recommend_group;
	}

	@Override
	public void updateItem(final RecommendGroupBean data, int index) {
		if (data == null) {
			LogFacade.error(TAG, "[updateItem] null data");
			return;
		}

		// With location known, the prompt is hidden if it was ever inflated. The list container
		// and the empty view are then shown opposite to each other based on isEmpty.
		if (data.hasLBS()) {
			if (null != mLBSView) {
				mLBSView.setVisibility(View.GONE);
			}
			mTribeRecommendContainer.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
			mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		} else {
			//无位置信息
			if (null == mLBSView) {
				// Called for its side effect of setting mLBSView; the return value is not needed
				// here.
				getLBSView();
			}

			if (null != mLBSView) {
				mLBSView.setVisibility(View.VISIBLE);
				// Re-set on every bind to capture the current bean. A tap runs the bean's LBS
				// callback when it has one, then notifies IRequestLBSCallback observers through
				// NotificationCenter.
				mLBSView.findViewById(R.id.btn_get_location).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != data.getLBSCallback()) {
							data.getLBSCallback().onRequestLBS();
						}

						NotificationCenter.INSTANCE.getObserver(IRequestLBSCallback.class).onRequestLBSStatusChange();
					}
				});
			}
			// Without location the container is always hidden. The empty view's visibility is not
			// changed in this branch.
			mTribeRecommendContainer.setVisibility(View.GONE);
		}

		Types.SRecommendTribeGroupInfo info = data.recommendTribeGroupInfo;
		// Without group info the header views keep their earlier values, though the state views
		// above have already been updated.
		if (info == null) {
			return;
		}
		Image.loadPortrait(info.groupMeta.logo, groupProtrait);
		groupName.setText(info.groupMeta.name);
		// Each tab shows one tag, in order. For example, with two tags tab1 and tab2 get text and
		// are shown, and tab3 keeps its old text but is hidden.
		int tagSize = FP.size(info.tag);
		if(tagSize >= 1)	{
			groupTab1.setText(info.tag.get(0));
		}
		if(tagSize >= 2)	{
			groupTab2.setText(info.tag.get(1));
		}
		if(tagSize >= 3)	{
			groupTab3.setText(info.tag.get(2));
		}
		groupTab1.setVisibility(tagSize >= 1 ? View.VISIBLE : View.GONE);
		groupTab2.setVisibility(tagSize >= 2 ? View.VISIBLE : View.GONE);
		groupTab3.setVisibility(tagSize >= 3 ? View.VISIBLE : View.GONE);
		groupDesc.setText(info.groupMeta.describe);

		// Statuses 1 and 3 both show an enabled join button, 2 shows a disabled waiting state, and
		// 4 shows a disabled already-joined state. Any other value leaves the button as the
		// previous bind set it.
		switch (data.recommendTribeGroupInfo.joinStatus) {
			case 1:
			case 3:
				groupJoin.setText(R.string.ww_join);
				groupJoin.setBackgroundResource(R.drawable.ww_common_primary_btn_bg_rectangle_middle);
				groupJoin.setEnabled(true);
				break;
			case 2:
				groupJoin.setText(R.string.ww_group_wait_for_pass);
				groupJoin.setBackgroundResource(R.drawable.ww_common_gray_btn_bg_rectangle_middle);
				groupJoin.setEnabled(false);
				break;
			case 4:
				groupJoin.setText(R.string.ww_group_already_join);
				groupJoin.setBackgroundResource(R.drawable.ww_common_gray_btn_bg_rectangle_middle);
				groupJoin.setEnabled(false);
				break;
		}
		groupJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network the tap does nothing, and no message is shown.
				if (!NetworkUtils.isNetworkAvailable()) {
					return;
				}
				if (!StringUtils.isNullOrEmpty(data.tokenId)) {
					WereWolfStatistics.reportTribeCreate(data.tokenId, "clan_click", data.recommendTribeGroupInfo.groupMeta.gid);
				}
				// The join-condition request carries both the gid and the group name.
				TribeGroupModel.instance.sendJoinGroupConditionReq(data.recommendTribeGroupInfo.groupMeta.gid, data.recommendTribeGroupInfo.groupMeta.name);
			}
		});

		// Runs last so the extra line reflects the user's current tribe membership at bind time.
		updateGroupAdditional(info);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isNullOrEmpty(data.tokenId)) {
					WereWolfStatistics.reportTribeCreate(data.tokenId, "clan_info_click", data.recommendTribeGroupInfo.groupMeta.gid);
				}
				// The tokenId is passed on even when it is empty, in which case no click event was
				// reported above.
				TribeDetailActivity.navigateFrom(getContext(), data.recommendTribeGroupInfo.groupMeta.gid, data.tokenId);
			}
		});
	}

	/**
	 * Fills the extra line from recType: 1 shows distance in gray, 2 shows friend involvement in
	 * yellow, and anything else hides it.
	 */
	private void updateGroupAdditional(Types.SRecommendTribeGroupInfo info){
		int type = info.recType;
		// when the user already has a tribe, friend recommendations show as distance
		if(TribeGroupModel.instance.getMyTribeGroup() != null){
			// The remap happens only when the user already has a tribe; type 1 and other values
			// pass through unchanged.
			if(type == 2){
				type = 1;
			}
		}
		switch (type) {
			case 1:
				groupAdditional.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_shallow_gray));
				groupAdditional.setVisibility(View.VISIBLE);
				// A distance counts as present only above 1e-5 in magnitude. For example, 0.0
				// hides the line, while 1234.7 is cut to 1234 before getCommonDistStr formats it.
				if (Math.abs(info.distance) > 1e-5) {
					groupAdditional.setText(CommonUtils.getCommonDistStr((int) info.distance));
				} else {
					groupAdditional.setVisibility(View.GONE);
				}
				break;
			case 2:
				groupAdditional.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_in_game_yellow));
				groupAdditional.setVisibility(View.VISIBLE);
				// friendCreated takes priority over friendCount. For example, created=false and
				// friendCount=3 fills the count string with 3, and 0 hides the line.
				if (info.friendCreated) {
					groupAdditional.setText(R.string.ww_tribe_friend_create);
				} else if (info.friendCount > 0) {
					groupAdditional.setText(getContext().getString(R.string.ww_tribe_friend_count_join, info.friendCount));
				} else {
					groupAdditional.setVisibility(View.GONE);
				}
				break;
			default:
				groupAdditional.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Inflates the location prompt at most once and returns it, or null when the stub is missing.
	 */
	public View getLBSView() {
		if (null == mLBSView) {
			if (null != mLBSStub) {
				mLBSView = mLBSStub.inflate();
				// The stub is cleared because inflating a ViewStub a second time fails once it has
				// replaced itself in the layout.
				mLBSStub = null;
			}

			// The hard-coded two-line tip is set once, right after inflation, not on every bind.
			if (null != mLBSView) {
				((TextView) mLBSView.findViewById(R.id.no_location_tips)).setText("无法获取你的位置\n获取位置才能查看附近的部落");
			}
		}
		return mLBSView;
	}
}
