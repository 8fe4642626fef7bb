/*
 * Recharge center that lists discount items from PersonModel. Items with bonus gifts go to a list
 * view and the rest go to a two-column grid, and both views are sized to their content so the
 * enclosing scroll view scrolls instead. Tapping an item while online opens a dialog to choose a
 * payment type. Picking EPaymentTypeZhiFuBao or EPaymentTypeUnionPay calls sendCharge, and
 * onSendCharge opens the returned URL. The observer lives from onCreate to onDestroy, so charge
 * results and discount lists are handled even while paused. The pause flag is reported through
 * isPaused.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.person.adapter.PersonRechargeGridViewAdapter;
import com.duowan.makefriends.person.adapter.PersonRechargeListViewAdapter;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonSelectRechargeDialog;
import com.duowan.makefriends.person.layout.PersonCrystalCountLayout;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 个人中心-充值中心界面
 */
public class PersonRechargeActivity extends MakeFriendsActivity implements PersonCallBack.OnSendChargeListener, PersonCallBack.OnChargeResultListener, PersonCallBack.OnQueryDiscountListListener, BaseDialog.PauseAble{
    private PersonModel mPersonModel;
    private PersonCrystalCountLayout mCrystalCountLayout;
    private ListView mRechargeListView;
    private GridView mRechargeGridView;
    private PersonRechargeListViewAdapter giftListAdapter;
    private PersonRechargeGridViewAdapter giftGridAdapter;
    /**
     * Set false in onResume and true in onPause, and returned by isPaused.
     */
    private boolean pause;

    /**
     * Holds only the most recently opened dialog. onPause dismisses it.
     */
    private PersonSelectRechargeDialog dialog;

    private View rechargeLineView;

    public static void navigateForm(Context context) {
        Intent intent = new Intent(context, PersonRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.person_activity_recharge);
        MFTitle titleLayout = (MFTitle) findViewById(R.id.personActivityRechargeTitleLayout);
        titleLayout.setTitle(R.string.person_recharge_center);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCrystalCountLayout = (PersonCrystalCountLayout) findViewById(R.id.personActivityRechargeCrystalCountLayout);
        mCrystalCountLayout.hideCrystalCountIndicatorImageView();

        mRechargeListView = (ListView)findViewById(R.id.personActivityRechargeListView);
        mRechargeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtils.isNetworkAvailable(PersonRechargeActivity.this))
                    showSelectRechargeTypeDialog(giftListAdapter.getItem(position));
            }
        });
        giftListAdapter = new PersonRechargeListViewAdapter(this, getLayoutInflater());
        mRechargeListView.setAdapter(giftListAdapter);

        rechargeLineView = findViewById(R.id.view_recharge_line);
        mRechargeGridView = (GridView) findViewById(R.id.personActivityRechargeGridView);
        mRechargeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtils.isNetworkAvailable(PersonRechargeActivity.this))
                    showSelectRechargeTypeDialog(giftGridAdapter.getItem(position));
            }
        });
        giftGridAdapter = new PersonRechargeGridViewAdapter(this, getLayoutInflater());
        mRechargeGridView.setAdapter(giftGridAdapter);
        // Registered here rather than in onResume, and removed only in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void setCrystalCountTextView() {
        mCrystalCountLayout.setCrystalCountTextView(mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal), mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal));
    }

    private void setRechargeViewSize() {
        //根据数据项设置ListView/GridView高度,让ListView/GridView不能滚动,让ScrollView滚动
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRechargeListView.getLayoutParams();
        // The height is the item height times the item count, so the list never scrolls itself.
        // For example, 3 items at 120px give 360px.
        params.height = getResources().getDimensionPixelSize(R.dimen.person_recharge_list_item_height) * giftListAdapter.getCount();
        mRechargeListView.setLayoutParams(params);

        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) mRechargeGridView.getLayoutParams();
        // The grid has two items per row. For example, 5 or 6 items at 100px give 100 * 3 = 300px.
        gridParams.height = getResources().getDimensionPixelSize(R.dimen.person_recharge_item_height) * ((giftGridAdapter.getCount() + 1) / 2);
        // With no bonus items the list has zero height. The grid's top margin is removed and the
        // divider hidden, so the grid sits directly under the balances.
        if(giftListAdapter.getCount() == 0){
            gridParams.topMargin = 0;
            rechargeLineView.setVisibility(View.GONE);
        }
        else{
            rechargeLineView.setVisibility(View.VISIBLE);
        }
        mRechargeGridView.setLayoutParams(gridParams);
    }

    /**
     * Splits items by whether they carry bonus gifts, and skips null entries. For example, [A with
     * 2 bonus gifts, B with none, null] gives list [A] and grid [B].
     */
    private void setRechargeItems(List<Types.SPropDiscountInfo> items) {
        List<Types.SPropDiscountInfo> listItems = new ArrayList<Types.SPropDiscountInfo>();
        List<Types.SPropDiscountInfo> gridItems = new ArrayList<Types.SPropDiscountInfo>();
        // A null or empty input returns without touching the adapters or sizes, so the previously
        // shown items remain.
        if (items != null && items.size() > 0) {
            for (Types.SPropDiscountInfo item : items) {
                if (item != null) {
                    if (item.bonusGifts != null && item.bonusGifts.size() > 0)
                        listItems.add(item);
                    else
                        gridItems.add(item);
                }
            }
            giftListAdapter.setItems(listItems);
            giftGridAdapter.setItems(gridItems);
            setRechargeViewSize();
        }
    }

    private void showSelectRechargeTypeDialog(final Types.SPropDiscountInfo item) {
        // A null item returns without opening a dialog.
        if (item == null) return;
        dialog = new PersonSelectRechargeDialog();
        dialog.setSelectRechargeTypeListener(new PersonSelectRechargeDialog.OnSelectRechargeTypeListener() {
            @Override
            public void onSelectRechargeType(Types.TPaymentType rechargeType) {
                // Payment types other than these two are ignored. The network is checked again
                // here because time may pass between opening the dialog and choosing a type.
                if ((rechargeType == Types.TPaymentType.EPaymentTypeZhiFuBao || rechargeType == Types.TPaymentType.EPaymentTypeUnionPay) && NetworkUtils.isNetworkAvailable(PersonRechargeActivity.this)) {
                    mPersonModel.sendCharge(rechargeType, item);
                }
            };
        });
        dialog.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.pause = false;
        setCrystalCountTextView();
        // The items are re-read from the model on every resume, and the same split runs as for
        // onQueryDiscountList.
        setRechargeItems(mPersonModel.getRechargeItems());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.pause = true;
        // The dialog is dismissed on pause, so a stale selection cannot be made after returning.
        if (dialog != null) dialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public boolean isPaused(){
        return pause;
    }


    @Override
    public void onSendCharge(int res, Types.TPaymentType paytype, String msg, String url) {
        // A res of 1 means the charge was created and url holds the payment page.
        // EPaymentTypeZhiFuBao opens it in PayActivity, and EPaymentTypeUnionPay hands it to
        // whatever app handles an ACTION_VIEW of that URL. Any other type shows the generic
        // failure toast.
        if (res == 1) {
            if (paytype == Types.TPaymentType.EPaymentTypeZhiFuBao){
                PayActivity.startActivity(PersonRechargeActivity.this, url);
            }

            else if (paytype == Types.TPaymentType.EPaymentTypeUnionPay) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }

            else {
                MFToast.makeText(PersonRechargeActivity.this, 2, getString(R.string.recharge_fail), 2000).show();
            }
        } else if (StringUtils.isNullOrEmpty(msg)) {
            MFToast.makeText(PersonRechargeActivity.this, 2, getString(R.string.recharge_fail), 2000).show();
        } else {
            MFToast.makeText(PersonRechargeActivity.this, 2, msg, 2000).show();
        }
    }

    @Override
    public void onChargeSuccess() {
        MFToast.makeText(PersonRechargeActivity.this, 1, getString(R.string.recharge_success), 2000).show();
        // Only a successful charge refreshes the balances. Failure and cancel just show a toast.
        setCrystalCountTextView();
    }

    @Override
    public void onChargeFail() {
        MFToast.makeText(PersonRechargeActivity.this, 2, getString(R.string.recharge_fail), 2000).show();
    }

    @Override
    public void onChargeCancel() {
        MFToast.makeText(PersonRechargeActivity.this, 0, getString(R.string.recharge_cancel), 2000).show();
    }

    @Override
    public void onQueryDiscountList(List<Types.SPropDiscountInfo> discountInfos) {
        // A newly delivered discount list goes through the same split and resize as the list read
        // in onResume.
        setRechargeItems(discountInfos);
    }
}
