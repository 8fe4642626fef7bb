/*
 * Shows a gift-sending panel for an engagement activity. The user picks a gift in the embedded
 * pager, a recipient from a popup list (the host or one of eight guest entries) and an amount from
 * presets or typed input, then presses send. The selections are held in mSelectedPerson and
 * mSelectedAmount, and updateSelectedPerson and updateSelectedAmount keep them valid. show stores
 * the host uid that sendSelectedGift later checks against EngagementModel's current activity info.
 * A send reply is either a final consume result or payment-confirm data; confirm data opens a
 * choice dialog whose confirm calls route their reply back into the same handler.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.engagement.data.GiftPayConfirmData;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.person.PersonChestActivity;
import com.duowan.makefriends.person.PersonGetWhiteCrystalTimingActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.PersonRechargeActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.sdk.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativemap.java.Types;

public class GiftMainPager extends LinearLayout {

    private TextView mWhiteCrystal;
    private TextView mPurpleCrystal;
    private TextView mGiftAmount;
    private PopupWindow mAmountListPopup;
    private GiftTargetAdapter mPersonAdapter;
    private PopupWindow mPersonListPopup;
    private TextView mGiftPerson;
    private Button mGiftSend;
    private GiftViewPager mGiftViewPager;
    private ViewAnimator mViewAnimator;
    private EditText mAmountInput;
    private View mBottomBar;
    /**
     * Posts to the main looper so the delayed keyboard request runs on the UI thread whatever
     * thread builds the view.
     */
    private final Handler mMainHandler;
    /**
     * Kept as one instance so hideAmountInput can cancel a keyboard request that is still pending.
     */
    private final Runnable mShowKeyboardRunnable;

    /**
     * Always within 1..MAX_GIFT_AMOUNT, because it is only assigned after clamping in
     * updateSelectedAmount.
     */
    private int mSelectedAmount = 1;
    /**
     * Index into GiftTargetAdapter: 0 is the host, and 1..8 map to guest seat positions 0..7 in
     * sendSelectedGift.
     */
    private int mSelectedPerson = 0;
    /**
     * Stays 0 until show is called, and sendSelectedGift treats 0 as "activity not started".
     */
    private long mCompereUid;

    /**
     * Upper clamp for every selected amount, equal to the largest preset in AmountAdapter.
     */
    private static final int MAX_GIFT_AMOUNT = 1314;

    public GiftMainPager(Context context) {
        this(context, null);
    }

    public GiftMainPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.engagement_gift_main, this, true);
        // initView must run before initListener, since the listeners attach to the views it looks
        // up. The handler and runnable are only touched later, on clicks.
        initView();
        initListener();
        mMainHandler = new Handler(Looper.getMainLooper());
        mShowKeyboardRunnable = new Runnable() {
            @Override
            public void run() {
                ImeUtil.showIME(mAmountInput);
            }
        };
        // Needs mPersonAdapter from initView; it selects the host entry and the amount 1 as
        // defaults.
        updateSelectedPerson(0);
        updateSelectedAmount(1);
        refreshCrystalsCount();
    }

    /**
     * Reads both balances from PersonModel on each call, so it shows current counts after a send
     * or a recharge.
     */
    public void refreshCrystalsCount() {
        PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
        mWhiteCrystal.setText(
                getResources().getString(
                        R.string.engagement_white_crystal_format,
                        personModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal)));
        mPurpleCrystal.setText(
                getResources().getString(
                        R.string.engagement_purple_crystal_format,
                        personModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal)));
    }

    /**
     * INVISIBLE keeps the panel's layout space, unlike GONE.
     */
    private void hide() {
        setVisibility(INVISIBLE);
    }

    private void initView() {
        mWhiteCrystal = (TextView)findViewById(R.id.engagement_gift_main_white_crystal_text);
        mPurpleCrystal = (TextView)findViewById(R.id.engagement_gift_main_purple_crystal_text);
        mGiftAmount = (TextView)findViewById(R.id.engagement_gift_main_count_text);
        mPersonAdapter = new GiftTargetAdapter(getContext());
        mGiftPerson = (TextView)findViewById(R.id.engagement_gift_main_person_text);
        mGiftSend = (Button)findViewById(R.id.engagement_gift_main_send);
        mGiftViewPager = (GiftViewPager)findViewById(R.id.engagement_gift_main_giftViewPager);
        mViewAnimator = (ViewAnimator) findViewById(R.id.engagement_gift_main_animator);
        mAmountInput = (EditText) findViewById(R.id.engagement_gift_main_input_edit);
        mBottomBar = findViewById(R.id.engagement_gift_main_bottom_bar);
    }

    private void initListener() {
        mGiftSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result keeps the panel open so the user can fix the selection. This
                // happens only when no gift is chosen or the guest seat is empty.
                if (sendSelectedGift()) {
                    hide();
                }
            }
        });

        findViewById(R.id.engagement_gift_main_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        mGiftAmount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A popup cannot be shown without a window token, so clicks made before the view
                // is attached are ignored.
                if (getWindowToken() != null) {
                    showAmountList();
                }
            }
        });

        mGiftPerson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getWindowToken() != null) {
                    showPersonList();
                }
            }
        });

        findViewById(R.id.engagement_gift_main_white_crystal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A state of 0 is treated as not logged in: the join status is recorded and the
                // user goes to login instead of the crystal page.
                if (PreLoginModel.getState() == 0) {
                    getModel(PreLoginModel.class).setJoinStatus(2);
                    LoginActivity.navigateForm(v.getContext());
                } else {
                    PersonGetWhiteCrystalTimingActivity.navigateFrom(v.getContext());
                }
            }
        });

        findViewById(R.id.engagement_gift_main_purple_crystal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreLoginModel.getState() == 0) {
                    getModel(PreLoginModel.class).setJoinStatus(2);
                    LoginActivity.navigateForm(v.getContext());
                } else {
                    PersonChestActivity.navigateFrom(v.getContext());
                }
            }
        });

        findViewById(R.id.engagement_gift_main_input_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAmountInput();
            }
        });

        findViewById(R.id.engagement_gift_main_input_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parse failures are mapped by length. An empty field (size 0) gives 1, while a
                // digit string too long for an int, such as "99999999999" (size 11), throws and
                // gives MAX_GIFT_AMOUNT.
                hideAmountInput();
                int amount;
                try {
                    amount = Integer.parseInt(mAmountInput.getText().toString());
                } catch (NumberFormatException e) {
                    if (FP.size(mAmountInput.getText().toString()) < 4) {
                        amount = 1;
                    } else {
                        amount = MAX_GIFT_AMOUNT;
                    }
                }
                // The min here and the clamp in updateSelectedAmount bound the result: 5000
                // becomes 1314, and 0 or a negative value becomes 1.
                updateSelectedAmount(Math.min(amount, MAX_GIFT_AMOUNT));
            }
        });
    }

    /**
     * Builds the popup lazily once and reuses it. Later calls only recompute the position and show
     * it again.
     */
    private void showPersonList() {
        if (mPersonListPopup == null) {
            ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.engagement_gift_listview, null, false);
            listView.setAdapter(mPersonAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    updateSelectedPerson(position);
                    // The field is assigned before any item can be clicked, so the listener can
                    // dismiss through it.
                    mPersonListPopup.dismiss();
                }
            });
            mPersonListPopup = new PopupWindow(listView);
            mPersonListPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mPersonListPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.engagement_gift_person_list_width));
            mPersonListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPersonListPopup.setOutsideTouchable(true);
            // Focusable plus outside-touchable lets a tap outside the list dismiss the popup.
            mPersonListPopup.setFocusable(true);
        }
        // Centers the popup under the person label. For a 200 px label and a 120 px popup, x =
        // (200 - 120) / 2 = 40, plus the label's left edge.
        int x = (mGiftPerson.getWidth() - mPersonListPopup.getWidth()) / 2;
        x += mGiftPerson.getLeft();
        // With Gravity.BOTTOM the y offset is measured up from the window bottom, so the list
        // opens 3 px above the bottom bar.
        int y = mBottomBar.getHeight() + 3;
        // Exceptions from showAtLocation are logged rather than thrown, so a failed show only
        // leaves the popup hidden.
        try {
            mPersonListPopup.showAtLocation(mBottomBar, Gravity.BOTTOM | Gravity.LEFT, x, y);
        } catch (Exception e) {
            MLog.error("Gift", e.toString());
        }
    }

    private void showAmountList() {
        if (mAmountListPopup == null) {
            ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.engagement_gift_listview, null, false);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 is the amount-0 "other" entry of GIFT_AMOUNTS, and it opens free input
                    // instead of selecting a value. This relies on that entry staying first.
                    if (position == 0) {
                        showAmountInput();
                    } else {
                        GiftAmount giftAmount = (GiftAmount) parent.getAdapter().getItem(position);
                        // Also guards amount > 0 so the custom-input entry can never become a
                        // selected amount.
                        if (giftAmount != null && giftAmount.amount > 0) {
                            updateSelectedAmount(giftAmount.amount);
                        }
                    }
                    mAmountListPopup.dismiss();
                }
            });
            listView.setAdapter(new AmountAdapter());
            mAmountListPopup = new PopupWindow(listView);
            mAmountListPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mAmountListPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.engagement_gift_amount_list_width));
            mAmountListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mAmountListPopup.setOutsideTouchable(true);
            mAmountListPopup.setFocusable(true);
        }
        // Aligned to the amount label's left edge rather than centered, unlike the person list.
        int x = mGiftAmount.getLeft();
        int y = mBottomBar.getHeight() + 3;
        try {
            mAmountListPopup.showAtLocation(mBottomBar, Gravity.BOTTOM | Gravity.LEFT, x, y);
        } catch (Exception e) {
            MLog.error("Gift", e.toString());
        }
    }

    private void hideAmountInput() {
        ImeUtil.hideIME(mAmountInput);
        mViewAnimator.setDisplayedChild(0);
        // Removes a keyboard request still inside its 200 ms delay, so the IME does not pop up
        // after the input is closed.
        mMainHandler.removeCallbacks(mShowKeyboardRunnable);
    }

    private void showAmountInput() {
        mViewAnimator.setDisplayedChild(1);
        // The keyboard is requested after a delay, once the animator has switched to the input
        // child.
        mMainHandler.postDelayed(mShowKeyboardRunnable, 200);
    }

    /**
     * Public entry for callers to preselect a recipient by the same index the person list uses.
     */
    public void selectPerson(int number) {
        updateSelectedPerson(number);
    }

    private void updateSelectedPerson(int number) {
        // When the adapter yields no item for the index, the assert fires and the previous
        // selection and label stay as they were.
        String person = mPersonAdapter.getItem(number);
        if (person != null) {
            mGiftPerson.setText(person);
            mSelectedPerson = number;
        } else {
            VLDebug.Assert(false);
        }
    }

    private void updateSelectedAmount(int amount) {
        if (amount > MAX_GIFT_AMOUNT) {
            amount = MAX_GIFT_AMOUNT;
        } else if (amount < 1) {
            amount = 1;
        }
        mGiftAmount.setText(String.valueOf(amount));
        mSelectedAmount = amount;
    }

    /**
     * Returns whether the panel should close. It is false only when no gift is selected or the
     * chosen guest seat is empty. Every other path returns true, including the not-logged-in
     * redirect and the not-started and host-changed messages, as well as a sent request.
     */
    private boolean sendSelectedGift() {
        if (PreLoginModel.getState() == 0) {
            LoginActivity.navigateForm(getContext());
        } else {
            Types.PropInfo gift = mGiftViewPager.getSelectedGift();

            if (gift == null) {
                showMessage(R.string.engagement_send_gift_not_selected);
                return false;
            }

            // Index 0 is the host, whose uid comes from show instead of the seat list.
            boolean sendToCompere = (mSelectedPerson == 0);

            long uid = 0L;
            EngagementModel engagementModel = VLApplication.instance().getModel(EngagementModel.class);
            Types.SActivityKeyInfo info = engagementModel.getKeyInfo();
            if (!sendToCompere) {
                // A guest at list index 3 is matched to the seat whose position is 2. A uid left
                // at 0 means no guest occupies that seat.
                for (Types.SGuestSeatInfo guest : info.guestSeatInfo) {
                    if (guest.position == mSelectedPerson - 1) {
                        uid = guest.uid;
                        break;
                    }
                }
                if (uid == 0L) {
                    showMessage(R.string.engagement_send_gift_no_person);
                    return false;
                }
            } else {
                uid = mCompereUid;
            }

            // This runs after recipient resolution, so an empty guest seat is reported before the
            // activity state. A panel that was never shown (mCompereUid 0) is also reported as not
            // started.
            if (mCompereUid == 0L || info.activityStatus != Types.TActivityStatus.EActivityStarted) {
                showMessage(R.string.engagement_send_gift_not_started);
                return true;
            }
            // Rejects the send when the host has changed since show captured the uid, so a gift
            // meant for the host goes to no one else.
            if (mCompereUid != info.compereInfo.uid) {
                showMessage(R.string.engagement_send_gift_compere_changed);
                return true;
            }

            StatisticsLogic.getInstance().reportEvent("v2_GiftButton_Show");

            // Passing this view to VLResHandler ties the handler to the same object that onDestroy
            // hands to cancelResHandlerByCallee.
            engagementModel.sendGift(uid, gift.propsId, mSelectedAmount, mSelectedPerson, new VLResHandler(this) {
                @Override
                protected void handler(boolean succeed) {
                    // Failed replies are ignored here. A successful reply carries either a final
                    // result or confirm data, and any other type only asserts.
                    if (succeed) {
                        if (param() instanceof Types.TConsumeAndUseResult) {
                            onSendGiftResult((Types.TConsumeAndUseResult) param());
                        } else if (param() instanceof GiftPayConfirmData) {
                            onSendGiftConfirm((GiftPayConfirmData) param());
                        } else {
                            VLDebug.Assert(false);
                        }
                    }
                }

                public void onSendGiftResult(Types.TConsumeAndUseResult result) {
                    switch (result) {
                        case EConsumeResultSucess:
                            break;
                        case EConsumeResultNotEnoughBalance:
                            showChargeMessage();
                            break;
                        case EConsumeResultConsumeConfirmNeed:
                            VLDebug.Assert(false); // should not happen
                            break;
                        case EConsumeResultNoOrNotEnoughAmount:
                            showMessage(R.string.engagement_send_gift_not_enough_amount);
                            break;
                        case EConsumeResultPropsOnlyUsedByPackage:
                            showMessage(R.string.engagement_send_gift_only_used_by_package);
                            break;
                        default:
                            showMessage(getContext().getString(R.string.engagement_send_gift_failure_format, result.getValue()));
                            MLog.error("Gift", "unknown send gift result: %s", result);
                            break;
                    }
                    // Runs after every result, including success, since any consume may have
                    // changed the balances.
                    refreshCrystalsCount();
                }

                public void onSendGiftConfirm(GiftPayConfirmData data) {
                    // Passes this same handler on, so the reply to the confirm request returns
                    // through handler and onSendGiftResult.
                    showConfirmDialog(data, this);
                }
            });
        }
        return true;
    }

    private void showConfirmDialog(final GiftPayConfirmData data, final VLResHandler resHandler) {
        final SelectDialog dialog = new SelectDialog(getContext());
        List<Object> list = new ArrayList<Object>();
        list.add(R.string.engagement_gift_pay_confirm_no_more_remind);
        list.add(R.string.engagement_gift_pay_confirm_need_remind);
        list.add(R.string.engagement_gift_pay_deny);
        // The dialog's param is an Object array whose element 1 is the chosen index into the list
        // above.
        dialog.showSelectDialog(data.displayMessage, list, new VLResHandler() {
            @Override
            protected void handler(boolean succeed) {
                Object[] objs = (Object[]) param();
                int selectindex = (Integer) objs[1];
                // 0 confirms without further reminders and 1 confirms while keeping them. Index 2,
                // the deny entry, and any other value fall through and send nothing.
                switch (selectindex) {
                    case 0:
                        confirmPayWithoutRemind(data, resHandler);
                        break;
                    case 1:
                        confirmPayWithRemind(data, resHandler);
                        break;
                    default:
                }
                return;
            }
        });
    }

    /**
     * Delegates to EngagementModel, which replies through the original send handler.
     */
    private void confirmPayWithRemind(GiftPayConfirmData data, VLResHandler resHandler) {
        VLApplication.instance().getModel(EngagementModel.class).confirmPayWithRemind(data, resHandler);
    }

    private void confirmPayWithoutRemind(GiftPayConfirmData data, VLResHandler resHandler) {
        VLApplication.instance().getModel(EngagementModel.class).confirmPayWithoutRemind(data, resHandler);
    }

    /**
     * Offers a recharge page instead of a plain message when the balance is too low. Both buttons
     * close the box first.
     */
    private void showChargeMessage() {
        final MessageBox messageBox = new MessageBox(getContext());
        messageBox.setText(R.string.engagement_send_gift_not_enough_balance);
        messageBox.setButtonText(R.string.common_cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        }, R.string.engagement_gift_charge, new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                PersonRechargeActivity.navigateForm(v.getContext());
            }
        });
        messageBox.showMsgBox();
    }

    /**
     * Each call builds a new single-button box that closes only itself.
     */
    private void showMessage(String message) {
        final MessageBox messageBox = new MessageBox(getContext());
        messageBox.setText(message);
        messageBox.setButtonText(getContext().getString(R.string.common_confirm), new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }

    /**
     * Same as the String overload, but resolves a string resource id first.
     */
    private void showMessage(int message) {
        final MessageBox messageBox = new MessageBox(getContext());
        messageBox.setText(getContext().getString(message));
        messageBox.setButtonText(getContext().getString(R.string.common_confirm), new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }

    /**
     * Gift selection lives in GiftViewPager. sendSelectedGift reads it back through
     * getSelectedGift.
     */
    public void setGifts(List<Types.PropInfo> propInfoList) {
        mGiftViewPager.setGifts(propInfoList);
    }

    /**
     * Must be called before a send can pass the host checks, because it sets the host uid that
     * sendSelectedGift compares with the activity info.
     */
    public void show(long compereUid) {
        mCompereUid = compereUid;
        setVisibility(VISIBLE);
        refreshCrystalsCount();
    }

    /**
     * Fixed preset list for the amount popup. Its first row is the custom-input entry.
     */
    static class AmountAdapter extends BaseAdapter<GiftAmount> {

        static class ViewHolder {
            TextView numView;
            TextView textView;
        }

        /**
         * Entry 0 with amount 0 marks "other" (custom input); the rest are presets from largest to
         * smallest, and none exceeds MAX_GIFT_AMOUNT.
         */
        private static final List<GiftAmount> GIFT_AMOUNTS = Arrays.asList(
                new GiftAmount(0, R.string.engagement_gift_amount_other),
                new GiftAmount(1314, R.string.engagement_gift_amount_1314),
                new GiftAmount(999, R.string.engagement_gift_amount_999),
                new GiftAmount(520, R.string.engagement_gift_amount_520),
                new GiftAmount(188, R.string.engagement_gift_amount_188),
                new GiftAmount(66, R.string.engagement_gift_amount_66),
                new GiftAmount(30, R.string.engagement_gift_amount_30),
                new GiftAmount(10, R.string.engagement_gift_amount_10),
                new GiftAmount(1, R.string.engagement_gift_amount_1));

        public AmountAdapter() {
            setItems(GIFT_AMOUNTS);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and caches its two text views in a tag only when no recycled view is
            // available.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.engagement_gift_amount_item, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.numView = (TextView)convertView.findViewById(R.id.engagementGiftAmountItemNum);
                viewHolder.textView = (TextView)convertView.findViewById(R.id.engagementGiftAmountItemText);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder)convertView.getTag();
            final GiftAmount giftAmount = getItem(position);
            if (viewHolder != null && giftAmount != null) {
                // Preset rows show the number plus its label. The amount-0 row shows only its
                // label in the number slot and hides the second text.
                if (giftAmount.amount > 0) {
                    viewHolder.numView.setText(String.valueOf(giftAmount.amount));
                    viewHolder.textView.setText(giftAmount.text);
                    viewHolder.textView.setVisibility(VISIBLE);
                } else {
                    viewHolder.numView.setText(giftAmount.text);
                    viewHolder.textView.setVisibility(GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * text is a string resource id, not literal text. An amount of 0 marks the custom-input entry.
     */
    static class GiftAmount {
        int amount;
        int text;
        public GiftAmount(int amount, int textId) {
            this.amount = amount;
            this.text = textId;
        }
    }

    static class GiftTargetAdapter extends BaseAdapter<String> {

        /**
         * Builds nine labels: index 0 is the host, and indices 1..8 are the formatted guest labels
         * for seats 1 to 8.
         */
        public GiftTargetAdapter(final Context context) {
            List<String> targets = new ArrayList<String>();

            targets.add(context.getString(R.string.engagement_gift_target_host));
            for (int i = 1; i < 9; i++) {
                targets.add(context.getString(R.string.engagement_gift_target_guest_format, i));
            }

            setItems(targets);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.engagement_gift_target_item, parent, false);
            }
            ((TextView)convertView).setText(getItem(position));
            return convertView;
        }
    }

    /**
     * Looks up a shared model from the application instance, as the crystal click handlers do for
     * PreLoginModel.
     */
    public <T extends VLModel> T getModel(final Class<T> modelClass) {
        return VLApplication.instance().getModel(modelClass);
    }
    /**
     * Passes this view to cancelResHandlerByCallee, matching the callee given to the send handler,
     * so it should be called when the host screen is destroyed.
     */
    public void onDestroy() {
        VLResHandler.cancelResHandlerByCallee(this);
    }
}
