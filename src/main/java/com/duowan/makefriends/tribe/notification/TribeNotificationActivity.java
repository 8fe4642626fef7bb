/*
 * Shows the tribe notification list. It first pages through locally stored notifications, and once
 * the local pages run out it pages through the server, keyed by the last message id. The
 * loadFromServer flag picks the source for both the load-more listener and onLoadNotifications.
 * hasQueryDB and newNnReadNotifications hold unread notifications that arrive before the first
 * local page, so they can be merged into that page. Model callbacks prepend new notifications and
 * replace operated ones in place. Person or group info updates schedule one delayed redraw through
 * the shared main handler.
 */
package com.duowan.makefriends.tribe.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore.LoadMoreAdapter;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.TribeNotification;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeNotificationActivity extends MakeFriendsActivity implements ITribeGroupCallback.INewTribeNotificationArrive,
        ITribeGroupCallback.ITribeGroupInfoCallback, ITribeGroupCallback.ITribeNotificationLoadCallback, ITribeGroupCallback.ITribeNotificationOperated
        ,ITribeGroupCallback.ITribeNotificationQueryUnReadCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification{

    RecyclerView notificationRecycler;
    LoadMoreAdapter adapter;
    MFTitle title;

    /**
     * Single backing list, handed to the adapter after every change.
     */
    ArrayList<TribeNotification> dataList = new ArrayList<>();

    /**
     * False while paging local storage. It is set once a local page comes back empty; after that,
     * server results are accepted and loading continues from the server.
     */
    boolean loadFromServer = false;
    /**
     * Set by the first local page. Until then, unread notifications from onQueryUnRead are held in
     * newNnReadNotifications instead of being shown.
     */
    boolean hasQueryDB = false;
    List<TribeNotification> newNnReadNotifications;

    Handler handler = MakeFriendsApplication.instance().getMainHandler();
    /**
     * True while a redraw is pending, so repeated refresh requests within DELAY_TIME milliseconds
     * collapse into one.
     */
    boolean delayRefresh = false;
    final static int DELAY_TIME = 300;
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.setData(dataList);
            }
            delayRefresh = false;
        }
    };

    TribeGroupModel tribeGroupModel;
    public static void navigateFrom(Context context){
        context.startActivity(new Intent(context, TribeNotificationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_tribe_notification);
        tribeGroupModel = TribeGroupModel.instance;
        tribeGroupModel.queryNotifications(0);
        initUI();
    }

    private void initUI(){
        title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_tribe_notification);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((View) title.getParent()).setBackgroundResource(R.color.ww_common_bg_default);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        notificationRecycler = (RecyclerView) findViewById(R.id.notification_recycler);
        notificationRecycler.setLayoutManager(layoutManager);
        adapter = new LoadMoreAdapter(this);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Local paging passes dataList.size() - 1 as the start; for example, 20 loaded
                // rows request from 19, and at most one loaded row requests from 0. Server paging
                // passes the msgId of the last row, or null when the list is empty.
                if(!loadFromServer){
                    if(dataList.size() > 1){
                        tribeGroupModel.queryNotifications(dataList.size() - 1);
                    }else{
                        tribeGroupModel.queryNotifications(0);
                    }
                }else {
                    String startMsgId = null;
                    if(dataList.size() > 0){
                        startMsgId = dataList.get(dataList.size() - 1).msgId;
                    }
                    tribeGroupModel.sendGetGroupNotifyReq(startMsgId);
                }
            }
        }, notificationRecycler);
        adapter.registerHolder(NotificationHolder.class, R.layout.ww_item_tribe_notification);
        notificationRecycler.setAdapter(adapter);
        adapter.setData(dataList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is the application's main handler and outlives this activity, so any pending
        // redraw is removed here.
        handler.removeCallbacks(delayRunnable);
    }

    @Override
    public void onLoadNotifications(List<TribeNotification> datalist, boolean isFromServer) {
        // Server pages are dropped until local paging has finished.
        if(!loadFromServer && isFromServer){
            return;
        }
        // Only the first local result, which arrives while the list is still empty, merges the
        // held unread notifications. They go before the loaded page unless its first msgId matches
        // theirs, or are added alone when the page is empty. Then all notifications are marked
        // read.
        if(dataList.size() == 0 && !isFromServer){
            hasQueryDB = true;
            if(newNnReadNotifications != null){
                if(datalist != null && datalist.size() > 0){
                    if(datalist.get(0).msgId != null && !datalist.get(0).msgId.equals(newNnReadNotifications.get(0).msgId)){
                        datalist.addAll(0, newNnReadNotifications);
                    }
                }else{
                    dataList.addAll(newNnReadNotifications);
                }
                newNnReadNotifications = null;
            }
            tribeGroupModel.markAllNotificationRead(true);
        }
        if(datalist != null){
            dataList.addAll(datalist);
        }
        if(isFromServer){
            // A server page of 50 or more rows means more may follow; a shorter page ends
            // load-more.
            if(datalist != null && datalist.size() >= 50){
                adapter.loadMoreComplete();
            }else {
                adapter.loadMoreEnd();
            }
        }else{
            // An empty local page with rows already loaded switches to server paging from the last
            // row's msgId. With nothing loaded at all, it only completes the load-more state.
            if(datalist == null || datalist.size() == 0 ){
                if(dataList.size() > 0){
                    loadFromServer = true;
                    String startMsgId = dataList.get(dataList.size() - 1).msgId;
                    tribeGroupModel.sendGetGroupNotifyReq(startMsgId);
                }else{
                    adapter.loadMoreComplete();
                }
            }else{
                adapter.loadMoreComplete();
            }
        }
        adapter.setData(dataList);
    }

    @Override
    public void onNewTribeNotificationArrive(List<TribeNotification> notifications) {
        // Arrivals are flagged read because they are shown at once. They are then prepended, and
        // all notifications are marked read in the model.
        for(TribeNotification tribeNotification : notifications){
            tribeNotification.isRead = true;
        }
        dataList.addAll(0, notifications);
        adapter.setData(dataList);

        tribeGroupModel.markAllNotificationRead(true);
    }

    @Override
    public void onTribeNotificationOperated(boolean isOperateSuccess, TribeNotification data) {
        // Replaces the row with the same msgId at the same index, so its position is kept. Nothing
        // changes when no row matches.
        for (int i = 0, len = dataList.size(); i < len; i++) {
            if(dataList.get(i).msgId.equals(data.msgId)){
                dataList.remove(dataList.get(i));
                dataList.add(i, data);
                break;
            }
        }
        adapter.setData(dataList);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo combine) {
        refreshList();
    }
    /**
     * For example, three info callbacks within 300 ms post a single runnable, which calls setData
     * once and clears delayRefresh.
     */
    private void refreshList(){
        if (!delayRefresh) {
            delayRefresh = true;
            handler.postDelayed(delayRunnable, DELAY_TIME);
        }
    }

    @Override
    public void onTribeGroupInfoAck(Types.TRoomResultType Result) {
        refreshList();
    }

    @Override
    public void onQueryUnRead(List<TribeNotification> notifications) {
        if(notifications != null && notifications.size() > 0) {
            // Before the first local page, the batch is held for onLoadNotifications. Afterwards
            // it is prepended, unless the current first row already has the batch's first msgId,
            // which avoids adding the same batch twice.
            if(hasQueryDB){
                if(dataList.size() == 0 || (dataList.get(0).msgId != null && !dataList.get(0).msgId.equals(notifications.get(0).msgId))){
                    dataList.addAll(0, notifications);
                    adapter.setData(dataList);
                    tribeGroupModel.markAllNotificationRead(true);
                }
            }else{
               newNnReadNotifications = notifications;
            }
        }
    }
}
