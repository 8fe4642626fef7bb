/*
 * Renders each nearby-room row of a VLListView. onViewCreate inflates the row, and onViewUpdate
 * attaches or reuses a ViewHolder through the view tag, fills the texts and passes the room's
 * members to a horizontal RecyclerView. Each new holder registers with NotificationCenter and is
 * also kept in a static list. When a user's base info arrives, any row listing that user redraws
 * its member strip. Tapping a row joins that room's game. removeCallback unregisters and forgets
 * every holder created so far.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.EffectFactory;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class VLNearbyRoomListType implements VLListView.VLListViewType<NearbyRoomData> {

    private static final String TAG = "VLNearbyRoomListType";
    /**
     * This list is shared by every instance and lives for the whole process. It grows by one for
     * each new holder and is emptied only by removeCallback.
     */
    private static List<ViewHolder> holderList = new ArrayList<>();

    @Override
    public View onViewCreate(VLListView vlListView, int i, LayoutInflater layoutInflater, NearbyRoomData nearbyRoomData, Object o) {
        // The row is inflated without a parent, so root layout params from the XML are not applied
        // here.
        View view = layoutInflater.inflate(R.layout.ww_item_nearby_room,null);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int i, View view, NearbyRoomData nearbyRoomData, Object o) {
        if (nearbyRoomData == null || view == null)
            return;

        // Recycled row views already carry their holder in the tag, which is why binding and
        // observer registration happen once per view, not once per update.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            holderList.add(viewHolder);
        }

        // Only the first row, i == 0, shows the top spacer, e.g. rows 1 and 2 collapse it with
        // GONE.
        viewHolder.mSpace.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.mGameTypeStrTV.setText(nearbyRoomData.getGameTypeStr());
        viewHolder.mRoomLocationTV.setText(nearbyRoomData.getRoomLocationStr());
        viewHolder.mRoomCity.setText(nearbyRoomData.getRoomCity());
        viewHolder.mCurMembersTV.setText(nearbyRoomData.getCurMembersStr());

        // mData must be refreshed on reuse, because both the click handler and the user-info
        // callback read it to decide which room this row now shows.
        viewHolder.setData(nearbyRoomData);

        // The adapter and its horizontal layout manager are created once per holder. Later updates
        // only swap the member data.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)viewHolder.mMemberRecycler.getAdapter();
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter(EffectFactory.getContext());
            adapter.registerHolder(NearbyRoomMemberHolder.class,R.layout.ww_item_nearby_room_member);
            viewHolder.mMemberRecycler.setAdapter(adapter);
            viewHolder.mMemberRecycler.setLayoutManager(new LinearLayoutManager(EffectFactory.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        adapter.setData(nearbyRoomData.getRoomMemberList());
    }

    /**
     * Each holder is a NotificationCenter observer for fetched user info. It stays registered
     * until removeCallback runs, even after its view is recycled for another room.
     */
    class ViewHolder implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
        @BindView(R.id.game_type_str)
        TextView mGameTypeStrTV;
        @BindView(R.id.room_location)
        TextView mRoomLocationTV;
        @BindView(R.id.room_city)
        TextView mRoomCity;
        @BindView(R.id.cur_members)
        TextView mCurMembersTV;
        @BindView(R.id.member_list)
        RecyclerView mMemberRecycler;
        @BindView(R.id.item_space)
        Space mSpace;

        NearbyRoomData mData;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            NotificationCenter.INSTANCE.addObserver(this);
        }

        public void setData(NearbyRoomData nearbyRoomData) {
            mData = nearbyRoomData;
        }

        @OnClick(R.id.item_root)
        void onItemClick() {
            LogFacade.debug(TAG,"[onItemClick]");
            if (mData != null) {
                // The join source is set before joinGame so the statistics recorded for this join
                // carry the value 8.
                WereWolfStatistics.sJoinWay = 8;
                NearbyRoomModel.instance.joinGame(mData);
            }
        }

        @Override
        public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
            // The member strip is redrawn only when the fetched uid belongs to the room this row
            // currently shows. Info for other users is ignored.
            if (info != null && mData != null && mData.inMemberList(info.uid)) {
                if (mMemberRecycler.getAdapter() != null) {
                    mMemberRecycler.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes every holder's observer registration and empties the list. Rows bound after this
     * call register again on their next update.
     */
    public static void removeCallback() {
        for (ViewHolder holder : holderList) {
            NotificationCenter.INSTANCE.removeObserver(holder);
        }
        holderList.clear();
    }
}
