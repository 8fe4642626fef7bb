/*
 * Lists the user's friends so the user can send coins to them, and marks the friends who already
 * have coins from this send list. onCreate draws a first list and requests the uids already sent
 * to; `onSendedUsers` stores them and rebuilds. `updateView` builds one entry per friend in
 * `RelationModel`'s friend list inside `doInBackground`, and `onSuccess` applies the result to the
 * views. `sendResend` records a new recipient and flips its entry in place without rebuilding.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskSendCoinHolder;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MySendCoinActivity extends MakeFriendsActivity implements IWWUserCallback.SendReSendCallback, IWWUserCallback.SendedUserCallback {

    /**
     * Does nothing when offline; the new-task flag allows a context that is not an Activity.
     */
    public static void navigateFrom(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        Intent intent = new Intent(context, MySendCoinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_task_send_coin);
        ButterKnife.bind(this);
        mfTitle.setTitle(R.string.ww_task_send_coin_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerViewSendCoin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter(this);
        adapter.registerHolder(TaskSendCoinHolder.class, R.layout.ww_get_and_send_item);
        recyclerViewSendCoin.setAdapter(adapter);
        // This first build runs while `mSendedUids` is still null, so every friend gets status 3
        // until `onSendedUsers` triggers a rebuild.
        updateView();
        WerewolfModel.instance.userModel().sendGetTodayGiftCoinListReq();

    }

    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.recycler_view_send_coin)
    RecyclerView recyclerViewSendCoin;
    @BindView(R.id.rl_empty_coin_list)
    RelativeLayout rlEmptyCoinList;

    /**
     * Orders by `addTime`, newest first, and equal times compare as 0. For example, 300 sorts
     * before 100.
     */
    private static Comparator<GetReSendCoin> sendCoinComparable = new Comparator<GetReSendCoin>() {
        @Override
        public int compare(GetReSendCoin lhs, GetReSendCoin rhs) {
            if (lhs.addTime == rhs.addTime) {
                return 0;
            }
            return lhs.addTime > rhs.addTime ? -1 : 1;
        }
    };

    private void updateView() {
        TaskScheduler.execute(new TaskScheduler.Task<List<GetReSendCoin>>() {
            @Override
            public List<GetReSendCoin> doInBackground() {
                List<Friend> friendList = VLApplication.instance().getModel(RelationModel.class).getFriendList();
                List<GetReSendCoin> getReSendCoinList = new ArrayList<>();
                if (!FP.empty(friendList)) {
                    List<GetReSendCoin> sended_coins = new ArrayList<>();
                    for (Friend friend : friendList) {
                        // Status 3 marks a friend not yet sent to, and 4 marks one whose uid
                        // appears in `mSendedUids`. The check scans every sent uid for each
                        // friend.
                        int sendSatus = 3;
                        if (mSendedUids != null) {
                            for (long uid : mSendedUids) {
                                if (uid == friend.uid) {
                                    sendSatus = 4;
                                    break;
                                }
                            }
                        }
                        GetReSendCoin getReSendCoin = new GetReSendCoin(friend.uid, friend.portrait, friend.nickName, sendSatus, friend.getTime());
                        if (getReSendCoin.sendStatus == 4) {
                            sended_coins.add(getReSendCoin);
                        } else {
                            getReSendCoinList.add(getReSendCoin);
                        }
                    }
                    // friends already sent to go after the rest, each group newest first
                    Collections.sort(sended_coins, sendCoinComparable);
                    Collections.sort(getReSendCoinList, sendCoinComparable);
                    // Example: A(addTime 100, unsent), B(300, sent) and C(200, unsent) produce [C,
                    // A, B].
                    getReSendCoinList.addAll(sended_coins);
                }
                return getReSendCoinList;
            }

            @Override
            public void onSuccess(List<GetReSendCoin> s) {
                // If the views have already been unbound, the built list is discarded and
                // `mFriendList` is left as it was.
                if (adapter == null || rlEmptyCoinList == null || recyclerViewSendCoin == null) {
                    return;
                }
                mFriendList = s;
                if (FP.empty(mFriendList)) {
                    rlEmptyCoinList.setVisibility(View.VISIBLE);
                    recyclerViewSendCoin.setVisibility(View.GONE);
                } else {
                    rlEmptyCoinList.setVisibility(View.GONE);
                    recyclerViewSendCoin.setVisibility(View.VISIBLE);
                    adapter.setData(mFriendList);
                }
            }
        });
    }

    BaseRecyclerAdapter adapter;
    private List<Long> mSendedUids;
    private List<GetReSendCoin> mFriendList;

    /**
     * A failure is ignored. The uid is recorded even when the list has not loaded yet, so a later
     * rebuild still marks that friend as sent. Because the entry is changed in place and the list
     * is not sorted again, it keeps its position until the next rebuild.
     */
    @Override
    public void sendResend(boolean suc, String reason, long uid) {
        if (!suc) {
            return;
        }
        ToastUtil.show("赠送成功");
        if (mSendedUids == null) {
            mSendedUids = new ArrayList<>();
        }
        mSendedUids.add(uid);
        if (FP.empty(mFriendList) || adapter == null) {
            return;
        }
        for (GetReSendCoin getReSendCoin : mFriendList) {
            if (getReSendCoin.uid == uid) {
                getReSendCoin.sendStatus = 4;
                break;
            }
        }
        adapter.setData(mFriendList);

    }

    @Override
    public void onSendedUsers(List<Long> sendedUids) {
        // Replaces rather than merges the uids, so any uid that `sendResend` added locally is
        // dropped unless it is in this list; a full rebuild follows.
        mSendedUids = sendedUids;
        updateView();
    }
}
