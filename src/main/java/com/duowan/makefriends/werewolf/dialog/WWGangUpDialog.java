/*
 * Full-screen werewolf dialog for forming a wolf team. It opens only for a seated player and fades
 * in its texts on the first layout pass, where it also builds a seat picker. A countdown ticks
 * once per second and closes the dialog at zero. The price button works once more than one seat is
 * selected; a tap checks the balance and requests an encrypted account token, which is then sent
 * with the selected seats. The dialog registers with NotificationCenter while its view exists, and
 * onGangUpResult closes it whatever the outcome.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.widget.WWGangUpSeats;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class WWGangUpDialog extends SafeDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        IWWCallback.ICloseGangUpDialog,
        IWWGiftCallback.IEncryptAccountCallback{

    private static final String TAG = "WWGangUpDialog";

    private PercentRelativeLayout mRootView;
    Unbinder unbinder;
    /**
     * Seconds left on the countdown; showDialog sets it before show(), and mDismissRunnable lowers
     * it by one each second.
     */
    private int mRemainTime;
    private IWWModelInterface mIWWModelInterface;

    @BindView(R.id.ww_gangup_time)
    TextView mWwGangupTime;
    @BindView(R.id.ww_gang_up_price)
    TextView mWwGangUpPrice;
    @BindView(R.id.ww_gang_up_price_container)
    LinearLayout mWwGangUpPriceContainer;
    @BindView(R.id.ww_gangup_title)
    TextView mWwGangupTitle;
    @BindView(R.id.ww_gangup_tip)
    TextView mWwGangupTip;
    @BindView(R.id.ww_gangup_bg_color_view)
    View mWwGangupBgColorView;
    @BindView(R.id.ww_gang_up_dialog_close)
    ImageView mWwGangupDialogClose;

    /**
     * Guards onGlobalLayout, which fires on every layout pass because this listener is never
     * removed.
     */
    private boolean mHadLayout;
    private WWGangUpSeats mWWGangUpSeats;
    private AnimatorSet mContentAnimSet;
    private Runnable mDismissRunnable;

    /**
     * A seat index of -1 means the player has no seat, so nothing is shown; a null current
     * activity also skips showing.
     */
    public static void showDialog(int count) {
        if (WerewolfModel.getCurrentModel().getMySeatIndex() != -1){
            VLActivity current = VLApplication.instance().getCurrentActivity();
            if (current == null) {
                return;
            }
            WWGangUpDialog dialog = new WWGangUpDialog();
            dialog.mRemainTime = count;
            dialog.show(current.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside taps leave the dialog open; the close icon, the countdown and onGangUpResult all
        // dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        NotificationCenter.INSTANCE.addObserver(this);
        mRootView = (PercentRelativeLayout) inflater.inflate(R.layout.ww_gang_up_dialog, container);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        unbinder = ButterKnife.bind(this, mRootView);
        mIWWModelInterface = WerewolfModel.getCurrentModel();
        // Starts disabled; updateSelectedSeats enables it once more than one seat is picked.
        mWwGangUpPriceContainer.setEnabled(false);
        return mRootView;
    }

    @Override
    public void onGlobalLayout() {
        if (!mHadLayout){
            mHadLayout = true;
            // Six unless the game template is 1, in which case the seat count is used.
            int totalWolfCount = 6;
            if (WerewolfModel.instance.getGameTemplate() == 1) {
                totalWolfCount = WerewolfModel.instance.getSeatSize();
            }
            mWWGangUpSeats = new WWGangUpSeats(this, mRootView, totalWolfCount);
            // Failures while starting the animation or countdown are logged and swallowed, and the
            // dialog stays up without them.
            try {
                playContentAnim();
                updateTimeView();
            } catch (Exception e) {
                LogFacade.error(this, "play anim fail:%s", e.toString());
            }
        }
    }

    /**
     * Splits whole seconds into minutes and seconds, each padded to two digits: 125 gives 02:05
     * and 0 gives 00:00.
     */
    private String formatRemainTime(int remainTime) {
        int minutes = remainTime / 60;
        int seconds = remainTime % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    private void updateTimeView() {
        mWwGangUpPrice.setText("" + mIWWModelInterface.getGangUpPrice());
        mWwGangupTime.setText(formatRemainTime(mRemainTime));
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // The count drops before it is drawn: starting from 3, the dialog shows 00:03,
                // then 00:02 and 00:01 one second apart, and 00:00 with dismissal on the third
                // tick.
                --mRemainTime;
                // The field is null after unbind, so this check covers a tick that runs after the
                // view is destroyed.
                if (mWwGangupTime != null) {
                    mWwGangupTime.setText(formatRemainTime(mRemainTime));
                }
                if (mRemainTime <= 0) {
                    dismiss();
                } else {
                    // Reposts itself one second later; the chain ends only at zero or when
                    // onDestroyView removes the callback.
                    TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, TimeUnit.SECONDS.toMillis(1));
                }
            }
        };
        TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, TimeUnit.SECONDS.toMillis(1));
    }

    private void playContentAnim() {
        mContentAnimSet = new AnimatorSet();
        mContentAnimSet.playTogether(
                ObjectAnimator.ofFloat(mWwGangupTime, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mWwGangupBgColorView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mWwGangupTitle, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mWwGangupTip, "alpha", 0f, 1f)
        );
        mContentAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mWwGangupTime.setVisibility(View.VISIBLE);
                mWwGangupBgColorView.setVisibility(View.VISIBLE);
                mWwGangupTitle.setVisibility(View.VISIBLE);
                mWwGangupTip.setVisibility(View.VISIBLE);
                // This reads the seat picker's wolfCount() and shows one less, so playContentAnim
                // must run after onGlobalLayout has built mWWGangUpSeats.
                mWwGangupTip.setText(Html.fromHtml(String.format("选择<font color='#fdda35'><b>%s位</b></font>狼队友共同作战 <br> 选择后不可更改哦", mWWGangUpSeats.wolfCount() - 1)));
            }
        });
        mContentAnimSet.setDuration(1000);
        mContentAnimSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Stopping the countdown and animation here keeps them from touching views after unbind()
        // below clears the fields.
        if (mDismissRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(mDismissRunnable);
        }
        if (mContentAnimSet != null) {
            mContentAnimSet.cancel();
        }
        unbinder.unbind();
    }

    public void updateSelectedSeats() {
        if (mWWGangUpSeats != null) {
            // More than one selected seat is needed; with one or none the button stays disabled
            // and uses the pressed-style background.
            if (mWWGangUpSeats.getSelectedSeats().size() > 1) {
                mWwGangUpPriceContainer.setEnabled(true);
                mWwGangUpPriceContainer.setBackgroundResource(R.drawable.ww_yellow_btn_bg);
            } else {
                mWwGangUpPriceContainer.setEnabled(false);
                mWwGangUpPriceContainer.setBackgroundResource(R.drawable.ww_gang_up_press);
            }
        }
    }

    @OnClick({R.id.ww_gang_up_price_container, R.id.ww_gang_up_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ww_gang_up_dialog_close:
                dismiss();
                break;
            case R.id.ww_gang_up_price_container:
                int price = mIWWModelInterface.getGangUpPrice();
                // A shortage needs both tests to hold, and the Y count is divided by ten first:
                // with price 100, 50 happy diamonds and a Y count of 2000, the second test is 100
                // > 200, which is false, so the request goes ahead.
                if (price > WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount() &&
                        price > (WerewolfModel.instance.giftModel().getWerewolfYCount()) / 10L) {
                    ToastUtil.show("开心钻不足，请充值");
                } else {
                    WerewolfModel.instance.giftModel().sendGetEncryptAccount();
                    // After one request the bound click handling is replaced, so later taps only
                    // show a waiting toast and do not send again.
                    mWwGangUpPriceContainer.setEnabled(false);
                    mWwGangUpPriceContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show("已抢卡，请等待结果~");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEncryptAccountToken(String token) {
        // Forwards the token with the seats selected when it arrives; before the seat picker
        // exists, the token is dropped.
        if (mWWGangUpSeats != null) {
            mIWWModelInterface.sendFetchFormWolvesTeam(token, mWWGangUpSeats.getSelectedSeats());
        }
    }

    @Override
    public void onGangUpResult(boolean canGangUp) {
        dismiss();
    }
}
