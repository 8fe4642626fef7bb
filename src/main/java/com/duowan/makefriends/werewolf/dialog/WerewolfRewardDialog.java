/*
 * Full-screen dialog that shows a player's new win prizes. showDialog stores the prize info before
 * showing. onCreate then sets up the window and a horizontal prize list, and fills the title,
 * guidance, avatar and prize items from that info. While open it listens through
 * NotificationCenter for count updates from GameDialogManager. The remaining-message counter and
 * skip button appear only when at least two dialogs are queued. Any dismiss asks GameDialogManager
 * to show its first queued dialog and stops listening.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.dialog.SafeManagerBaseDialog;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.dialog.adapter.RewardDialogHolder;
import com.duowan.makefriends.werewolf.dialog.bean.RewardDialogItemData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nativemap.java.Types;

public class WerewolfRewardDialog extends SafeManagerBaseDialog implements IWWCallback.IUpdateGameDialogCountCallback {
    private static final String TAG = "WerewolfRewardDialog";
    @BindView(R.id.tv_count_message)
    protected TextView countTv;
    @BindView(R.id.close)
    protected ImageView closeImage;
    private BaseRecyclerAdapter baseRecyclerAdapter;
    @BindView(R.id.icon)
    protected ImageView icon;
    /**
     * Set by showDialog before show(); if it is null, updateView leaves the layout untouched.
     */
    private Types.SWerewolfUserNewWinPrizeInfo mWinPrizeInfo;
    @BindView(R.id.reward_list)
    RecyclerView rewardList;
    @BindView(R.id.tv_skip)
    protected TextView skipTv;
    @BindView(R.id.tip)
    protected TextView tipTv;
    @BindView(R.id.title)
    protected TextView titleTv;

    public WerewolfRewardDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for count-update callbacks; dismiss removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
        if (getWindow() != null) {
            // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            getWindow().setLayout(-1, -1);
            getWindow().requestFeature(1);
            getWindow().setBackgroundDrawableResource(R.color.ww_black80);
            getWindow().clearFlags(2);
            getWindow().getAttributes().dimAmount = 0.0f;
            // With cancel disabled, only the close and skip buttons can end the dialog, and both
            // go through dismiss.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        setContentView(R.layout.ww_dialog_reward);
        ButterKnife.bind(this);
        this.baseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        this.baseRecyclerAdapter.registerHolder(RewardDialogHolder.class, R.layout.ww_layout_reward_item_holder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so prize items scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rewardList.setLayoutManager(layoutManager);
        this.rewardList.setAdapter(this.baseRecyclerAdapter);
        // Runs after the adapter exists, so the prize list can be filled on first display.
        updateView();
    }

    private void updateView() {
        if (this.mWinPrizeInfo != null) {
            this.titleTv.setText(this.mWinPrizeInfo.title);
            this.tipTv.setText(Html.fromHtml(this.mWinPrizeInfo.guidance));
            Image.load(this.mWinPrizeInfo.headUrl, this.icon);
            onUpdateCount();
            List arrayList = new ArrayList();
            // A null or empty prize list leaves the adapter without data.
            if (!FP.empty(this.mWinPrizeInfo.prize)) {
                for (Types.SWerewolfUserPriceInfo prize : this.mWinPrizeInfo.prize) {
                    arrayList.add(new RewardDialogItemData(prize));
                }
                if (this.baseRecyclerAdapter != null) {
                    this.baseRecyclerAdapter.setData(arrayList);
                }
            }
        }
    }

    /**
     * Shows nothing and only logs an error when the application has no activity to attach a dialog
     * to.
     */
    public static void showDialog(Types.SWerewolfUserNewWinPrizeInfo mWinPrizeInfo) {
        Activity act = MakeFriendsApplication.instance().getActivityForDialog();
        if (act != null) {
            WerewolfRewardDialog dialog = new WerewolfRewardDialog(act);
            // Assigned before show(), because show() triggers onCreate, which reads it in
            // updateView.
            dialog.mWinPrizeInfo = mWinPrizeInfo;
            dialog.show();
            return;
        }
        LogFacade.error(TAG, "[showDialog] null act");
    }

    @OnClick({R.id.close, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_skip:
                // Clears the manager's queue before dismiss, which then asks the manager for its
                // first dialog.
                GameDialogManager.instance().clearAll();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        GameDialogManager.instance().showFirstDialog();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onUpdateCount() {
        int i = 0;
        if (this.countTv != null && this.skipTv != null) {
            int size = GameDialogManager.instance().size();
            this.countTv.setVisibility(size >= 2 ? 0 : 8);
            TextView textView = this.skipTv;
            if (size >= 2) {
                i = 0;
            } else {
                i = 8;
            }
            textView.setVisibility(i);
            this.countTv.setText(String.format(Locale.getDefault(), "剩余%d条信息", new Object[]{Integer.valueOf(size)}));
        }
    }
}
