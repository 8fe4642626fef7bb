/*
 * Shows the user's coin balance and the list of coins that friends have sent, and lets the user
 * accept them and send coins back. onCreate reads the entry source from the user model, shows the
 * cached balance, then requests a fresh balance and the friend coin list. Results come back
 * through the implemented callbacks, which change `sendStatus` on entries of `mGetResendCoinList`
 * in place and then call `updateView`. `updateView` hands that same list to the adapter and
 * switches between the list and the empty layout. In the code, status 1 follows an accept and
 * status 2 follows a send-back; an entry at 0 or 1 enables the one-key action.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskGetAndSendCoinHolder;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MyCoinActivity extends MakeFriendsActivity implements IWWGiftCallback.ICoinCallback, IWWUserCallback.GetReSendCoinCallback, IWWUserCallback.SendReSendCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private BaseRecyclerAdapter adapter;
    private List<GetReSendCoin> mGetResendCoinList;

    /**
     * Source of entry into this screen; it starts at 1 and is replaced in onCreate. It is passed
     * as the third argument of every `reportSendCoinEvent` call here.
     */
    private int jumpType = 1;

    /**
     * Does nothing when the network is unavailable. `FLAG_ACTIVITY_NEW_TASK` lets a context that
     * is not an Activity start the screen.
     */
    public static void navigateFrom(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        Intent intent = new Intent(context, MyCoinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before `queryMyCoinItems` so that the page-load event reports the caller's
        // source rather than the default 1.
        jumpType = WerewolfModel.instance.userModel().jumpMyCoinFrom;
        setContentView(R.layout.ww_activity_task_coin);
        ButterKnife.bind(this);
        mfTitle.setTitle(R.string.ww_werewolf_coins);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new BaseRecyclerAdapter(this);
        adapter.registerHolder(TaskGetAndSendCoinHolder.class, R.layout.ww_get_and_send_item);
        recyclerViewFreeCoin.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFreeCoin.setAdapter(adapter);
        // Shows the locally held count at once; `sendQueryWerewolfCoin` refreshes it, and
        // `onCoinQueried` then redraws it.
        updateMyCoins();
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        queryMyCoinItems();
    }

    private void queryMyCoinItems() {
        WereWolfStatistics.reportSendCoinEvent("coin_page_load", 1, jumpType);
        WerewolfModel.instance.userModel().sendGetFriendCoinList();
    }

    private void updateMyCoins() {
        // `myCoins` is only set once ButterKnife has bound the views and is cleared on unbind.
        // Because a balance callback can arrive outside that window, the null check is needed.
        if (myCoins != null) {
            long count = WerewolfModel.instance.giftModel().getWerewolfGoldCoinCount();
            myCoins.setText(String.valueOf(count));
        }
    }

    /**
     * Returns true if any entry has `sendStatus` 0 or 1, and false for a null or empty list. For
     * example, statuses [2, 1] give true and [2, 2] give false.
     */
    private boolean canReceiveAndRefund() {
        if (!FP.empty(mGetResendCoinList)) {
            for (GetReSendCoin getReSendCoin : mGetResendCoinList) {
                if (getReSendCoin.sendStatus == 0 || getReSendCoin.sendStatus == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both ids reach this method through the debounced listeners that the view binding attaches.
     */
    @OnClick({R.id.fl_free_root, R.id.quick_get_and_resend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_free_root:
                WereWolfStatistics.reportSendCoinEvent("give_firiend_page", 1, jumpType);
                MySendCoinActivity.navigateFrom(MyCoinActivity.this);
                break;
            case R.id.quick_get_and_resend:
                WereWolfStatistics.reportSendCoinEvent("one_key_coin", 1, jumpType);
                // Sends the combined accept-and-return request only when at least one entry can
                // still be acted on; otherwise it only shows a toast.
                if (canReceiveAndRefund()) {
                    WerewolfModel.instance.userModel().sendReceiveAndRefundCoin();
                } else {
                    ToastUtil.showCenter("暂无好友给你赠送开心币哦");
                }
                break;
        }
    }

    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.recycler_view_free_coin)
    RecyclerView recyclerViewFreeCoin;
    @BindView(R.id.iv_my_coins)
    TextView myCoins;
    @BindView(R.id.quick_get_and_resend)
    ImageView quickGetAndResend;
    @BindView(R.id.rl_empty_coin_list)
    RelativeLayout rlEmptyCoinList;


    @Override
    public void onCoinQueried() {
        updateMyCoins();
    }

    @Override
    public void getFriendCoinReSend(List<GetReSendCoin> friendCoinList) {
        // A null or empty result is ignored, so the previous list and the current visibility of
        // the views stay as they were.
        if (FP.empty(friendCoinList)) {
            return;
        }
        mGetResendCoinList = friendCoinList;
        updateView();
    }

    private void updateView() {
        // Returns early while the views are unbound. `quickGetAndResend` is bound together with
        // these views, so it is not checked separately.
        if (recyclerViewFreeCoin == null || rlEmptyCoinList == null) return;
        // With no entries or no adapter, the empty layout is shown and the one-key button is
        // hidden.
        if (FP.empty(mGetResendCoinList) || adapter == null) {
            recyclerViewFreeCoin.setVisibility(View.GONE);
            rlEmptyCoinList.setVisibility(View.VISIBLE);
            quickGetAndResend.setVisibility(View.GONE);
        } else {
            // The adapter receives the same list object that the callbacks change in place, so
            // each status change is followed by another `updateView`.
            adapter.setData(mGetResendCoinList);
            recyclerViewFreeCoin.setVisibility(View.VISIBLE);
            rlEmptyCoinList.setVisibility(View.GONE);
            quickGetAndResend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success, the balance is queried again. Each accepted uid sets the first entry with that
     * uid to 1, and each refunded uid sets its first matching entry to 2. The toast depends on the
     * two lists. With no accepted uids and some refunded uids, it says the send-back succeeded.
     * With no refunded uids, it says the coins were received but the send-back failed; this also
     * covers both lists being empty. Otherwise it says both succeeded. For example, accepted [5]
     * and refunded [] set uid 5 to 1 and choose the second message. A failed result changes
     * nothing.
     */
    @Override
    public void quickGetAndReSend(boolean suc, Types.SWerewolfAcceptAndRefundCoinInfo sWerewolfAcceptAndRefundCoinInfo) {
        if (suc) {
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
            if (sWerewolfAcceptAndRefundCoinInfo != null && !FP.empty(mGetResendCoinList)) {
                if (!FP.empty(sWerewolfAcceptAndRefundCoinInfo.acceptedUsers)) {
                    for (Long uid : sWerewolfAcceptAndRefundCoinInfo.acceptedUsers) {
                        for (int i = 0; i < mGetResendCoinList.size(); i++) {

                            GetReSendCoin getReSendCoin = mGetResendCoinList.get(i);
                            if (getReSendCoin.uid == uid) {
                                getReSendCoin.sendStatus = 1;
                                break;
                            }
                        }

                    }
                }
                if (!FP.empty(sWerewolfAcceptAndRefundCoinInfo.refundedUsers)) {
                    for (Long uid : sWerewolfAcceptAndRefundCoinInfo.refundedUsers) {
                        for (int i = 0; i < mGetResendCoinList.size(); i++) {

                            GetReSendCoin getReSendCoin = mGetResendCoinList.get(i);
                            if (getReSendCoin.uid == uid) {
                                getReSendCoin.sendStatus = 2;
                                break;
                            }
                        }
                    }
                }
                ToastUtil.show(
                        FP.empty(sWerewolfAcceptAndRefundCoinInfo.acceptedUsers) && !FP.empty(sWerewolfAcceptAndRefundCoinInfo.refundedUsers) ?
                                "回赠成功" :
                                (FP.empty(sWerewolfAcceptAndRefundCoinInfo.refundedUsers) ?
                                        "已领取成功，回赠失败" :
                                        "已领取并回赠成功"));
            }
            // The view is refreshed on any success, even when the info object is null or the list
            // is empty.
            updateView();
        }
    }


    /**
     * Result of accepting from a single friend: on success it queries the balance again, sets that
     * friend's first entry to 1, refreshes the view and shows a toast. A failure is ignored.
     */
    @Override
    public void getFriendCoin(boolean suc, String resaon, long uid) {
        if (suc) {
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
            if (!FP.empty(mGetResendCoinList)) {
                for (int i = 0; i < mGetResendCoinList.size(); i++) {
                    GetReSendCoin getReSendCoin = mGetResendCoinList.get(i);
                    if (getReSendCoin.uid == uid) {
                        getReSendCoin.sendStatus = 1;
                        break;
                    }
                }
            }
            updateView();
            ToastUtil.show("领取成功");
        }
    }

    @Override
    public void sendResend(boolean suc, String resaon, long uid) {
        // A result that arrives while the screen is paused is dropped, so that entry keeps its old
        // status until the list is fetched again.
        if (isPaused()) {
            return;
        }
        if (suc) {
            if (!FP.empty(mGetResendCoinList)) {
                for (int i = 0; i < mGetResendCoinList.size(); i++) {
                    GetReSendCoin getReSendCoin = mGetResendCoinList.get(i);
                    if (getReSendCoin.uid == uid) {
                        getReSendCoin.sendStatus = 2;
                        break;
                    }
                }
            }
            updateView();
            ToastUtil.show("回赠成功");
        }
    }

    /**
     * Copies the nickname and portrait of a fetched profile into the first entry with the same
     * uid, then redraws. Profiles that arrive before the list has loaded are ignored.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo spersonBaseInfo) {
        if (mGetResendCoinList == null || mGetResendCoinList.size() <= 0 || spersonBaseInfo == null) {
            return;
        }
        for (GetReSendCoin getReSendCoin : mGetResendCoinList) {
            if (getReSendCoin.uid == spersonBaseInfo.uid) {
                getReSendCoin.nickName = spersonBaseInfo.nickname;
                getReSendCoin.portrait = spersonBaseInfo.portrait;
                break;
            }
        }
        updateView();
    }
}
