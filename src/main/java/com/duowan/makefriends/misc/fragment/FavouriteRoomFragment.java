/*
 * Shows the rooms the current user follows in a list, with an empty-state view when there are
 * none. onCreateView builds the adapter and registers the fragment with NotificationCenter, and
 * onDestroy removes it again. initData reloads the followed room ids from RelationModel; it runs
 * on every resume and after each successful follow or unfollow. Room-info and user-info
 * notifications only redraw the existing rows. initData and the callbacks use adapter and
 * emptyView, so onCreateView must have run before any of them.
 */
package com.duowan.makefriends.misc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.misc.FavoriteRoomAdapter;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.model.RoomInfo;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 关注的房间
 */
public class FavouriteRoomFragment extends MakeFriendsFragment implements RelationCallback.FollowCallback,
        RoomCallbacks.RoomInfoCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Assigned in onCreateView; initData either re-themes it or hides it, depending on whether the
     * followed list is empty.
     */
    private EmptyView emptyView;

    private FavoriteRoomAdapter adapter;
    private ImageView diversionIV;

    public static Fragment getInstance() {
        return new FavouriteRoomFragment();
    }

    /**
     * The adapter is created and attached before the observer is registered, so any callback that
     * arrives already has an adapter to refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ww_fragment_favourite_room, container, false);
        emptyView = (EmptyView) rootView.findViewById(R.id.view_empty);
        ListView favoriteRoomLV = (ListView) rootView.findViewById(R.id.lv_favorite_room);
        adapter = new FavoriteRoomAdapter();
        favoriteRoomLV.setAdapter(adapter);

        // From here on, follow, room-info and user-info notifications reach this fragment until
        // onDestroy removes it.
        NotificationCenter.INSTANCE.addObserver(this);
        diversionIV = (ImageView) rootView.findViewById(R.id.diversionIV);

        return rootView;
    }


    @Override
    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up follow changes made on other screens while this one
        // was paused.
        initData();
    }

    private void initData() {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        List<Long> favoriteList = relationModel.getMySubscribes();
        if (FP.empty(favoriteList)) {
            // The empty list is still handed to the adapter so that rows left over from an earlier
            // load are replaced.
            adapter.setItems(favoriteList);
            emptyView.changeEmptyTheme(7);
            return;
        } else {
            // When the list is not empty, the empty view is hidden. The empty branch above clears
            // the rows and shows the empty view.
            adapter.setItems(favoriteList);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The room id is not used; every visible row is redrawn, so whichever row shows this room
     * picks up the new info.
     */
    @Override
    public void onRoomInfo(long roomId, RoomInfo roomInfo) {
        adapter.notifyDataSetChanged();
    }

    /**
     * uid and type are ignored; a failed unfollow leaves the list as it is.
     */
    @Override
    public void onCancelFollow(long uid, boolean success, int type) {
        if (success) {
            initData();
        }
    }

    @Override
    public void onFollow(long uid, boolean success, int type) {
        if (success) {
            initData();
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        // Uses the adapter's delayed refresh rather than an immediate notifyDataSetChanged.
        adapter.notifyDataSetChangedDelay();
    }
}
