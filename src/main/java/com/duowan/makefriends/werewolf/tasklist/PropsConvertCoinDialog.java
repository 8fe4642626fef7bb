/*
 * A non-cancelable dialog that lists out-of-date props and lets the user exchange them for coins
 * in two steps. The first press of the main button disables it and sends an exchange request to
 * the user model. The reply arrives through onExchangeOutDateItemGet. On success the list is
 * swapped for the coin result, the button is re-enabled and isComplete is set, so the next press
 * dismisses. On failure a toast is shown and the dialog dismisses. onCreate registers the dialog
 * with NotificationCenter and dismiss removes it.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.ConvertData;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.ConvertHolder;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

public class PropsConvertCoinDialog extends SafeDialog implements IWWUserCallback.IExchangeOutDateItem {

    private static final String TAG = "PropsConvertCoinDialog";

    /**
     * Switches the main button from sending the exchange request to closing the dialog; set only
     * by convertComplete.
     */
    boolean isComplete = false;
    List<ConvertData> mDataList;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;

    @BindView(R.id.ww_dialog_convert_card_list)
    RecyclerView mlist;
    @BindView(R.id.ww_dialog_prop_result_layout)
    View mResultView;
    @BindView(R.id.ww_dialog_prop_result_coin)
    TextView mResultCoinView;
    @BindView(R.id.ww_dialog_convert_main_btn)
    TextView mMainBtn;
    @BindView(R.id.ww_dialog_convert_coin_close)
    ImageView mCloseView;

    public static void showDialog(Context context, List<ConvertData> mDataList) {
        // A null context or list shows nothing, so the dialog opened this way always has a
        // non-null list.
        if (context == null || mDataList == null) {
            return;
        }
        PropsConvertCoinDialog propsConvertDialog = new PropsConvertCoinDialog(context,mDataList);
        propsConvertDialog.show();
    }

    public PropsConvertCoinDialog(@NonNull Context context) {
        super(context);
    }

    public PropsConvertCoinDialog(@NonNull Context context, List<ConvertData> mDataList) {
        super(context);
        this.mDataList = mDataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the platform throws, so initDialog
        // runs first.
        initDialog();
        setContentView(R.layout.ww_dialog_prop_convert_coin);
        // Binding must come before initView, which uses mlist through the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
        LogFacade.info(TAG,"PropsConvertCoinDialog is showing, data:%s", JsonHelper.toJson(mDataList));
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside touches cannot close it, so the dialog ends only through the main
        // button or a failed exchange.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBaseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        mBaseRecyclerAdapter.registerHolder(ConvertHolder.class,R.layout.ww_convert_items_list);
        mlist.setLayoutManager(layoutManager);
        mlist.setAdapter(mBaseRecyclerAdapter);
        mBaseRecyclerAdapter.setData(mDataList);
    }

    private void initEvent() {
        mMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on every press so a second tap cannot send a duplicate request. Only a
                // successful reply re-enables it; a failure dismisses the dialog instead.
                mMainBtn.setEnabled(false);
                if(isComplete) {
                    dismiss();
                } else {
                    WerewolfModel.instance.userModel().sendExchangeOutOfDateItemReq();
                }
            }
        });
    }

    private void initData() {
        // A null list can reach here only through the single-argument constructor, since
        // showDialog filters null.
        if(mDataList == null) {
            dismiss();
        }
    }

    private void convertComplete() {
        mMainBtn.setEnabled(true);
        // Hides the prop list and shows the result layout in its place, whose coin text
        // onExchangeOutDateItemGet fills after this call.
        mlist.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mMainBtn.setText("我知道了");
        isComplete = true;
    }

    @OnClick(R.id.ww_dialog_convert_coin_close)
    public void closeDialog() {
    }

    @Override
    public void dismiss() {
        // Unregistering here covers every path out of the dialog, since each of them calls
        // dismiss.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.dismiss();
    }

    @Override
    public void onExchangeOutDateItemGet(Types.TRoomResultType result, int happyCoinCount) {
        LogFacade.info(TAG,"onExchangeOutDateItemGet result:" + result + ", happyCoinCount:" + happyCoinCount);
        // Any result other than kRoomResultTypeOk counts as failure. For example, an OK result
        // with happyCoinCount 30 puts 30 into the ww_prop_out_time_coin format string.
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            convertComplete();
            mResultCoinView.setText(MakeFriendsApplication.getContext().
                            getString(R.string.ww_prop_out_time_coin,happyCoinCount));
        } else {
            ToastUtil.show("兑换失败");
            dismiss();
        }
    }
}
