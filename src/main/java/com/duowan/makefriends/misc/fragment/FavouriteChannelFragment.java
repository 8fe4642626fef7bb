/*
 * Shows the user's favourite channels in a pull-to-refresh list fed by FavouriteLogic.
 * onCreateView registers the fragment as FavouriteLogic's load listener and onDestroyView removes
 * it. In between, cached channels are drawn at once, fresh data is requested, and
 * onLoadChannelInfo redraws the list when that load ends. VLFavouriteType binds each channel row
 * and handles touch itself: a left swipe reveals a delete button, a tap enters the room, and
 * delete removes the favourite and reloads through the fragment passed as the row's extra.
 */
package com.duowan.makefriends.misc.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.ArrayList;

import nativemap.java.Types;

public class FavouriteChannelFragment extends MakeFriendsFragment implements FavouriteLogic.onLoadChannelInfoListener {

	private static final String TAG = "makefriends_FavouriteChannelFragment";
	public static Fragment getInstance() {
		return new FavouriteChannelFragment();
	}

	private VLListView mListFavourite;

	private View mNoFavouriteTip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The listener is registered before the first request, so the result of that load reaches
		// this fragment.
		FavouriteLogic.getInstance().setLoadChannelInfoListener(this);
		
		View v = inflater.inflate(R.layout.misc_favourite_channel_fragment, container, false);
		mNoFavouriteTip = v.findViewById(R.id.miscFacouriteNoFacouriteTip);
		mListFavourite = (VLListView) v.findViewById(R.id.favouriteList);
		mListFavourite.listView().setDivider(null);
		VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
		vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {

			@Override
			public void onPullDownRefresh() {
				// With no network, a toast is shown and the header is reset so the refresh
				// indicator stops; no request is sent.
				if (!VLApplication.instance().getModel(CommonModel.class).hasNetwork()) {
					Toast.makeText(getActivity(), R.string.prelogin_noNetworkTip, Toast.LENGTH_SHORT).show();
					mListFavourite.getListHeader().reset();
					return;
				}
				requestData();
			}
		});
		mListFavourite.setListHeader(vlListHeaderCommon);
		// Cached channels are shown straight away; requestData then loads fresh data, and
		// onLoadChannelInfo redraws the list.
		loadData();
		requestData();

		return v;
	}


	@Override
	public void onDestroyView() {
		FavouriteLogic.getInstance().setLoadChannelInfoListener(null);
		super.onDestroyView();
	}

	private void loadData() {
		// The list is cleared first, so each reload replaces the rows instead of adding to them.
		mListFavourite.dataClear();
		ArrayList<FavouriteLogic.Channel> datas = FavouriteLogic.getInstance().getChannels();
		// An empty list resets the header and shows the no-favourites tip.
		if (datas.isEmpty()) {
			mListFavourite.getListHeader().reset();
			mNoFavouriteTip.setVisibility(View.VISIBLE);
		} else {
			mNoFavouriteTip.setVisibility(View.GONE);
			// The fragment is passed as extra so each row can call loadData and showEmptyUI.
			mListFavourite.datasAddTail(VLFavouriteType.class, datas, this);
			mListFavourite.dataCommit(0);
		}
	}
	private void requestData() {
		FavouriteLogic.getInstance().loadChannelData();
	}
	
	private void showEmptyUI(boolean bShow) {
		mNoFavouriteTip.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadChannelInfo(FavouriteLogic logic) {
		loadData();
		// Resetting the header after the reload ends any pull-down refresh in progress.
		mListFavourite.getListHeader().reset();
	}

	public static class VLFavouriteType implements VLListView.VLListViewType<FavouriteLogic.Channel>, View.OnTouchListener {
		/**
		 * Holds a row's views plus the room id, title and logo that the tap and delete handlers
		 * read.
		 */
		private final static class ListItemInfo {
			public ImageView roomhead;
			public TextView roomname;
			public TextView roomid;
			public TextView roompeople;
			public Button bntdelete;
			public View mainContainer;
			public Types.SRoomId sroomid;
			public String title;
			public String logo;
		}

        @Override
        public View onViewCreate(VLListView vlListView, int index, LayoutInflater inflater, FavouriteLogic.Channel data, final Object extra) {
            final ListItemInfo info = new ListItemInfo();
			View convertView = inflater.inflate(R.layout.misc_favourite_list_channel_item, null);

			info.roomhead = (ImageView) convertView.findViewById(R.id.iv_favorite_logo);
			info.roomname = (TextView) convertView.findViewById(R.id.miscFavouriteRoomName);
			info.roomid = (TextView) convertView.findViewById(R.id.miscFavouriteListId);
			info.roompeople = (TextView) convertView.findViewById(R.id.miscFavouriteListPeople);
			info.mainContainer = convertView.findViewById(R.id.miscFavouriteListItemMainContainer);
			info.bntdelete = (Button) convertView.findViewById(R.id.miscFavouriteListItemDelete);
			// The row keeps its own SRoomId, filled field by field, and onViewUpdate updates that
			// same object.
			info.sroomid = new Types.SRoomId();
			if(data!=null&&data.roomid!=null){
				info.sroomid.sid=data.roomid.sid;
				info.sroomid.ssid=data.roomid.ssid;
				info.sroomid.vid=data.roomid.vid;
			}
			// The whole row is driven by the touch listener, which handles both the swipe and the
			// tap.
			convertView.setOnTouchListener(this);

			info.bntdelete.setTag(info.sroomid);
			info.bntdelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Types.SRoomId roomid = (nativemap.java.Types.SRoomId) v.getTag();
						// Deletes the favourite, closes any open row, then rebuilds the list;
						// extra must be the FavouriteChannelFragment.
						FavouriteLogic.getInstance().delChannelFavourite(roomid);
						resetCancelMode();

						FavouriteChannelFragment f = (FavouriteChannelFragment)extra;
						f.loadData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			convertView.setTag(info);
			return convertView;
        }

        @Override
        public void onViewUpdate(VLListView vlListView, int index, View convertView, FavouriteLogic.Channel data, Object extra) {
            FavouriteChannelFragment f = (FavouriteChannelFragment)extra;
			final ListItemInfo info = (ListItemInfo)convertView.getTag();
			if (null == info) {
				return;
			}
			// A null channel stands for the empty node, so the tip is shown instead of a row.
			if (data == null) {//data初始为null，用该判断作为空节点
				f.showEmptyUI(true);
			} else {
				f.showEmptyUI(false);

				Image.load(data.imageUrl, info.roomhead);
				info.roomname.setText(data.title);
				// Shows vid when it is nonzero, otherwise sid; for example, vid 0 and sid 12345
				// shows "12345".
				if(data.roomid.vid!=0){
					info.roomid.setText(String.valueOf(data.roomid.vid));
				}else{
					info.roomid.setText(String.valueOf(data.roomid.sid));
				}

				info.roompeople.setText(String.valueOf(data.onlineCount));

				info.title = data.title;
				info.logo = data.imageUrl;

				// Rows can be rebound to another channel, so the stored id and the delete button's
				// tag are refreshed here.
				info.sroomid.sid=data.roomid.sid;
				info.sroomid.ssid=data.roomid.ssid;
				info.sroomid.vid=data.roomid.vid;
				info.bntdelete.setTag(info.sroomid);
			}
        }


		/**
		 * Where the current touch went down; mTouchDown stays true only while the gesture can
		 * still become a left swipe.
		 */
		private float mTouchDownX = 0.0f;
		private float mTouchDownY = 0.0f;

		/**
		 * The one row whose delete button is showing, or null when none is open.
		 */
		private View mViewInDeleteMode;

		private boolean mTouchDown = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes the event so that later moves and the up event of the same
			// gesture reach this listener.
			boolean bRet = true;
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// A press while a row is open only closes that row; returning false gives up the
				// rest of the gesture, so it neither swipes nor navigates.
				if (resetCancelMode()) {
					bRet = false;
					break;
				}
				mTouchDown = true;
				mTouchDownX = event.getX();
				mTouchDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mTouchDown) {
					final float x = event.getX();
					final float y = event.getY();

					//垂直方向滑动过多，则拦截滑动显示删除按钮的可能性
					if ((float) Math.abs(y - mTouchDownY) >= 30.0f) {
						mTouchDown = false;
						break;
					}
					// The offset is positive when the finger moves left. For example, going down
					// at x=300 and moving to x=220 gives 80, which is over 75, so the delete
					// button is shown.
					final float offset = mTouchDownX - x;
					if (offset > 75.0f) {
						//显示删除按钮
						showCancelBnt(v, true);
						mViewInDeleteMode = v;
						return true;
					}
					//x的偏移很小，不拦截后续滑动操作，在外部判定
				}
				break;
			case MotionEvent.ACTION_UP:
				mTouchDown = false;
				// The up event enters the room only when no row is open, so finishing a swipe does
				// not navigate.
				if (mViewInDeleteMode == null) {
					try {
						final ListItemInfo info = (ListItemInfo) v.getTag();
						// Records "favorite" as the join source before opening the room.
						StatisticsLogic.getInstance().setJoinChannelType("favorite");
						EngagementMainActivity.navigateFrom(v.getContext(), info.sroomid.sid, info.sroomid.ssid, info.title, info.logo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				mTouchDown = false;
				break;
			}

			return bRet;
		}

		/**
		 * Slides the main container and the delete button together by minus the button's width
		 * over 200 ms, or back to 0 when hiding.
		 */
		public void showCancelBnt(View item, boolean bShow) {
			try {
				View mainContainer = item.findViewById(R.id.miscFavouriteListItemMainContainer);
				Button bntdelete = (Button) item.findViewById(R.id.miscFavouriteListItemDelete);
				int moveDistance = 0;
				if (bShow) {
					moveDistance = -1 * bntdelete.getWidth();
				}
				ObjectAnimator objAni = ObjectAnimator.ofFloat(mainContainer, "translationX", moveDistance);
				objAni.setDuration(200);
				objAni.start();

				objAni = ObjectAnimator.ofFloat(bntdelete, "translationX", moveDistance);
				objAni.setDuration(200);
				objAni.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns true when a row was open, after sliding it closed and clearing
		 * mViewInDeleteMode.
		 */
		private boolean resetCancelMode() {
			boolean ret = false;
			if (mViewInDeleteMode != null) {
				ret = true;
			}
			if (mViewInDeleteMode != null) {
				showCancelBnt(mViewInDeleteMode, false);
				mViewInDeleteMode = null;
			}
			return ret;
		}
	}

}
