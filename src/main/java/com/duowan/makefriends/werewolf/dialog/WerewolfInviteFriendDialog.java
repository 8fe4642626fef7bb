/*
 * Shows a dialog for inviting people into the current werewolf game room. It can share a room link
 * to external social apps, or send in-app invites to individual friends and to tribe groups. On
 * creation it asks for friends' online statuses and for the list of tribes that can be invited.
 * The invite list is built only after the tribe reply arrives, because refreshView does nothing
 * until onTirbeInvite sets inviteGroupAcked. The list holds a tribe section and then a friend
 * section, each led by a title row, and friends are paged in blocks of PAGE_COUNT as the user
 * scrolls.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.ui.widget.YYLoadMoreRefreshLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.GroupInviteBean;
import com.duowan.makefriends.tribe.bean.InviteTitleBean;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CreateGameShareConfig;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.SpeakFirstReport;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Receives tribe-list, online-status and invite-update callbacks through NotificationCenter, and
 * only while registered there (from window attach until detach or dismiss).
 */
public class WerewolfInviteFriendDialog extends SafeDialog implements ITribeGroupCallback.ITribeInviteCallback,
        OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, IWWUserCallback.InviteUpdate {
    private RecyclerView mRecyclerListView;
    /**
     * Full status-sorted friend list; the adapter shows only a leading slice of it, and onLoadMore
     * reads further slices from it by index.
     */
    private List<Friend> mFriends;
    private InviteAdapter werewolfInviteFriendAdapter;
    private ShareModel mShareModel;
    private ImageView mInviteNoFriend;
    private CreateGameShareConfig mConfig;
    private WerewolfModel mWerewolfModel = WerewolfModel.instance;
    private YYLoadMoreRefreshLayout loadMoreRefreshLayout;
    private Activity mActivity;
    private static final String TAG = "WerewolfInviteFriendDialog";
    /**
     * Zero-based page counter for onLoadMore; after page n is loaded, up to (n + 1) * PAGE_COUNT
     * friends are shown.
     */
    private int currentPage;
    /**
     * Null until the tribe reply arrives; resetGroupData swaps a null here for an empty list, so
     * later reads in that method see a list.
     */
    private List<Types.STribeInviteGroup> mGroupInviteBeanList;
    private static final int PAGE_COUNT = 15;
    /**
     * Stays false until onTirbeInvite runs, and refreshView is a no-op while it is false, so no
     * friend rows appear before the tribe reply.
     */
    private boolean inviteGroupAcked = false;


    public WerewolfInviteFriendDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores the invite type on the user model before the dialog is created, and returns silently
     * when no activity is available to host the dialog.
     */
    public static void showDialog(int type) {
        LogFacade.info(TAG, "WerewolfInviteFriendDialog showDialog ");
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity == null) {
            LogFacade.error(TAG, "WerewolfInviteFriendDialog get activity null ");
            return;
        }
        WerewolfModel.instance.userModel().setCurrentInviteType(type);
        WerewolfInviteFriendDialog dialog = new WerewolfInviteFriendDialog(activity);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        // initDialog must run before setContentView, because Android only accepts
        // Window.requestFeature before content is added.
        setContentView(R.layout.ww_werewolf_invite_friend_dialog);
        loadMoreRefreshLayout = (YYLoadMoreRefreshLayout) findViewById(R.id.swip_refresh);
        mInviteNoFriend = (ImageView) findViewById(R.id.iv_invite_no_friend);
        mRecyclerListView = (RecyclerView) findViewById(R.id.recycler_view_invite_friend);
        mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        werewolfInviteFriendAdapter = new InviteAdapter(getContext());
        werewolfInviteFriendAdapter.setHasStableIds(true);
        // Each holder class is bound to its row layout: title rows, friend rows and tribe rows.
        werewolfInviteFriendAdapter.registerHolder(GroupTitleHolder.class, R.layout.ww_invite_title_item);
        werewolfInviteFriendAdapter.registerHolder(InviteFriendHolder.class, R.layout.ww_invite_friend_item);
        werewolfInviteFriendAdapter.registerHolder(InviteGroupMemberHolder.class, R.layout.ww_invite_group_item);
        mRecyclerListView.setAdapter(werewolfInviteFriendAdapter);

        initListener();
        initShareConfig();
        // At this point the tribe list is still null, so the placeholder depends on friends alone;
        // refreshView below adds nothing yet because inviteGroupAcked is still false.
        checkNoFriendAndTribe();
        refreshView();

        List<Long> lists = VLApplication.instance().getModel(RelationModel.class).getFriensUidList();
        // Online statuses are requested only when the user has at least one friend uid.
        if (!FP.empty(lists)) {
            OnlineModel.instance.sendOnlineGetUserStatusReq(lists);
        }

        // The reply, onTirbeInvite, is what first fills the list.
        TribeGroupModel.instance.sendQueryGameInviteTribeReq();
    }

    /**
     * Rebuilds the whole list. resetGroupData resets the adapter to the tribe section, then the
     * first page of friends is appended under its own title. Example: with 40 friends, size =
     * min(15, 40) = 15, so the uids of friends 0..14 are requested and 15 friend rows are added.
     * With no friends, no friend title is added.
     */
    private void refreshView() {
        if(inviteGroupAcked) {
            mFriends = MakeFriendsApplication.instance().getModel(RelationModel.class).getFriendsStatusSort();
            if (werewolfInviteFriendAdapter != null) {
                resetGroupData();
                int size = Math.min(PAGE_COUNT, mFriends.size());
                List<Long> uids = new ArrayList<Long>();
                for(int i = 0; i < size; i++) {
                    uids.add(mFriends.get(i).uid);
                }
                // Game info is requested for exactly the uids about to be shown; later pages
                // request their own uids in onLoadMore.
                WerewolfModel.instance.userModel().sendInviteGetGameUserInfo(uids);
                List<Friend> friends = mFriends.subList(0, size);
                if (!FP.empty(friends)) {
                    werewolfInviteFriendAdapter.addDataOnly(new InviteTitleBean("我的好友"));
                    werewolfInviteFriendAdapter.addData(friends);
                }
            }
        }
    }

    /**
     * Both branches reset the adapter before friend rows are appended: clear() when there are no
     * tribes, and setDataOnly with the tribe title followed by one GroupInviteBean per tribe
     * otherwise.
     */
    private void resetGroupData() {
        if (mGroupInviteBeanList == null) {
            mGroupInviteBeanList = new ArrayList<>();
        }
        List<GroupInviteBean> beans = new ArrayList<>();
        for (Types.STribeInviteGroup g : mGroupInviteBeanList) {
            beans.add(new GroupInviteBean(g));
        }

        if (beans.isEmpty()) {
            werewolfInviteFriendAdapter.clear();
        } else {
            werewolfInviteFriendAdapter.setDataOnly(new InviteTitleBean("我的部落"));
            werewolfInviteFriendAdapter.addDataOnly(beans);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment so the callbacks reach only a dialog that is
        // on screen.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Loads the share model and the create-game share config. When the config is null it logs and
     * returns without setting mActivity; every share handler checks mConfig for null first, so
     * mActivity is not used in that case.
     */
    private void initShareConfig() {
        mShareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
        mConfig = mWerewolfModel.getCreateGameShareConfig();
        if (mConfig == null) {
            LogFacade.error(TAG, "showInviteFriend CreateGameShareConfig == null");
            return;
        }
        // A missing icon bitmap is filled with the share model's logo bitmap, because the WeChat
        // share handlers pass iconBitmap.
        if (mConfig.iconBitmap == null) {
            mConfig.iconBitmap = mShareModel.getShareLogoBitmap();
        }
        mActivity = MakeFriendsApplication.instance().getCurrentActivity();
    }

    /**
     * Formats the share link from the current user's uid and the invite room id; every share
     * handler sends this link.
     */
    private String getTargetUrl() {
        String targetUrl = StringUtils.safeFormat("http://share.example/a/share/shareToRoom.html?uid=%d&roomId=%d", NativeMapModel.myUid(),
                WerewolfModel.instance.userModel().getInviteRoomId());
        return targetUrl;
    }

    /**
     * Makes the dialog titleless and transparent, with no background dim, and keeps it open when
     * the user touches outside it. A null window is only logged, and none of these settings are
     * applied.
     */
    void initDialog() {
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getAttributes().dimAmount = 0.0f;
            setCanceledOnTouchOutside(false);
        } else {
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    public void initListener() {
        // Each share handler follows the same steps. It returns if there is no config, reports the
        // share event with the tab id, fills the configured content template with the game tip and
        // the invite room id, shares, then dismisses. The WeChat handlers pass iconBitmap; the QQ
        // and Weibo handlers pass icon.
        findViewById(R.id.iv_invite_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null) {
                    return;
                }
                WerewolfModel.reportShareEvent(getShareTabId(), 2, 3);
                mShareModel.shareToWXFriends(mActivity, mConfig.wxTitle, StringUtils.safeFormat(mConfig.wxContent,
                        mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        mConfig.iconBitmap, getTargetUrl(), getShareTabId());
                dismiss();
            }
        });

        findViewById(R.id.iv_invite_wx_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null) {
                    return;
                }
                WerewolfModel.reportShareEvent(getShareTabId(), 2, 4);
                mShareModel.shareToWXZone(mActivity, StringUtils.safeFormat(mConfig.wxZoneTitle,
                                mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        StringUtils.safeFormat(mConfig.wxZoneContent,
                                mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        mConfig.iconBitmap, getTargetUrl(), getShareTabId());
                dismiss();
            }
        });

        findViewById(R.id.iv_invite_qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null) {
                    return;
                }
                WerewolfModel.reportShareEvent(getShareTabId(), 2, 1);
                mShareModel.shareToQQFriends(mActivity, mConfig.qqTitle, StringUtils.safeFormat(mConfig.qqContent,
                                mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        mConfig.icon, getTargetUrl(), getShareTabId());
                dismiss();
            }
        });

        findViewById(R.id.iv_invite_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null) {
                    return;
                }
                WerewolfModel.reportShareEvent(getShareTabId(), 2, 5);
                // Weibo is given an empty title; only its content template is formatted.
                mShareModel.shareToSinaWB(mActivity, "", StringUtils.safeFormat(mConfig.wbContent,
                        mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        mConfig.icon, getTargetUrl(), getShareTabId());
                dismiss();
            }
        });

        findViewById(R.id.iv_invite_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null) {
                    return;
                }
                WerewolfModel.reportShareEvent(getShareTabId(), 2, 2);
                mShareModel.shareToQQZone(mActivity, mConfig.qqZoneTitle, StringUtils.safeFormat(mConfig.qqZoneContent,
                        mWerewolfModel.userModel().getGameTip(), WerewolfModel.instance.userModel().getInviteRoomId()),
                        mConfig.icon, getTargetUrl(), getShareTabId());
                dismiss();
            }
        });

        // The close button only dismisses; no share event is reported.
        findViewById(R.id.iv_invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Appends the next page of friends. Example with 40 friends and 15 shown: currentPage goes
        // from 0 to 1, toPos = 30, pos = min(30, 40) = 30. Friends 15..29 are requested and added,
        // and loading more stays on because 40 > 30. On the next call toPos = 45 and pos = 40, so
        // friends 30..39 are added and loading more turns off.
        loadMoreRefreshLayout.setRefreshCallback(new YYLoadMoreRefreshLayout.RefreshCallback() {
            @Override
            public void onLoadMore() {
                currentPage ++;
                int toPos = (currentPage + 1) * PAGE_COUNT;
                // Counts only Friend rows, so title and tribe rows do not shift this start index
                // into mFriends.
                int friendSize = werewolfInviteFriendAdapter.getFriendSize();
                int size = mFriends.size();
                if (friendSize <= toPos) {
                    int pos = Math.min(toPos, size) ;
                    List<Long> uids = new ArrayList<Long>();
                    for (int i = friendSize; i < pos; i++) {
                        uids.add(mFriends.get(i).uid);
                    }
                    WerewolfModel.instance.userModel().sendInviteGetGameUserInfo(uids);
                    werewolfInviteFriendAdapter.addData(mFriends.subList(friendSize, pos));
                    loadMoreRefreshLayout.setHasLoadingMore(mFriends.size() > pos);
                }
            }
        });
    }

    /**
     * Shows the placeholder image instead of the list only when there are no friends and no
     * tribes. It reads RelationModel's plain friend list, not the status-sorted one.
     */
    public void checkNoFriendAndTribe() {
        List<Friend> friends = MakeFriendsApplication.instance().getModel(RelationModel.class).getFriendList();
        if ((friends != null && friends.size() > 0) || !FP.empty(mGroupInviteBeanList)) {
            mInviteNoFriend.setVisibility(View.GONE);
            mRecyclerListView.setVisibility(View.VISIBLE);
        } else {
            mInviteNoFriend.setVisibility(View.VISIBLE);
            mRecyclerListView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the status-sorted friends and rebuilds the list so that it keeps about as many
     * friend rows as are shown now. The count kept is the adapter's item count minus the number of
     * tribes, capped at the new list's size; the first that many friends are re-added under the
     * title after resetGroupData.
     */
    @Override
    public void onInviteUpdate() {
        TaskScheduler.execute(new TaskScheduler.Task<List<Friend>>() {
            @Override
            public List<Friend> doInBackground() {
                // The sorting runs in doInBackground, and the adapter is only touched in
                // onSuccess.
                return MakeFriendsApplication.instance().getModel(RelationModel.class).getFriendsStatusSort();
            }

            @Override
            public void onSuccess(List<Friend> result) {
                if (werewolfInviteFriendAdapter != null) {
                    int friendSize = werewolfInviteFriendAdapter.getItemCount() - mGroupInviteBeanList.size();
                    mFriends = result;
                    int pos = friendSize;
                    if (pos > mFriends.size()) {
                        pos = mFriends.size();
                    }

                    resetGroupData();
                    List<Friend> friends = mFriends.subList(0, pos);
                    if (!FP.empty(friends)) {
                        werewolfInviteFriendAdapter.addDataOnly(new InviteTitleBean("我的好友"));
                        werewolfInviteFriendAdapter.addData(friends);
                    }
                }
            }
        });
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> onlineStatus, int ret) {
        if (werewolfInviteFriendAdapter != null) {
            checkNoFriendAndTribe();
            refreshView();
        }
    }

    @Override
    public void onTirbeInvite(List<Types.STribeInviteGroup> result) {
        inviteGroupAcked = true;
        mGroupInviteBeanList = result;
        checkNoFriendAndTribe();
        refreshView();
    }

    @Override
    public void dismiss() {
        // Removing the observer here as well stops callbacks as soon as the dialog is dismissed,
        // without waiting for the window to detach.
        super.dismiss();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * The tab id depends only on whether the room is private, and goes into share statistics and
     * every share call.
     */
    private static int getShareTabId() {
        return WerewolfModel.instance.isPrivateRoom() ? 4 : 8;
    }

    /**
     * One row per friend. Its invite button reports the invite, sends an in-app game invite
     * message for the current room, records the uid both in this holder's list and in the user
     * model, then calls notifyData so rows bind again and show the invited label.
     */
    public static class InviteFriendHolder extends BaseViewHolder<Friend> {

        private PersonCircleImageView friendImage;
        private ImageView inviteBtn;
        private TextView nickName;
        private TextView invitedOk;
        private ImageView imgOnlineIcon;
        private TextView tvTotalCount, tvWinRate;
        private List<Long> mInviteList = new ArrayList<>();
        private Friend friend;

        public InviteFriendHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            friendImage = (PersonCircleImageView) itemView.findViewById(R.id.iv_friend_icon);
            inviteBtn = (ImageView) itemView.findViewById(R.id.iv_invite_friend);
            nickName = (TextView) itemView.findViewById(R.id.tv_nickname);
            invitedOk = (TextView) itemView.findViewById(R.id.tv_invited_ok);
            imgOnlineIcon = (ImageView) itemView.findViewById(R.id.iv_invite_online_icon);
            tvTotalCount = (TextView) itemView.findViewById(R.id.tv_invite_total_count);
            tvWinRate = (TextView) itemView.findViewById(R.id.tv_invite_win_rate);
            // The invited list comes from the user model, so a friend invited earlier shows as
            // invited again when the dialog reopens.
            mInviteList = WerewolfModel.instance.userModel().getInvitedFriendList();

            inviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friend != null) {
                        WereWolfStatistics.reportInviteWerewolfFriendEvent(getShareTabId(), String.valueOf(friend.uid));

                        // Private rooms are sent as room type 0 and other rooms as 1.
                        int roomType = WerewolfModel.instance.isPrivateRoom() ? 0 : 1;
                        MakeFriendsApplication.instance().getModel(MsgModel.class).sendInvitedGameMsg(friend.uid
                                , WerewolfModel.instance.userModel().getInviteRoomId(), roomType);
                        mInviteList.add(friend.uid);
                        WerewolfModel.instance.userModel().addInvitedFriend(friend.uid);
                        notifyData();
                    }
                }
            });
        }

        /**
         * Maps a status code to an icon drawable: 1 and 4 give the online icon, 2 gives the gaming
         * icon, and 3 and any other value give the offline icon.
         */
        private int getUserStatusResId(int invitedUserStatus) {
            int resId = R.drawable.ww_invite_online;
            switch (invitedUserStatus) {
                // statuses 1 and 4 keep the online icon
                case 1:
                case 4:
                    break;
                case 2:
                    resId = R.drawable.ww_invite_gaming;
                    break;
                case 3:
                    resId = R.drawable.ww_invite_offline;
                    break;
                default:
                    resId = R.drawable.ww_invite_offline;
                    break;
            }
            return resId;
        }

        @Override
        public int getContentViewId() {
            return R.layout.ww_invite_friend_item;
        }

        @Override
        public void updateItem(Friend item, int position) {
            if (item != null) {
                friend = item;
                Image.loadPortrait(friend.portrait, friendImage);
                nickName.setText(friend.nickName);
                // A friend whose uid is already in the invited list shows the invited label
                // instead of the invite button.
                if (mInviteList.contains(friend.uid)) {
                    invitedOk.setVisibility(View.VISIBLE);
                    inviteBtn.setVisibility(View.GONE);
                } else {
                    invitedOk.setVisibility(View.GONE);
                    inviteBtn.setVisibility(View.VISIBLE);
                }
                imgOnlineIcon.setImageResource(getUserStatusResId(friend.invitedUserStatus));
                // The total count is always shown. When the win rate string is null or empty, a
                // fixed zero-percent label is shown in place of the formatted rate.
                if (!StringUtils.isNullOrEmpty(item.getWinRate())) {
                    tvTotalCount.setText(String.format(Locale.getDefault(), "总局数%d", friend.totalCount));
                    tvWinRate.setText(String.format(Locale.getDefault(), "胜率%s", friend.getWinRate()));
                } else {
                    tvTotalCount.setText(String.format(Locale.getDefault(), "总局数%d", friend.totalCount));
                    tvWinRate.setText("胜率0%");
                }
            }
        }
    }

    /**
     * One row per tribe group. Its invite button acts only when a row is bound and
     * TribeGroupModel.checkTribeGameInvite accepts the tribe id and room id. It then sends the
     * group invite message, records the tribe id in this holder and in TribeGroupModel, reports
     * the speak-first event and rebinds the rows.
     */
    public static class InviteGroupMemberHolder extends BaseViewHolder<GroupInviteBean> {

        private PersonCircleImageView groupImage;
        private ImageView inviteBtn;
        private TextView nickName;
        private TextView invitedOk;
        private TextView tvOnlineNumber;
        List<Long> invitedGroupList = new ArrayList<>();
        GroupInviteBean groupBean;

        public InviteGroupMemberHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            groupImage = (PersonCircleImageView) itemView.findViewById(R.id.iv_friend_icon);
            inviteBtn = (ImageView) itemView.findViewById(R.id.iv_invite_friend);
            nickName = (TextView) itemView.findViewById(R.id.tv_nickname);
            invitedOk = (TextView) itemView.findViewById(R.id.tv_invited_ok);
            tvOnlineNumber = (TextView) itemView.findViewById(R.id.tv_online);
            // Taken from TribeGroupModel, so tribes invited earlier show as invited when the
            // dialog reopens.
            invitedGroupList = TribeGroupModel.instance.getInvitedGroupList();

            inviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long gameRoomId = WerewolfModel.instance.userModel().getInviteRoomId();
                    if (groupBean != null && TribeGroupModel.instance.checkTribeGameInvite(groupBean.inviteGroup.gid, gameRoomId)) {
                        int roomType = WerewolfModel.instance.isPrivateRoom() ? 0 : 1;
                        WerewolfModel.instance.groupImModel().sendInvitedGameMsg(groupBean.inviteGroup.gid, gameRoomId,
                                roomType);
                        invitedGroupList.add(groupBean.inviteGroup.gid);
                        TribeGroupModel.instance.addInvitedGroup(groupBean.inviteGroup.gid);
                        SpeakFirstReport.reportSpeakFirstBehaviour(groupBean.inviteGroup.gid);
                        notifyData();
                    }
                }
            });
        }

        @Override
        public int getContentViewId() {
            return R.layout.ww_invite_group_item;
        }

        @Override
        public void updateItem(GroupInviteBean item, int position) {
            if (item != null) {
                groupBean = item;
                Image.loadPortrait(groupBean.inviteGroup.logo, groupImage);
                nickName.setText(groupBean.inviteGroup.name);
                if (invitedGroupList.contains(groupBean.inviteGroup.gid)) {
                    invitedOk.setVisibility(View.VISIBLE);
                    inviteBtn.setVisibility(View.GONE);
                } else {
                    invitedOk.setVisibility(View.GONE);
                    inviteBtn.setVisibility(View.VISIBLE);
                }
                // The label shows the tribe's online member count, appended after a fixed prefix.
                tvOnlineNumber.setText("在线人数：" + groupBean.inviteGroup.onlineCount);
            }
        }
    }

    /**
     * Section header row. Its text comes from the InviteTitleBean added ahead of the tribe rows
     * and ahead of the friend rows.
     */
    public static class GroupTitleHolder extends BaseViewHolder<InviteTitleBean> {

        TextView textView;

        public GroupTitleHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            textView = itemView.findViewById(R.id.tv_group);
        }

        @Override
        public int getContentViewId() {
            return R.layout.ww_invite_title_item;
        }

        @Override
        public void updateItem(InviteTitleBean item, int position) {
            textView.setText(item.name);
        }
    }

    /**
     * Adds to the base adapter only a count of Friend rows, which onLoadMore uses as its next read
     * index.
     */
    public static class InviteAdapter extends BaseRecyclerAdapter {

        public InviteAdapter(Context context) {
            super(context);
        }

        public InviteAdapter(Context context, boolean useFullSpan) {
            super(context, useFullSpan);
        }

        /**
         * Example: rows [title, tribe, tribe, title, 15 friends] give 15, because only Friend
         * instances are counted.
         */
        public int getFriendSize() {
            int size = 0;
            for (BaseAdapterData data : mData) {
                size = (data instanceof Friend) ? (size + 1 ) : size;
            }
            return size;
        }
    }
}
