/*
 * Lists greeting message sessions in a RecyclerView. There is a confirm dialog that marks every
 * greeting read, and the same marking happens again when the activity is destroyed. onResume asks
 * MsgModel to query sessions. Session data enters only through onUpdateRecentMsgNotification,
 * which refills and sorts the shared list, refreshes the adapter and then requests online status
 * for the session uids. Base-info and online-status notifications only redraw the adapter, so the
 * adapter is expected to read user info and status when it binds rows.
 */
package com.duowan.makefriends.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.msg.adapter.GreetAdpater;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.widget.MsgTopFragment;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MsgGreetActivity extends MakeFriendsActivity implements MsgTopFragmentHandler,
        MsgCallbacks.UpdateRecentMsgNotification, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    MsgTopFragment topFragment;
    @BindView(R.id.greet_list_rv)
    RecyclerView greetListRv;
    @BindView(R.id.greet_empty_view)
    EmptyView greetEmptyView;
    /**
     * The adapter holds this same list instance, so it is always refilled in place and never
     * replaced.
     */
    List<ImSession> sessions = new ArrayList<>();
    GreetAdpater adpater;
    /**
     * Looked up when the activity is constructed, before onCreate runs.
     */
    MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, MsgGreetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_greet);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        topFragment = (MsgTopFragment) getSupportFragmentManager().findFragmentById(R.id.greet_msgTopFragment);
        // The right menu opens a confirm box, and only the confirm button marks all greetings
        // read.
        topFragment.setRightMenuClickListener(new MsgTopFragment.RightMenuClickListener() {
            @Override
            public void onRightMenuClick() {
                final MessageBox messageBox = new MessageBox(MsgGreetActivity.this);
                messageBox.setText(getApplicationContext().getString(R.string.ww_im_all_read_tip));
                messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgModel.markAllGreetMessageRead();
                        messageBox.hideMsgBox();
                        WereWolfStatistics.reportMsgTabChangeEvent("one_key_read");
                    }
                }, R.string.ww_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                    }
                });
                messageBox.showMsgBox();
            }
        });

        greetEmptyView.changeEmptyTheme(22);
        // sessions is still empty at this point, so the empty view starts out visible until the
        // first update notification.
        if(FP.empty(sessions)){
            greetEmptyView.setVisibility(View.VISIBLE);
        } else {
            greetEmptyView.setVisibility(View.GONE);
        }
        adpater = new GreetAdpater(sessions);
        greetListRv.setLayoutManager(new LinearLayoutManager(this));
        greetListRv.setAdapter(adpater);
    }

    /**
     * Every non-zero session uid goes into a greet status request. Uids missing from OnlineModel's
     * cached status map also get a plain status request. For example, with uids 5 and 7 where only
     * 5 is cached, both go to the greet request and 7 alone to the other.
     */
    private void updateOnlineStatus() {
        Map<Long, Types.SUserOnlineStatus> online = OnlineModel.instance.getMapStatus();
        List<Long> uids = new ArrayList<>();
        List<Long> offlines = new ArrayList<>();
        for (ImSession session: sessions) {
            Long uid = session.getUid();
            if(uid != 0) {
                uids.add(uid);
                if (!online.containsKey(uid)) {
                    offlines.add(uid);
                }
            }
        }
        LogFacade.debug(this, "updateOnlineStatus" + LogUtil.jsonForDebug(uids));
        LogFacade.debug(this, "updateOnlineStatus" + LogUtil.jsonForDebug(offlines));
        OnlineModel.instance.sendGetOnlineStatusFromGreet(uids, 0);
        OnlineModel.instance.sendOnlineGetUserStatusReq(offlines);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only starts a session query. The list here changes only when the update notification
        // arrives.
        msgModel.queryImSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Greetings are marked read on any exit from the activity, not only through the confirm
        // dialog.
        msgModel.markAllGreetMessageRead();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getFragmentType() {
        return 10;
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        sessions.clear();
        sessions.addAll(msgModel.getGreetSessionList());
        // Sorting uses ImSession's natural order, so ImSession must be Comparable.
        Collections.sort(sessions);
        if(FP.empty(sessions)){
            greetEmptyView.setVisibility(View.VISIBLE);
        } else {
            greetEmptyView.setVisibility(View.GONE);
        }
        adpater.notifyDataSetChanged();
        // Status is requested after the adapter refresh, and its reply redraws the rows again in
        // onlineStatusUpdate.
        updateOnlineStatus();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // Nothing is stored here. The adapter is only redrawn.
        adpater.notifyDataSetChanged();
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> statuslist, int operationType) {
        adpater.notifyDataSetChanged();
    }
}
