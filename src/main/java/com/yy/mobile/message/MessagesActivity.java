/*
 * A two-tab screen: index 0 shows the message list and index 1 the friend list, both supplied by
 * getPageItems to the TopTabsActivity base. After the base onCreate, the title's right image
 * button is wired to record a click statistic and open AddGroupActivity. Each tab selection
 * records the matching statistic, and getLayoutResId names the layout the base uses.
 */
package com.yy.mobile.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.msg.MsgFriendListFragment;
import com.duowan.makefriends.msg.MsgListFragment;
import com.yy.mobile.TopTabsActivity;
import com.garvato.core.StatisticCoreHolder;

import java.util.Arrays;
import java.util.List;

public class MessagesActivity extends TopTabsActivity {

	/**
	 * These indices must match the order of the list returned by getPageItems.
	 */
	public static final int INDEX_MESSAGES = 0;
	public static final int INDEX_FRIENDS = 1;

	@Override
	@NonNull
	protected List<PageItem> getPageItems() {
		// New fragment instances are created on every call.
		return Arrays.asList(new PageItem("消息", MsgListFragment.newInstance()),
				new PageItem("好友", MsgFriendListFragment.newInstance()));
	}

	/**
	 * Unlike AddGroupActivity.navigateFrom, this adds no task flag, so callers need to pass an
	 * Activity context.
	 */
	public static void navigateFrom(Context activity) {
		Intent intent = new Intent(activity, MessagesActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MFTitle mMFTitle = (MFTitle) findViewById(R.id.mf_title);
		mMFTitle.setRightImageBtn(R.drawable.ww_icon_messages_add_friend, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticCoreHolder.getStatisticCore().friendsTabAddFriendsClick();
				// The clicked view's context is used, so AddGroupActivity.navigateFrom adds
				// FLAG_ACTIVITY_NEW_TASK only if that context is not an Activity.
				AddGroupActivity.navigateFrom(v.getContext());
			}
		});
	}

	@Override
	protected void onTabSelected(int position) {
		// Positions other than 0 and 1 record nothing.
		if (position == INDEX_MESSAGES) {
			StatisticCoreHolder.getStatisticCore().messagesTabClick();
		} else if (position == INDEX_FRIENDS) {
			StatisticCoreHolder.getStatisticCore().friendsTabClick();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.ww_activity_top_tabs;
	}

}
