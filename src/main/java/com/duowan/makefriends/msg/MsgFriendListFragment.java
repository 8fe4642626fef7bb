/*
 * Shows the user's friend tab as a pull-to-refresh pinned-header list. Header rows list the user's
 * tribe groups, then friends from RelationModel follow, with a letter sidebar for jumping and an
 * add-group view shown when there are neither friends nor groups. Pull-to-refresh, onResume and
 * friend-list updates send tribe-group and online-status requests. The replies come back through
 * the NotificationCenter callbacks this fragment registers for in onCreateView and drops in
 * onDestroyView, and most of them end in fillInfo, which pushes RelationModel's friend list into
 * FriendAdapter. Per-user base-info and growth notifications only schedule a delayed adapter
 * refresh.
 */
package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFPullDownRefreshView;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NotifyDataSetChangedDelayRunnable;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomSearchDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.groupim.GroupImActivity;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.msg.adapter.FriendAdapter;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.pinnedheaderlistview.PinnedHeaderListView;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.AddGroupView;
import com.yy.mobile.message.friendList.AZSidebar;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.StatisticCoreHolder;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MsgFriendListFragment extends PagerFragment implements HomeCallback.MsgSelectedChangeCallback,
        RelationCallback.FriendListUpdate, PersonCallBack.GetBatchUserListener, ITribeGroupCallback.IUserTribeGroupCallback,
        OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, NativeMapModelCallback.GrownInfoQueriedNotification,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public static final String TAG = "followfan";
    private AZSidebar sortSidebar;
    private PinnedHeaderListView lvFriend = null;
    private MFPullDownRefreshView refreshView;

    private FriendAdapter friendAdapter;
    private AddGroupView mAddGroupView;
    private RelationModel mRelationModel;
    /**
     * Every header row added by updateHeader is recorded here, so the next rebuild can remove
     * exactly those rows and no others.
     */
    private List<View> headerViewList = new ArrayList<>();
    /**
     * Wraps friendAdapter. The base-info and growth callbacks call startNotify on it, and
     * removeNotify is called on it when the view is destroyed.
     */
    NotifyDataSetChangedDelayRunnable delayRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MakeFriendsApplication.instance().init();
        // One model serves two uses: its friend uid list goes into online-status requests, and its
        // Friend list is what fillInfo displays.
        mRelationModel = VLModelManager.getModel(RelationModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_fragment_friend_list, container, false);
        initViews(view);

        refreshView.setOnRefreshCallback(new MFPullDownRefreshView.OnRefreshCallback() {
            @Override
            public boolean shouldRefresh() {
                return lvFriend.getFirstVisiblePosition() == 0 && lvFriend.getChildAt(0) != null && lvFriend
                        .getChildAt(0).getTop() == 0;
            }

            @Override
            public void onRefresh() {
                // Tribe groups are re-queried on every pull. With no friend uids no status reply
                // will come, so the spinner is stopped at once. Otherwise onlineStatusUpdate stops
                // it when the type-2 reply arrives.
                TribeGroupModel.instance.queryMyTribeGroup();
                if(FP.empty(mRelationModel.getFriensUidList())){
                    refreshView.stopRefresh();
                } else {
                    OnlineModel.instance.sendOnlineGetUserStatusReq(mRelationModel.getFriensUidList(),2);
                }
            }
        });

        // Registration happens here and removal in onDestroyView, so the callbacks below only run
        // while the view hierarchy exists.
        NotificationCenter.INSTANCE.addObserver(this);

        StatisticCoreHolder.getStatisticCore().friendsTabLoad();
        return view;
    }

    private void updateHeader() {
        // The adapter is detached while headers are removed and added, then reattached at the end
        // so the list is rebuilt around the new header set.
        lvFriend.setAdapter(null);
        for (View header : headerViewList) {
            lvFriend.removeHeaderView(header);
        }
        headerViewList.clear();

        // A section title and one row per group are added only when the user has at least one
        // tribe group. Otherwise the list starts directly with friends.
        if (TribeGroupModel.instance.getMyTribeGroupList() != null && TribeGroupModel.instance.getMyTribeGroupList()
                .size() > 0) {
            View section = LayoutInflater.from(MakeFriendsApplication.getContext()).inflate(R.layout
                    .ww_layout_friend_section, null);
            TextView title = (TextView) section.findViewById(R.id.tv_friend_section);
            title.setText(R.string.ww_tribe_group);
            lvFriend.addHeaderView(section);
            headerViewList.add(section);

            for (final Types.STribeGroupMeta meta : TribeGroupModel.instance.getMyTribeGroupList()) {
                View view = LayoutInflater.from(MakeFriendsApplication.getContext()).inflate(R
                        .layout.ww_item_friendlist_tribe, null);
                ImageView logo = (ImageView) view.findViewById(R.id.iv_friend_portrait);
                Image.loadTribeGroupLogo(meta.logo, logo);
                // Tapping the logo opens the group's detail page and re-queries the user's groups,
                // so a later onUserTribeGroupAck rebuilds these headers.
                logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TribeDetailActivity.navigateFrom(getActivity(), meta.gid);
                        TribeGroupModel mine = TribeGroupModel.instance;
                        if (mine != null) {
                            mine.queryMyTribeGroup();
                        }
                    }
                });
                TextView nick = (TextView) view.findViewById(R.id.tv_friend_nick);
                nick.setText(meta.name);
                TextView tribeCount = (TextView) view.findViewById(R.id.tv_tribe_count);
                // Shows the member count with the 人 suffix, e.g. a userCount of 12 displays as
                // "12人".
                tribeCount.setText(meta.userCount + "人");

                // Id and name are copied into finals for the row click listener, which opens that
                // group's IM screen.
                final long gid = meta.gid;
                final String gname = meta.name;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WereWolfStatistics.reportGroupIMAction(null, "show", gid);
                        GroupImActivity.navigateFrom(getActivity(), gid, gname);
                    }
                });
                lvFriend.addHeaderView(view);
                headerViewList.add(view);
            }
        }
        lvFriend.setAdapter(friendAdapter);
    }

    private void initViews(View rootView) {
        // friendAdapter and delayRunnable must exist before updateHeader runs, because
        // updateHeader reattaches friendAdapter to the list.
        mAddGroupView = (AddGroupView) rootView.findViewById(R.id.add_group_view);
        mAddGroupView.setFragment(this);
        refreshView = (MFPullDownRefreshView) rootView.findViewById(R.id.friend_list_refresh_view);
        lvFriend = (PinnedHeaderListView) rootView.findViewById(R.id.friendsList);
        friendAdapter = new FriendAdapter();
        delayRunnable = new NotifyDataSetChangedDelayRunnable(friendAdapter);
        updateHeader();

        View searchView = rootView.findViewById(R.id.search_layout);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticCoreHolder.getStatisticCore().friendsTabSearchFriendsClick();
                MsgSearchFriendDataSource source = new MsgSearchFriendDataSource();
                // Picking a search result opens a chat with that uid, but only while the fragment
                // still has an activity.
                CustomSearchDialog.show(getChildFragmentManager(), source, new CustomSearchDialog.OnSearchItemClickListener() {
                    @Override
                    public void onItemClick(Long yyuid) {
                        if(getActivity() != null){
                            MsgUtil.visitMsgChat(getActivity(), yyuid);
                        }
                    }
                });
                WereWolfStatistics.reportMsgTabChangeEvent("message_search_ent_click");
            }
        });
        sortSidebar = (AZSidebar) rootView.findViewById(R.id.sort_sidebar);
        sortSidebar.setTipView((TextView) rootView.findViewById(R.id.tip_view));
        sortSidebar.setOnTouchingLetterChangedListener(new AZSidebar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String currentLetter) {
                LogFacade.info(TAG, "onTouchingLetterChanged currentLetter=%s", currentLetter);
                // The adapter position counts only friend rows, so group headers are added on top.
                // For example, with 3 tribe groups and a letter at adapter position 5, the
                // selection becomes 5 + 3 + 1 = 9. With no groups it stays 5. A negative position
                // means no friend under that letter, and the list does not move.
                int position = friendAdapter.getPositionByType(currentLetter);
                if (position >= 0) {
                    int count = FP.size(TribeGroupModel.instance.getMyTribeGroupList());

                    // skip the tribe group header rows and their section title
                    lvFriend.setSelection(position + (count > 0 ? count + 1 : 0));
                }
            }
        });
        // The footer is added once per view creation. updateHeader only touches headers, so the
        // footer survives header rebuilds.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ww_friend_fragment_footer, null, false);
        lvFriend.addFooterView(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests friends' status with operation type 2, the type onlineStatusUpdate answers by
        // refilling the list.
        OnlineModel.instance.sendOnlineGetUserStatusReqByTimeInterval(mRelationModel.getFriensUidList(), 2);
        mAddGroupView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAddGroupView.onStop();
    }

    /**
     * Hands the list to the adapter asynchronously and then sets the visibility of the other
     * views. The sidebar is shown only when there are friends.
     */
    private void fillInfo(List<Friend> friends, long time) {
        friendAdapter.setItemsAsync(friends);

        if (!FP.empty(friends)) {
            sortSidebar.setVisibility(View.VISIBLE);
        } else {
            sortSidebar.setVisibility(View.GONE);
        }
        // The add-group view appears only when both friends and tribe groups are empty. It is
        // hidden as soon as either has entries.
        if(FP.empty(friends) && isMyTribeEmpty()){
            if(mAddGroupView.getVisibility() != View.VISIBLE) {
                mAddGroupView.setVisibility(View.VISIBLE);
            }
        }else{
            mAddGroupView.setVisibility(View.GONE);
        }
    }

    private boolean isMyTribeEmpty() {
        // A missing TribeGroupModel counts as having no groups.
        if(TribeGroupModel.instance == null || FP.empty(TribeGroupModel.instance.getMyTribeGroupList())){
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering first stops notifications from reaching the adapter while it is being torn
        // down.
        NotificationCenter.INSTANCE.removeObserver(this);
        if(delayRunnable != null){
            delayRunnable.removeNotify();
        }
        if(friendAdapter != null){
            friendAdapter.onDestroy();
        }
        if (friendAdapter != null) {
            friendAdapter.removeTask();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        if(friendAdapter != null) {
            List<Friend> friends = friendAdapter.getItems();
            // Only a friend already in the adapter is updated. The first uid match gets the new
            // nickname and portrait in place, and the method returns after scheduling one delayed
            // refresh.
            if (FP.empty(friends) || sPersonBaseInfo == null) {
                return;
            }
            for (Friend friend : friends) {
                if (friend.uid == sPersonBaseInfo.uid) {
                    friend.nickName = sPersonBaseInfo.nickname;
                    friend.portrait = sPersonBaseInfo.portrait;
                    delayRunnable.startNotify();
                    return;
                }
            }
        }
    }

    @Override
    public void onFriendListUpdate(List<Friend> friends, long newTime) {
        // Any friend-list update ends a pending pull-to-refresh.
        refreshView.stopRefresh();

        List<Long> uidList = new ArrayList<>();
        for (Friend friend : friends){
            uidList.add(friend.uid);
        }
        // This fragment is passed as the GetBatchUserListener, whose callbacks below also refill
        // the list.
        List<Types.SPersonBaseInfo> sPersonBaseInfoList = VLApplication.instance().getModel(PersonModel
                .class).getPersonBaseInfo(uidList, this);

        // The list is filled here only when base info came back for every uid. For example, 10
        // uids with 7 infos returned skips this block, and filling is left to onGetBatchUser or
        // onGetDbCacheUsers.
        if (FP.size(sPersonBaseInfoList) == FP.size(uidList)) {
            VLApplication.instance().getModel(RelationModel.class).updateFriendsBaseInfo(sPersonBaseInfoList);
            OnlineModel.instance.sendOnlineGetUserStatusReq(mRelationModel.getFriensUidList(),2);
            fillInfo(mRelationModel.getFriendList(), System.currentTimeMillis());
        }
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo sUserGrownInfo) {
        delayRunnable.startNotify();
    }

    public static PagerFragment newInstance(){
        return new MsgFriendListFragment();
    }

    @Override
    public void onMsgSelectedChange(int showingTabPosition) {
        // Only tab position 1 triggers a reload from the current RelationModel data.
        if (showingTabPosition == 1) {
            fillInfo(mRelationModel.getFriendList(), System.currentTimeMillis());
        }
    }

    @Override
    public void onMsgTitleClick(int position) {
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> statuslist, int operationType) {
        refreshView.stopRefresh();

        // Type 2 is the friend-list status request and refills the list. For type 3 only the first
        // status entry is used. If its ssid is 0 or less, the user sees the leaving-room message
        // and a chat with that uid opens. Otherwise follow info is set for that uid and the room
        // is requested by its ssid.
        if(operationType == 2) {
            LogFacade.debug(this, "statuslistSize:" + statuslist.size());
            fillInfo(mRelationModel.getFriendList(), System.currentTimeMillis());
        } else if (operationType == 3) {
            if (statuslist.get(0).ssid <= 0) {
                MFToast.showError(getString(R.string.ww_werewolf_friend_leaving_room));
                MsgUtil.visitMsgChat(getActivity(), statuslist.get(0).uid);

            } else {
                WerewolfModel.setFollowGameInfo(statuslist.get(0).uid, false);
                WerewolfModel.instance.sendGetGameRoomBySid(statuslist.get(0).ssid, statuslist.get(0).ssid);
            }
        }
    }

    @Override
    public void onUserTribeGroupAck(Types.TRoomResultType res, Types.STribeGroupRes userTribeGroup) {
        // Only a successful reply about the current user's own groups rebuilds the headers and
        // rechecks the add-group view.
        if(res == Types.TRoomResultType.kRoomResultTypeOk && userTribeGroup.uid == NativeMapModel.myUid()){
            updateHeader();
            checkAddGroupVisible();
        }
    }

    private void checkAddGroupVisible() {
        // Uses the same both-empty rule as fillInfo, but always sets visibility, from
        // RelationModel's current friend list.
        int visible = FP.empty(mRelationModel.getFriendList()) && isMyTribeEmpty() ? View.VISIBLE : View.GONE;
        mAddGroupView.setVisibility(visible);
    }

    @Override
    public void onGetBatchUser(List<Types.SPersonBaseInfo> users) {
        LogFacade.debug(this, "onGetBatchUser");
        // Both batch-user callbacks take the same path. They send a fresh status request for all
        // friend uids and refill the list from RelationModel.
        OnlineModel.instance.sendOnlineGetUserStatusReq(mRelationModel.getFriensUidList(),2);
        fillInfo(mRelationModel.getFriendList(), System.currentTimeMillis());
    }

    @Override
    public void onGetDbCacheUsers(List<Types.SPersonBaseInfo> users) {
        LogFacade.debug(this, "onGetDbCacheUsers");
        OnlineModel.instance.sendOnlineGetUserStatusReq(mRelationModel.getFriensUidList(), 2);
        fillInfo(mRelationModel.getFriendList(), System.currentTimeMillis());
    }
}
