/*
 * Shows the users of the current channel, using EngagementModel's cached list. When the cache is
 * empty, it asks the model for a page. The screen registers with NotificationCenter in onCreate
 * and unregisters in onDestroy. The user-arrived and online-count callbacks rebuild the list, and
 * base-info updates only redraw it. The expected user count comes from the launch intent or from
 * later online-count events. When the list size differs from that count, the current user is
 * appended if absent.
 */
package com.duowan.makefriends.engagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.engagement.adapter.ChannelUserAdapter;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ChannelUserListActivity extends MakeFriendsActivity implements
		EngagementCallbacks.ChannelUserArrivedCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification , EngagementCallbacks.ChannelOnlineCountCallback{

	private static String COUNT = "count";
	private long count;
	private EngagementModel mEngagementModel;
	private MFTitle mMFTitle;
	private List<Types.SChannelUserInfo> mUserList;
	private ListView mListView;
	private ChannelUserAdapter adapter;
	/**
	 * A count of -1 means no count was given, and initDatas then skips the check for the user's
	 * own entry.
	 */
	private long inValid = -1;

	public static void navigateFrom(Context context, long count) {
		Intent intent = new Intent(context, ChannelUserListActivity.class);
		intent.putExtra(COUNT, count);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		NotificationCenter.INSTANCE.addObserver(this);
		mEngagementModel = getModel(EngagementModel.class);
		setContentView(R.layout.engagement_channel_user_activity);
		initView();
		initListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The count is read again from the intent on every start, so it replaces any value set by
		// onChannelOnlineCount in the meantime.
		count = getIntent().getLongExtra(COUNT,inValid);
		initDatas();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.INSTANCE.removeObserver(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets the next onStart read its count instead of the old one.
		setIntent(intent);
	}
	
	private void initView() {
		mMFTitle = (MFTitle) findViewById(R.id.engagement_channel_user_title);
		mListView  = (ListView) findViewById(R.id.engagement_channel_user_list);
		// The adapter gets its list only from initDatas, so it stays empty until cached users
		// exist.
		adapter = new ChannelUserAdapter(mEngagementModel, this);
		mListView.setAdapter(adapter);
		
		mMFTitle.setTitle(R.string.engagement_channel_user,
				R.color.common_title_red_text);
	}

	private void initListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				 if (getModel(PreLoginModel.class).getLoginType() == 1){
                    getModel(PreLoginModel.class).setJoinStatus(2);
					LoginActivity.navigateForm(ChannelUserListActivity.this);
				}
				else{
					// The bounds check ignores taps on positions past the end of the current list.
					if (mUserList.size() > position){
						PersonInfoActivity.navigateFrom(view.getContext(), mUserList.get(position).uid);
					}
				}
			}
		});

		mMFTitle.setLeftBtn(R.drawable.common_back_red_arrow ,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initDatas() {
		 mUserList = mEngagementModel.getChannelUsers();
		if ( (mUserList == null) || (mUserList.size() == 0) ){
			// The adapter is not updated in this branch; the query result comes back through
			// onChannelUserArrived, which runs initDatas again.
			mEngagementModel.queryChannelUserPage();
		} else{
			Log.e("ChannelUserListActivity", "initDatas:" + mUserList.size());
			// For example, with count 5, four cached users and none matching the user's uid, the
			// user's own entry is added and the list reaches 5. A list already holding the uid is
			// left as it is.
			if (mUserList.size() != count && count != inValid){
				boolean bSelfExist = false;
				for (int i=0; i<mUserList.size(); i++){
					// The user is matched by uid only, so an entry with the same uid but different
					// details still counts as present.
					if (mUserList.get(i).uid == mEngagementModel.getMyUid() ){
						bSelfExist = true;
						break;
					}
				}
				if (!bSelfExist){
					Types.SChannelUserInfo self = new Types.SChannelUserInfo();
					self.uid = mEngagementModel.getMyUid();
					self.gender = mEngagementModel.getMySex();
					self.nick = mEngagementModel.getMyNickname();
					mUserList.add(self);
				}
			}

			adapter.setUserlist(mUserList);
		}
	}

	@Override
	public void onChannelUserArrived() {
		Log.e("ChannelUserListActivity", "onChannelUserArrived");
		initDatas();
	}

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Only redraws the rows, so freshly fetched names and avatars show without rebuilding the
        // list.
        adapter.notifyDataSetChanged();
    }

	@Override
	public void onChannelOnlineCount(int count) {
		Log.e("onChannelOnlineCount", "onChannelOnlineCount:" + count);
		// This count stays in effect until the next onStart reads the intent again.
		this.count = count;
		initDatas();
	}
}
