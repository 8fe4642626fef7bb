/*
 * Shows a full-screen, five-second offer that lets the player claim a protection card, paying
 * either with coins or with a card they hold. The static showDialog attaches a KillProtectInfo via
 * setData before the fragment is shown. onCreateView then fills the count label and button from
 * that info, starts a one-second countdown on the main-looper handler and posts the entrance
 * animations. Clicking the select area checks the balance and requests an encrypted account token,
 * and onEncryptAccountToken forwards that token to WerewolfModel; onUserFirstKillResult then swaps
 * the offer for a success or failure message. dismiss unregisters the observer and cancels both
 * pending runnables.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfKillProtect extends SafeDialogFragment implements View.OnClickListener, IWWCallback.IUseNoFirstKill, IWWGiftCallback.ICoinCallback, IWWGiftCallback.IEncryptAccountCallback {
    private static final String TAG = "WerewolfKillProtect";
    /**
     * Countdown length in seconds; updateTimeView multiplies it by 1000 for the timer label.
     */
    private final int DIALOG_SHOW_TIME = 5;
    private TextView mSelectBtnTextView;
    private TextView mSaleCoinView;
    private TextView mOriginalCoinView;
    private TextView mSaleMsgView;
    private ImageView mCoinIconView;
    /**
     * Supplied by setData before show; initData dismisses the dialog if it is still null when the
     * view is created.
     */
    private KillProtectInfo mKillProtectInfo;
    /**
     * Seconds left on the countdown, lowered by one on each tick of mDismissRunnable.
     */
    private int mRemainTime;
    private TextView mTimeView;
    private ImageView mBGView;
    private View mBGColorView;
    private View mTitleView;
    private PercentRelativeLayout mSelectView;
    /**
     * Runs both the countdown tick and the click cooldown reset on the main thread; dismiss
     * removes both.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private Runnable mDismissRunnable;
    private TextView mCountView;
    private AnimatorSet mBGAnimSet;
    private AnimatorSet contentAnimSet;
    private View mCloseView;
    private TextView mResultView;
    private View mKillProtectView;
    /**
     * False during the two-second cooldown after a purchase request, so repeated taps only show a
     * toast.
     */
    private boolean isClickable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the dialog do not close it; the close button or the countdown ends it.
        getDialog().setCanceledOnTouchOutside(false);
        // Registered here and removed again in dismiss.
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_dialog_werewolf_kill_potect, container);
        findViews(view);
        // initData and initBtn must run after findViews because they write into the views it looks
        // up; updateTimeView then starts the countdown.
        initData();
        initBtn();
        updateTimeView();

        return view;
    }

    private void findViews(View view) {
        mTimeView = (TextView) view.findViewById(R.id.tv_select_time);
        mSelectView = (PercentRelativeLayout) view.findViewById(R.id.ww_iv_select);
        mSaleMsgView = (TextView) view.findViewById(R.id.ww_sale_lab);
        mCoinIconView = (ImageView) view.findViewById(R.id.ww_iv_coin_icon);
        mSelectBtnTextView = (TextView) view.findViewById(R.id.iv_select_text_btn);
        mSaleCoinView = (TextView) view.findViewById(R.id.ww_iv_select_coin);
        mOriginalCoinView = (TextView) view.findViewById(R.id.iv_select_original_coin);
        mCloseView = view.findViewById(R.id.iv_dialog_close);
        mCountView = (TextView) view.findViewById(R.id.my_kill_protect_card_count);
        mResultView = (TextView) view.findViewById(R.id.tv_result_text);
        mKillProtectView = view.findViewById(R.id.rl_kill_protect);
        mBGView = (ImageView) view.findViewById(R.id.ww_werewolf_kill_protect_bg_view);
        // Posted so decoding waits until the image view is laid out and getWidth/getHeight give
        // the size used to sample the bitmap.
        mBGView.post(new Runnable() {
            @Override
            public void run() {
                loadImage();
            }
        });
        mBGColorView = view.findViewById(R.id.ww_werewolf_kill_protect_bg_color_view);
        mTitleView = view.findViewById(R.id.tv_select_title);

        // Both animations are posted so they start after the view hierarchy is attached rather
        // than during inflation.
        mCloseView.post(new Runnable() {
            @Override
            public void run() {
                playBGAnim();
                playContentAnim();
            }
        });
        mSelectView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
    }

    private void loadImage() {
        if (mBGView != null) {
            // Decodes the background scaled toward the view's current size; a null result leaves
            // the image view unchanged.
            Bitmap bitmap = YYImageUtils.decodeSampledBitmapFromResource(R.drawable.ww_werewolf_select_role_bg, mBGView.getWidth(), mBGView.getHeight());
            if (bitmap != null) {
                mBGView.setImageBitmap(bitmap);
            }
        }
    }

    private void playContentAnim()
    {
        contentAnimSet = new AnimatorSet();
        // All four views fade from transparent to opaque together over one second.
        contentAnimSet.playTogether(
                ObjectAnimator.ofFloat(mTimeView, "alpha", 0, 1f),
                ObjectAnimator.ofFloat(mBGColorView, "alpha", 0, 1f),
                ObjectAnimator.ofFloat(mTitleView, "alpha", 0, 1f),
                ObjectAnimator.ofFloat(mSelectView, "alpha", 0, 1f)
                        );
        contentAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views are made visible as the fade starts so they appear while their alpha
                // rises.
                mSelectView.setVisibility(View.VISIBLE);
                mTimeView.setVisibility(View.VISIBLE);
                mBGColorView.setVisibility(View.VISIBLE);
                mTitleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        contentAnimSet.setDuration(1000);
        contentAnimSet.start();
    }
    private void initData() {
        // With no info there is nothing to offer, so the dialog closes right away.
        if (mKillProtectInfo == null) {
            dismiss();
        } else {
            // The count label is an HTML-formatted string with the card count filled in.
            mCountView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count, mKillProtectInfo.myCardCount)));

            // With zero or fewer cards the label is replaced by the "none" string and given a
            // different background.
            if (mKillProtectInfo.myCardCount <= 0)
            {
                mCountView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count_none, mKillProtectInfo.myCardCount)));
                mCountView.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count_non);
            }
        }

    }
    private void updateTimeView() {
        // Example: the label starts at 5 s, and each tick lowers it by one and reposts itself, so
        // after the fifth tick it reads 0 and the dialog is dismissed about five seconds after
        // showing.
        mRemainTime = DIALOG_SHOW_TIME;
        mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                mRemainTime--;
                mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
                if (mRemainTime <= 0)
                {
                    dismiss();
                }else {
                    handler.postDelayed(mDismissRunnable,1000);
                }
            }
        };

        handler.postDelayed(mDismissRunnable,1000);
    }

    private void initBtn() {
        // Called at creation and again from onCoinQueried, so the button is rebuilt from the same
        // info each time coin data arrives.
        if (mKillProtectInfo != null) {
            // Coin mode shows the coin icon and a price; card mode shows only a fixed label on the
            // button.
            if (mKillProtectInfo.isUseCoin) {
                mCoinIconView.setVisibility(View.VISIBLE);
                // On sale, the plain button text is hidden, and the sale price, the struck-through
                // original price and the sale message are shown instead.
                if (mKillProtectInfo.isOnSale) {
                    mSelectBtnTextView.setVisibility(View.GONE);
                    mOriginalCoinView.setVisibility(View.VISIBLE);
                    mSaleCoinView.setVisibility(View.VISIBLE);
                    mSaleMsgView.setVisibility(View.VISIBLE);
                    mSaleCoinView.setText(String.valueOf(mKillProtectInfo.saleCoin));
                    // setFlags replaces the paint's flags with anti-aliasing plus strike-through.
                    mOriginalCoinView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    mOriginalCoinView.setText(String.valueOf(mKillProtectInfo.originalCoin));
                    mSaleMsgView.setText(mKillProtectInfo.saleMsg);
                } else {
                    mSelectBtnTextView.setVisibility(View.VISIBLE);
                    mSelectBtnTextView.setText(String.valueOf(mKillProtectInfo.originalCoin));
                }
            } else {
                mSelectBtnTextView.setVisibility(View.VISIBLE);
                mSelectBtnTextView.setText("用卡抢");
            }
        }
    }

    public void setData(KillProtectInfo data) {
        mKillProtectInfo = data;
        // Reports a "show" statistics event with the payment mode; "click" and "success" events
        // are reported later with the same first two arguments.
        WereWolfStatistics.reportSnatchCardEvent(mKillProtectInfo.isUseCoin,110,"show");
    }

    public static void showDialog(KillProtectInfo data) {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        WerewolfKillProtect killProtect = new WerewolfKillProtect();
        // The dialog is shown only over a live current activity; otherwise the info is dropped and
        // only a log line is written.
        if (activity != null && !activity.isFinishing()) {
            killProtect.setData(data);
            killProtect.show(activity.getSupportFragmentManager(),"");
        } else {
            LogFacade.info(TAG, "activity is null or finished");
        }
    }
    private void playBGAnim()
    {
        mBGAnimSet = new AnimatorSet();
        // The background zooms from 1.5 times its size down to normal over one second, alongside
        // the content fade.
        mBGAnimSet.playTogether(ObjectAnimator.ofFloat(mBGView, "scaleY", 1.5f, 1f),
                ObjectAnimator.ofFloat(mBGView, "scaleX", 1.5f, 1f)
        );
        mBGAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mBGAnimSet.setDuration(1000);
        mBGAnimSet.start();

    }

    @Override
    public void dismiss() {
        // After the parent dismiss, the observer is removed and the countdown and cooldown
        // runnables are cancelled so neither fires on the closed dialog.
        super.dismiss();
        NotificationCenter.INSTANCE.removeObserver(this);
        handler.removeCallbacks(mDismissRunnable);
        handler.removeCallbacks(mClickRunnable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_iv_select:
                // Without network the tap does nothing at all.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (mKillProtectInfo == null) {
                        LogFacade.info(TAG, " kill sendGetEncryptAccount:  mKillProtectInfo = null ");
                        return;
                    }
                    WereWolfStatistics.reportSnatchCardEvent(mKillProtectInfo.isUseCoin,110,"click");

                    if (isClickable) {
                        // The price is the sale price while on sale, otherwise the original price.
                        int needCoin = mKillProtectInfo.isOnSale ? mKillProtectInfo.saleCoin : mKillProtectInfo.originalCoin;
                        LogFacade.info(TAG, " kill sendGetEncryptAccount: needcoin %d, isOnSale %b", needCoin, mKillProtectInfo.isOnSale);
                        // The toast appears only when paying with coins and the price exceeds both
                        // balances; the second balance is divided by 10 with integer division.
                        // Example: price 30, 20 happy diamonds and 250 of the other give 30 > 20
                        // and 30 > 25, so the toast shows; with 400 of the other (40) the request
                        // goes ahead.
                        if (mKillProtectInfo.isUseCoin && needCoin > WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount() && needCoin > WerewolfModel.instance.giftModel().getWerewolfYCount() / 10) {
                            ToastUtil.show("开心钻不足，请充值");
                        } else {
                            // Starts the purchase by asking for an encrypted account token, which
                            // onEncryptAccountToken continues; taps are then blocked for two
                            // seconds until mClickRunnable resets the flag.
                            WerewolfModel.instance.giftModel().sendGetEncryptAccount();
                            isClickable = false;
                            handler.postDelayed(mClickRunnable, 2000);
                        }
                    } else {
                        ToastUtil.show("点击太快啦！");
                    }
                }
                break;
            case R.id.iv_dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * Re-enables clicking; posted two seconds after a purchase request and cancelled in dismiss.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            isClickable = true;
        }
    };

    @Override
    public void onUserFirstKillResult(boolean result) {
        // Hides the offer and shows the result text in its place; the "success" event is reported
        // only when the result is true and info is present.
        mKillProtectView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.VISIBLE);
        String msg = MakeFriendsApplication.getApplication().getString(result ? R.string.ww_werewolf_protect_success : R.string.ww_werewolf_protect_fail);
        mResultView.setText(msg);
        if (result && mKillProtectInfo != null)
        {
            WereWolfStatistics.reportSnatchCardEvent(mKillProtectInfo.isUseCoin,110,"success");
        }

    }

    @Override
    public void onEncryptAccountToken(String token) {
        LogFacade.info(TAG, " kill onEncryptAccountToken:");
        // Second step of the purchase: the token obtained after sendGetEncryptAccount is passed on
        // to use the protection.
        WerewolfModel.instance.sendUseNoFirstKill(token);
    }

    @Override
    public void onCoinQueried() {
        // Rebuilds the button once coin data has been queried.
        initBtn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the decoded background bitmap from the image view when the view is torn down.
        mBGView.setImageDrawable(null);
    }

    /**
     * Offer data: saleCoin is charged when isOnSale, otherwise originalCoin; isUseCoin selects
     * coin or card payment; myCardCount fills the count label.
     */
    public static class KillProtectInfo {
        public int originalCoin;
        public int saleCoin;
        public boolean isOnSale;
        public int myCardCount;
        public String saleMsg;
        public boolean isUseCoin;
        public int item;
    }

}
