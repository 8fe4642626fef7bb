/*
 * Runs the chest screen. It shows the white and purple crystal counts, a banner, recharge offers
 * and a button to claim white crystals with a countdown. onCreate wires the views and registers
 * the activity with NotificationCenter. onResume then fills every view from PersonModel. The
 * callback methods re-render parts of the screen when timer ticks, claim results, charge results,
 * discount lists or a login arrive. A recharge runs in this order: item click, payment-type
 * dialog, PersonModel.sendCharge, onSendCharge opening a payment page, and finally
 * onChargeSuccess, onChargeFail or onChargeCancel.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.person.adapter.PersonRechargeGridViewAdapter;
import com.duowan.makefriends.person.adapter.PersonRechargeListViewAdapter;
import com.duowan.makefriends.person.callback.ChestCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonGetWhiteCrystalSuccessDialog;
import com.duowan.makefriends.person.dialog.PersonSelectRechargeDialog;
import com.duowan.makefriends.person.layout.PersonCrystalCountLayout;
import com.duowan.makefriends.person.layout.PersonWhiteCrystalTimerLayout;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Implements BaseDialog.PauseAble through the pause flag, which onResume and onPause keep up to
 * date.
 */
public class PersonChestActivity extends MakeFriendsActivity implements ChestCallback,
        PersonCallBack.OnSendChargeListener, PersonCallBack.OnChargeResultListener,
        PersonCallBack.OnQueryDiscountListListener, BaseDialog.PauseAble {
    private PersonModel mPersonModel;
    private ImageView mHeadImageView;
    private ScrollView mPersonChestScrollView;
    private PersonCrystalCountLayout mCrystalCountLayout;
    private ListView mRechargeListView;
    private GridView mRechargeGridView;
    private View rechargeLineView;
    private Button mGetCrystalButton;
    private TextView mAvailableWhiteCrystalCountTextView;
    private PersonWhiteCrystalTimerLayout mPersonWhiteCrystalTimerLayout;
    private PersonRechargeListViewAdapter giftListAdapter;
    private PersonRechargeGridViewAdapter giftGridAdapter;
    /**
     * Holds the most recently shown recharge dialog so that onPause can dismiss it; each item
     * click replaces it with a new instance.
     */
    private PersonSelectRechargeDialog dialog;
    /**
     * False between onResume and onPause, true after onPause; it starts false before the first
     * onResume.
     */
    private boolean pause;

    /**
     * Starts the screen with a plain intent that carries no extras or flags.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, PersonChestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.person_activity_chest);
        MFTitle titleLayout = (MFTitle) findViewById(R.id.layout_title);
        titleLayout.setTitle(R.string.person_my_chest);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 我的背包按钮
        titleLayout.setRightTextBtn(R.string.person_my_package, R.color.main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnim(PersonPackageActivity.class);
            }
        });
        mHeadImageView = (ImageView) findViewById(R.id.personActivityChestHeadImageView);
        mHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the model at click time, so a banner change after onResume
                // is still honoured.
                WebActivity.navigateFrom(PersonChestActivity.this,
                        mPersonModel.getChestBannerClickUrl(), R.string.webview);
            }
        });
        mPersonChestScrollView = (ScrollView) findViewById(R.id.personChestScrollView);

        mCrystalCountLayout = (PersonCrystalCountLayout) findViewById(R.id.personActivityChestCrystalCountLayout);
        mCrystalCountLayout.findViewById(R.id.personLayoutWhiteCrystalRelativeLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 白水晶计时按钮
                        startActivityWithAnim(PersonGetWhiteCrystalTimingActivity.class);
                    }
                });

        mCrystalCountLayout.findViewById(R.id.personLayoutPurpleCrystalRelativeLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 充值按钮
                        startActivityWithAnim(PersonRechargeActivity.class);
                    }
                });

        // 更多充值按钮
        findViewById(R.id.personActivityChestMoreRechargeLinearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityWithAnim(PersonRechargeActivity.class);
                    }
                });
        // 更多活动按钮
        findViewById(R.id.personActivityChestMoreActLinearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityWithAnim(PersonActActivity.class);
                    }
                });
        mRechargeListView = (ListView) findViewById(R.id.personActivityChestRechargeListView);
        mRechargeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no network the click does nothing and no message is shown; the same holds
                // for the grid and the claim button.
                if (NetworkUtils.isNetworkAvailable(PersonChestActivity.this)) {
                    showSelectRechargeTypeDialog(giftListAdapter.getItem(position));
                }
            }
        });
        // Both adapters start empty and get their items only from setRechargeItems, on resume or
        // when a discount list arrives.
        giftListAdapter = new PersonRechargeListViewAdapter(this, getLayoutInflater());
        mRechargeListView.setAdapter(giftListAdapter);

        rechargeLineView = findViewById(R.id.view_recharge_line);

        mRechargeGridView = (GridView) findViewById(R.id.personActivityChestRechargeGridView);
        mRechargeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtils.isNetworkAvailable(PersonChestActivity.this)) {
                    showSelectRechargeTypeDialog(giftGridAdapter.getItem(position));
                }
            }
        });
        giftGridAdapter = new PersonRechargeGridViewAdapter(this, getLayoutInflater());
        mRechargeGridView.setAdapter(giftGridAdapter);
        mGetCrystalButton = (Button) findViewById(R.id.personActivityChestGetCrystalButton);
        mGetCrystalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 发送请求领取白水晶
                if (NetworkUtils.isNetworkAvailable(PersonChestActivity.this)) {
                    // The outcome comes back through onGetWhiteCrystal, which shows the success
                    // dialog or a failure toast.
                    mPersonModel.sendGetWhiteCrystal();
                }
            }
        });

        mAvailableWhiteCrystalCountTextView = (TextView) findViewById(R.id.personChestActivityAvailableWhiteCrystalCountTextView);

        mPersonWhiteCrystalTimerLayout = (PersonWhiteCrystalTimerLayout) findViewById(R.id.personActivityChestWhiteCrystalTimerLayout);
        // Registration lasts from here until onDestroy, not just while the screen is resumed.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * White crystal count is passed first, purple second.
     */
    private void setCrystalCountTextView() {
        mCrystalCountLayout.setCrystalCountTextView(mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal),
                mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal));
    }

    /**
     * A null or empty URL hides the banner completely.
     */
    private void setHeadImageView(String url) {
        if (url != null && url.length() > 0) {
            // 根据屏幕大小等比缩放图片大小，图片宽高比8：3
            Image.load(url, mHeadImageView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadImageView.getLayoutParams();
            layoutParams.width = MakeFriendsApplication.instance().screenWidth();
            // Dividing before multiplying truncates: a 1085 px wide screen gives 1085 / 8 = 135,
            // then 135 * 3 = 405 px.
            layoutParams.height = MakeFriendsApplication.instance().screenWidth() / 8 * 3;
            mHeadImageView.setLayoutParams(layoutParams);
            mHeadImageView.setVisibility(View.VISIBLE);
        } else {
            mHeadImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each recharge view a fixed height that holds all its rows, e.g. two list items at a 48
     * px row height give 96 px. Both casts require the views' parent to be a LinearLayout.
     */
    private void setRechargeViewSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRechargeListView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.person_recharge_list_item_height)
                * giftListAdapter.getCount();
        mRechargeListView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mRechargeGridView.getLayoutParams();
        // Two grid items per row, so 4 items give 2 item heights. An odd count rounds up to a
        // whole row, e.g. 3 items give 2 item heights.
        layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.person_recharge_item_height)
                * ((giftGridAdapter.getCount() + 1) / 2);
        // With no bonus items the grid moves up to the top and the divider line is hidden.
        if (giftListAdapter.getCount() == 0) {
            layoutParams1.topMargin = 0;
            rechargeLineView.setVisibility(View.GONE);
        } else {
            rechargeLineView.setVisibility(View.VISIBLE);
        }
        mRechargeGridView.setLayoutParams(layoutParams1);
    }

    // 设置领取白水晶按钮状态
    private void setGetCrystalButtonState(boolean enable) {
        // The enabled state, background and label are always set together, so the button never
        // looks tappable while it is disabled.
        mGetCrystalButton.setEnabled(enable);
        if (enable) {
            mGetCrystalButton.setBackgroundResource(R.drawable.person_get_white_crystal_selector);
            mGetCrystalButton.setText(R.string.person_get_white_crystal_now);
        } else {
            mGetCrystalButton.setBackgroundResource(R.drawable.person_bg_btn_get_crystal_disabled);
            mGetCrystalButton.setText(R.string.person_get_white_crystal_later);
        }
    }

    // 可领取的白水晶个数
    private void setAvailableWhiteCrystalCountTextView() {
        // The label is the prefix string followed by the model's next bonus count, e.g. prefix
        // plus "5".
        mAvailableWhiteCrystalCountTextView.setText(getString(R.string.person_crystal_count_prefix) +
                String.valueOf(mPersonModel.getChestNextBonusCount()));
    }

    /**
     * Splits the offers into the list, which holds items with bonus gifts, and the grid, which
     * holds plain items. Example: input [A(bonus), B, C, D(bonus), E] fills the list with [A, D]
     * and leaves the grid empty; [A(bonus), B, C, D] gives list [A] and grid [B, C]. Null entries
     * are skipped. A null or empty input returns early and leaves the previous items on screen.
     */
    private void setRechargeItems(List<Types.SPropDiscountInfo> discountInfos) {
        // 最多展示 2 个有赠品的item,其余用无赠品的item补足到 4 个位置
        List<Types.SPropDiscountInfo> listDiscountInfos = new ArrayList<Types.SPropDiscountInfo>();
        List<Types.SPropDiscountInfo> gridDiscountInfos = new ArrayList<Types.SPropDiscountInfo>();
        if (discountInfos != null && discountInfos.size() > 0) {
            int bonusCount = 0;
            for (Types.SPropDiscountInfo discountInfo : discountInfos) {
                if (bonusCount == 2) {
                    break;
                }
                if (bonusCount < 2 && discountInfo != null && discountInfo.bonusGifts != null
                        && discountInfo.bonusGifts.size() > 0) {
                    bonusCount++;
                    listDiscountInfos.add(discountInfo);
                }
            }
            int commonCount = 0;
            // Each bonus item takes the space of two plain items: 0 bonus items allow 4 plain
            // ones, 1 allows 2, and 2 allow none.
            if (bonusCount == 0) {
                commonCount = 4;
            } else if (bonusCount == 1) {
                commonCount = 2;
            }
            if (commonCount > 0) {
                int index = 0;
                for (Types.SPropDiscountInfo discountInfo : discountInfos) {
                    if (index == commonCount) {
                        break;
                    }
                    if (index < commonCount && discountInfo != null &&
                            (discountInfo.bonusGifts == null || discountInfo.bonusGifts.size() == 0)) {
                        index++;
                        gridDiscountInfos.add(discountInfo);
                    }
                }
            }
            // The sizes are recomputed after the items are set, because setRechargeViewSize reads
            // the adapter counts.
            giftListAdapter.setItems(listDiscountInfos);
            giftGridAdapter.setItems(gridDiscountInfos);
            setRechargeViewSize();
        }
    }

    // 初始化数据
    private void init() {
        setCrystalCountTextView();
        // 初始化白水晶领取计时按钮
        int delta = mPersonModel.getChestDelta();
        if (delta > 0) {
            // 可领取倒计时处理
            mPersonModel.startGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
        } else if (delta == 0) {
            // 立即领取处理
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(true);
            mPersonWhiteCrystalTimerLayout.updateTimerText(0, 0, 0);
        } else {
            // 领取完毕处理
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
            // Must come after setGetCrystalButtonState(false), which would otherwise overwrite
            // this label with the "later" text.
            mGetCrystalButton.setText(R.string.person_get_white_crystal_complete);
            mPersonWhiteCrystalTimerLayout.updateTimerText(0, 0, 0);
        }
    }

    /**
     * 显示选择充值方式dialog
     */
    private void showSelectRechargeTypeDialog(final Types.SPropDiscountInfo discountInfo) {
        // Returns without showing anything when the item is null or the activity is paused or
        // stopped, e.g. a click handled just after onPause.
        if (discountInfo == null || getActivityState() == VLActivity.ActivityState.ActivityPaused
                || getActivityState() == VLActivity.ActivityState.ActivityStopped) {
            return;
        }
        dialog = new PersonSelectRechargeDialog();
        dialog.setSelectRechargeTypeListener(new PersonSelectRechargeDialog.OnSelectRechargeTypeListener() {
            @Override
            public void onSelectRechargeType(Types.TPaymentType type) {
                // Only the EPaymentTypeZhiFuBao and EPaymentTypeUnionPay types send a charge; any
                // other selection is ignored. The network is checked again because time has passed
                // while the dialog was open.
                if ((type == Types.TPaymentType.EPaymentTypeZhiFuBao || type ==
                        Types.TPaymentType.EPaymentTypeUnionPay) && NetworkUtils.isNetworkAvailable(PersonChestActivity
                        .this)) {
                    mPersonModel.sendCharge(type, discountInfo);
                }
            }
        });
        // The server's answer to the charge arrives in onSendCharge.
        dialog.show(this);
    }

    /**
     * 打开下一个Activity
     */
    private void startActivityWithAnim(Class<? extends Activity> newActivityClass) {
        // Despite the method's name, no transition animation is set here; the activity is started
        // with a plain intent.
        Intent intent = new Intent(this, newActivityClass);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before anything else so that isPaused reports false while the views are being
        // refreshed.
        pause = false;
        setHeadImageView(mPersonModel.getChestBannerImageUrl());
        setAvailableWhiteCrystalCountTextView();
        // The whole screen is re-read from the model on every resume, so balances changed on the
        // recharge or timing screens appear on return.
        init();
        setRechargeItems(mPersonModel.getRechargeItems());
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
        // The field is not cleared, so a later pause dismisses the same old dialog again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Stops the countdown together with unregistering, since no view will be left to update.
        mPersonModel.stopGetWhiteCrystalTimer();
        super.onDestroy();
    }

    @Override
    public boolean isPaused() {
        return pause;
    }

    @Override
    public void onTime(int hour, int minute, int second) {
        // When the countdown hits exactly zero, or any part is negative, init re-reads the delta
        // and switches the button state. Example: (0, 0, 0) runs init and then shows 00:00:00; (0,
        // -1, 5) runs init, shows zeros and refreshes the available count.
        if ((hour == 0 && minute == 0 && second == 0) || hour < 0 || minute < 0 || second < 0) {
            init();
        }
        if (hour >= 0 && minute >= 0 && second >= 0) {
            mPersonWhiteCrystalTimerLayout.updateTimerText(hour, minute, second);
        } else {
            mPersonWhiteCrystalTimerLayout.updateTimerText(0, 0, 0);
            setAvailableWhiteCrystalCountTextView();
        }
    }

    @Override
    public void onGetWhiteCrystal(boolean success, int addMoney) {
        // 展示领取白水晶成功页面以及提示文字
        if (success) {
            PersonGetWhiteCrystalSuccessDialog dialog = new PersonGetWhiteCrystalSuccessDialog();
            Bundle bundle = new Bundle();
            // The claimed amount is handed to the success dialog under the key
            // "white_crystal_count".
            bundle.putInt("white_crystal_count", addMoney);
            dialog.setArguments(bundle);
            dialog.show(this);
            // The count and button state are refreshed after a successful claim, because the claim
            // changes the model's delta.
            setAvailableWhiteCrystalCountTextView();
            init();
        } else {
            MFToast.makeText(this, 2, getString(R.string.person_get_white_crystal_fail), 2000).show();
        }
    }

    @Override
    public void onSendCharge(int res, final Types.TPaymentType type, String msg, final String url) {
        // A res of 1 takes the success path; for any other value the server message is shown, or
        // the generic failure text when that message is null or empty.
        if (res == 1) {
            if (type == Types.TPaymentType.EPaymentTypeZhiFuBao) {
                // For EPaymentTypeZhiFuBao the returned URL is opened inside PayActivity.
                PayActivity.startActivity(this, url);
            } else if (type == Types.TPaymentType.EPaymentTypeUnionPay) {
                Intent intent = new Intent();
                // This string equals Intent.ACTION_VIEW, so the UnionPay URL is handed to
                // whichever app handles that URI, usually a browser.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                // A success result with any other payment type is still reported to the user as a
                // failed recharge.
                MFToast.makeText(this, 2, getString(R.string.recharge_fail), 2000).show();
            }
        } else {
            if (StringUtils.isNullOrEmpty(msg)) {
                MFToast.makeText(this, 2, getString(R.string.recharge_fail), 2000).show();
            } else {
                MFToast.makeText(this, 2, msg, 2000).show();
            }
        }
    }

    @Override
    public void onChargeSuccess() {
        MFToast.makeText(this, 1, getString(R.string.recharge_success), 2000).show();
        // Only the crystal counts are refreshed here; the recharge offers stay as they are.
        setCrystalCountTextView();
    }

    @Override
    public void onChargeFail() {
        MFToast.makeText(this, 2, getString(R.string.recharge_fail), 2000).show();
    }

    @Override
    public void onChargeCancel() {
        MFToast.makeText(this, 0, getString(R.string.recharge_cancel), 2000).show();
    }

    @Override
    public void onQueryDiscountList(List<Types.SPropDiscountInfo> discountInfos) {
        // Runs the same selection rules as onResume, so a null or empty list keeps the offers
        // already shown.
        setRechargeItems(discountInfos);
    }

    @Override
    public void onBoxLogin() {
        // After a login the claim state and the available count are read again, because they may
        // differ from what was shown.
        init();
        setAvailableWhiteCrystalCountTextView();
    }
}
