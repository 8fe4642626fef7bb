/*
 * Shows the quick-match confirmation dialog, whose body is one centered TextView with a message
 * that depends on a coin count. The static show method builds the dialog on the current werewolf
 * activity, attaches the positive-button listener and stores the count before calling show.
 * initData adds a positive-button background, hides the single confirm button, shows the choice
 * container and writes the text. While the dialog is attached to a window it is registered with
 * NotificationCenter, so onFastStartCoinUpdate can replace the count and rewrite the text;
 * detaching unregisters it.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Locale;

/**
 * 语音狼人匹配弹窗
 */
public class WerewolfMatchDialog extends WerewolfCommonDialog implements IWWCallback.IWWFastStartCoin {
    private static final String TAG = "WerewolfMatchDialog";

    /**
     * Built on the first getContentView call and reused afterwards; it stays null until then.
     */
    TextView mContentView;
    /**
     * Coin cost shown in the message; zero or a negative value selects the plain no-cost wording.
     */
    int mCoinCount;

    public WerewolfMatchDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View getContentView() {
        // Lazy creation means every call returns the same TextView, so later text updates reach
        // the view that is on screen.
        if (mContentView == null) {
            mContentView = new TextView(getContext());
            mContentView.setGravity(Gravity.CENTER);
            mContentView.setTextColor(getContext().getResources().getColor(R.color.ww_white));
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // The dimension is added as extra pixels between lines; the multiplier of 1 keeps the
            // normal line height.
            mContentView.setLineSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_10), 1);
        }

        return mContentView;
    }

    @Override
    void initData() {
        super.initData();
        mOk.setBackgroundResource(R.drawable.ww_werewolf_btn_positive);

        mConfirmBtn.setVisibility(View.GONE);
        mChoiceContainer.setVisibility(View.VISIBLE);

        setContentText();
    }

    /**
     * For example, a count of 3 yields "将消耗3开心币\n与好友一起极速组局", and a count of 0 keeps the default
     * sentence. If the title or content view does not exist yet, nothing is written and only
     * mCoinCount keeps the value.
     */
    private void setContentText() {
        String resText = "你将与好友一起快速组局";
        if (mCoinCount > 0) {
            resText = String.format(Locale.getDefault(), "将消耗%d开心币\n与好友一起极速组局", mCoinCount);
        }

        if (mTitle != null && mContentView != null) {
            mTitle.setTitle("开启快速匹配");
            mContentView.setText(resText);
        }


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow, so coin updates stop once the dialog
        // leaves the window.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void setData(int coinCount) {
        mCoinCount = coinCount;
    }

    /**
     * When no werewolf activity is available, the call only logs and no dialog is created.
     */
    public static void show(int coinCount, OnOptionClickListener listener) {
        Activity activity = getWerewolfActivity();

        if (activity != null) {
            WerewolfMatchDialog dialog = new WerewolfMatchDialog(activity);
            dialog.setPositiveClickListener(listener);
            dialog.setData(coinCount);
            dialog.show();
        } else {
            LogFacade.info(TAG, "[show], null activity or seconds is <= 0");
        }
    }

    /**
     * Stores the new count first, because setContentText reads it from mCoinCount.
     */
    @Override
    public void onFastStartCoinUpdate(int coinCount) {
        setData(coinCount);
        setContentText();
    }
}
