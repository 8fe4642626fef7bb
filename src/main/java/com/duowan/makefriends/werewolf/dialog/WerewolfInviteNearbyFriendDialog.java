/*
 * Lists nearby users in a dialog, opened through showDialog with an invite type that is stored on
 * the user model. On creation it asks the nearby-room model for users and shows its current list
 * at once, then redraws when onUserListFetched delivers a new one. Each non-empty list is shown
 * with a trailing "loaded" footer item; an empty one swaps the list for an empty-state icon and
 * text. Base-info notifications redraw the whole list only when they concern a listed user.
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
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.bean.NearbyBottomInfo;
import com.duowan.makefriends.werewolf.dialog.bean.NearbyUserInfo;
import com.duowan.makefriends.werewolf.dialog.itemholder.InviteNearbyFriendHolder;
import com.duowan.makefriends.werewolf.dialog.itemholder.NearbyFriendBottomHolder;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfInviteNearbyFriendDialog extends SafeDialog implements NearbyRoomModel.INearbyCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Log tag.
     */
    public static final String TAG = "WerewolfInviteNearbyFriendDialog";
    private RecyclerView mRecyclerListView;
    private BaseRecyclerAdapter werewolfInviteFriendAdapter;
    private ImageView mEmptyIcon;
    private TextView mEmptyText;
    private List<NearbyUserInfo> mNearbyUserInfos;
    private NearbyBottomInfo mNearbyLoaded;
    /**
     * Shared nearby-room model that serves both the cached list and the fetch request.
     */
    private NearbyRoomModel mNearbyRoomModel = NearbyRoomModel.instance;

    public WerewolfInviteNearbyFriendDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Does nothing but log when no activity is available to host the dialog. The invite type is
     * stored before the dialog is built.
     */
    public static void showDialog(int inviteType) {
        LogFacade.info(TAG, "WerewolfInviteNearbyFriendDialog showDialog ");
        Activity ac = MakeFriendsApplication.instance().getActivityForDialog();
        if (ac == null) {
            LogFacade.error(TAG, "WerewolfInviteNearbyFriendDialog get activity null ");
            return;
        }
        WerewolfModel.instance.userModel().setCurrentInviteType(inviteType);
        WerewolfInviteNearbyFriendDialog dialog = new WerewolfInviteNearbyFriendDialog(ac);
        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration lasts from attach to detach.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so initDialog has to come
        // before setContentView.
        initDialog();
        setContentView(R.layout.ww_werewolf_invite_nearby_friend_dialog);
        initViews();
        iniEvents();
        // Runs after initViews, since refreshData uses the adapter and the empty-state views.
        initDatas();
    }

    private void initViews() {
        mRecyclerListView = (RecyclerView) findViewById(R.id.recycler_view_invite_friend);
        mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        werewolfInviteFriendAdapter = new BaseRecyclerAdapter(getContext());
        werewolfInviteFriendAdapter.setHasStableIds(true);
        werewolfInviteFriendAdapter.registerHolder(InviteNearbyFriendHolder.class, R.layout.ww_invite_friend_item);
        werewolfInviteFriendAdapter.registerHolder(NearbyFriendBottomHolder.class, R.layout.ww_werewolf_invite_friend_loaded);
        mRecyclerListView.setAdapter(werewolfInviteFriendAdapter);
        mEmptyIcon = (ImageView) findViewById(R.id.invite_empty_icon);
        mEmptyText = (TextView) findViewById(R.id.invite_empty_text);
    }

    private void iniEvents() {
        findViewById(R.id.iv_invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDatas() {
        // The footer row appended after every non-empty list; it is built once and reused on each
        // refresh.
        mNearbyLoaded = new NearbyBottomInfo();
        mNearbyLoaded.content = getContext().getString(R.string.ww_invite_friend_loaded);
        if (mNearbyRoomModel != null) {
            // Starts a fetch, then immediately renders whatever the model already holds, so the
            // dialog is not blank while waiting for onUserListFetched.
            mNearbyRoomModel.sendGetMyNearbyUser();
            refreshData(mNearbyRoomModel.getNearbyUserInfos());
        }
    }

    void initDialog() {
        if (getWindow() != null) {
            // No title, a fully transparent background and zero dim, so only the layout's own
            // drawing is visible; outside taps do not close it.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getAttributes().dimAmount = 0;
            setCanceledOnTouchOutside(false);
        } else {
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    @Override
    public void onRoomListFetched() {

    }

    @Override
    public void onUserListFetched(List<Types.SNearbyUserInfo> sNearbyUserInfos) {
        refreshData(sNearbyUserInfos);
    }

    @Override
    public void onUserLocationFetched(List<Types.SNearbyUserInfo> sNearbyUserInfos) {

    }

    /**
     * A null or empty list shows the empty state and keeps mNearbyUserInfos unchanged. Otherwise
     * the list is converted, replaces the adapter data, and the footer is appended after it.
     */
    private void refreshData(List<Types.SNearbyUserInfo> list) {
        if (list == null || list.size() == 0) {
            LogFacade.info(TAG, "refreshData data is null, do not refresh");
            showEmptyView();
            hideNearbyList();
        } else {
            hideEmptyView();
            showNearbyList();

            mNearbyUserInfos = NearbyUserInfo.convertNearbyUserInfo(list);
            werewolfInviteFriendAdapter.setData(mNearbyUserInfos);
            werewolfInviteFriendAdapter.addData(mNearbyLoaded);

        }
    }

    private void showEmptyView() {
        if (mEmptyIcon != null) {
            mEmptyIcon.setVisibility(View.VISIBLE);
        }

        if (mEmptyText != null) {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mEmptyIcon != null) {
            mEmptyIcon.setVisibility(View.GONE);
        }

        if (mEmptyText != null) {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    private void showNearbyList() {
        if (mRecyclerListView != null) {
            mRecyclerListView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNearbyList() {
        if (mRecyclerListView != null) {
            mRecyclerListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // Skips the work when nothing is listed or there is no info.
        if (FP.size(mNearbyUserInfos) == 0 || sPersonBaseInfo == null) return;
        boolean needNotify = false;
        // Matches by uid and stops at the first hit; one match is enough to redraw.
        for (NearbyUserInfo item : mNearbyUserInfos) {
            if (sPersonBaseInfo.uid == item.nearbyUserInfo.uid) {
                needNotify = true;
                break;
            }
        }
        LogFacade.debug(TAG, "onUserBaseInfoFetchedNotification needNotify: %b", needNotify);
        if (werewolfInviteFriendAdapter != null && needNotify) {
            // Redraws every row, since the adapter is not told which one changed.
            werewolfInviteFriendAdapter.notifyDataSetChanged();
        }
    }

}
