/*
 * Shows the user's encounter ("缘分") chat sessions in a list. onCreate binds the views, registers
 * with NotificationCenter and links the top fragment's right menu to a "mark all read"
 * confirmation. It then attaches the adapter to the sessions list and shows the rule dialog unless
 * a per-user preference says it has been seen. onResume asks MsgModel for the sessions, and the
 * answer arrives as onUpdateRecentMsgNotification. That callback refills and sorts the list,
 * toggles the empty view, redraws the rows and requests online status. The adapter holds the same
 * sessions object, so the list is changed in place and never replaced.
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
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.msg.Dialog.EncounterRuleDialog;
import com.duowan.makefriends.msg.adapter.EncounterAdpater;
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

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 缘分Activity
 */
public class MsgEncounterActivity extends MakeFriendsActivity implements MsgTopFragmentHandler, MsgCallbacks.UpdateRecentMsgNotification, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    /**
     * Per-user preference key, e.g. "ShowEncounterRuleSP123" for uid 123. It is built in onCreate
     * and read there to decide whether to show the rule dialog.
     */
    public static String ShowEncounterRuleSP;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, MsgEncounterActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.encounter_empty_view)
    EmptyView encounterEmptyView;
    @BindView(R.id.encounter_list_rv)
    RecyclerView encounterListRv;

    MsgTopFragment topFragment;
    boolean isShowedRule;
    MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
    /**
     * The adapter is constructed with this very list, so refreshes clear and refill it;
     * reassigning the field would leave the adapter showing the old list.
     */
    List<ImSession> sessions = new ArrayList<>();
    EncounterAdpater adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_encounter);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        ShowEncounterRuleSP = "ShowEncounterRuleSP" + NativeMapModel.myUid();
        // The cast assumes the layout's encounter_msgTopFragment is a MsgTopFragment.
        topFragment = (MsgTopFragment) getSupportFragmentManager().findFragmentById(R.id.encounter_msgTopFragment);
        topFragment.setRightMenuClickListener(new MsgTopFragment.RightMenuClickListener() {
            @Override
            public void onRightMenuClick() {
                final MessageBox messageBox = new MessageBox(MsgEncounterActivity.this);
                messageBox.setText(getApplicationContext().getString(R.string.ww_im_all_read_tip));
                messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All encounter messages are marked read only after the user confirms;
                        // cancel just closes the box.
                        msgModel.markAllEncounterMessageRead();
                        messageBox.hideMsgBox();
                        WereWolfStatistics.reportMsgTabChangeEvent("one_key_read");
                    }
                }, R.string.ww_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageBox.hideMsgBox();
                    }
                });
                messageBox.showMsgBox();
            }
        });

        encounterEmptyView.changeEmptyTheme(21);
        // Nothing has filled sessions yet at this point, so the empty view starts visible until
        // the first session notification.
        if (FP.empty(sessions)) {
            encounterEmptyView.setVisibility(View.VISIBLE);
        } else {
            encounterEmptyView.setVisibility(View.GONE);
        }

        adpater = new EncounterAdpater(sessions);
        encounterListRv.setLayoutManager(new LinearLayoutManager(this));
        encounterListRv.setAdapter(adpater);
        // The flag defaults to false, so the rule dialog keeps appearing until the key is stored
        // as true.
        isShowedRule = CommonModel.getCommonPreference().getBoolean(ShowEncounterRuleSP, false);
        if (!isShowedRule) {
            EncounterRuleDialog encounterRuleDialog = new EncounterRuleDialog(this);
            encounterRuleDialog.show();
        }
    }

    /**
     * Collects the non-zero uids in display order and marks as unknown those missing from
     * OnlineModel's status map. For sessions with uids 5, 0 and 7 and a map holding 5, uids
     * becomes [5, 7] and unKnowUids becomes [7].
     */
    private void updateOnlineStatus() {
        Map<Long, Types.SUserOnlineStatus> mapStatus = OnlineModel.instance.getMapStatus();
        List<Long> uids = new ArrayList<>();
        List<Long> unKnowUids = new ArrayList<>();
        for (ImSession session : sessions) { // session里的list就是界面要显示的list
            if (session.getUid() != 0) {
                uids.add(session.getUid());
                if (!mapStatus.containsKey(session.getUid()) ) {
                    unKnowUids.add(session.getUid());
                }
            }
        }
        LogFacade.debug(MsgEncounterActivity.this,"updateOnlineStatus"+ LogUtil.jsonForDebug(uids));
        LogFacade.debug(MsgEncounterActivity.this,"updateOnlineStatus"+LogUtil.jsonForDebug(unKnowUids));
        // The first request covers every shown uid; the second asks for full status only for uids
        // with no cached status.
        OnlineModel.instance.sendGetOnlineStatusFromEncounter(uids, 0);
        OnlineModel.instance.sendOnlineGetUserStatusReq(unKnowUids); // 更新在线状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result comes back through onUpdateRecentMsgNotification, which rebuilds the list.
        msgModel.queryImSession(); // 查询消息会话列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no notifications reach the activity, so callbacks cannot touch the destroyed
        // views.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getFragmentType() {
        return 9;
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        sessions.clear();
        sessions.addAll(msgModel.getEncounterSessionList()); // 取出缘分列表
        // Uses ImSession's natural ordering.
        Collections.sort(sessions); // 排序
        if (FP.empty(sessions)) {
            encounterEmptyView.setVisibility(View.VISIBLE);
        } else {
            encounterEmptyView.setVisibility(View.GONE);
        }
        adpater.notifyDataSetChanged();
        // The answers to these requests arrive later through onlineStatusUpdate, which redraws the
        // list.
        updateOnlineStatus();  // 这个是查询在线状态，不是接口回调
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        adpater.notifyDataSetChanged(); // 更新缘分列表
    }



    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> users, int type) {  // 接口回调
        // users and type are not read; the whole list is redrawn so that each row picks up its
        // status from OnlineModel.
        adpater.notifyDataSetChanged();
    }
}
