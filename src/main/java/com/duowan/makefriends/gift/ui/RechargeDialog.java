/*
 * Bottom-anchored dialog that lets the user pick a payment channel for a recharge. showDialog
 * builds it with a ChargeInfo and returns early while the static isShowing flag is set. The flag
 * is raised in onCreateView and lowered in onDestroy. onStart stretches the window across the
 * screen bottom and slides the content up from below. Each of the three channel rows calls
 * IRecharge with its own channel code and then dismisses at once. Cancel instead slides the
 * content down and dismisses when that animation ends.
 */
package com.duowan.makefriends.gift.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.R;

public class RechargeDialog extends SafeDialogFragment {

    /**
     * Static, so it is shared by every instance in the process. showDialog reads it to ignore a
     * request while a dialog is up.
     */
    private static boolean isShowing;
    /**
     * Assigned directly by showDialog rather than kept in the arguments bundle, so only the
     * instance built there holds it.
     */
    private ChargeInfo chargeInfo;
    /**
     * Read only when chargeInfo is null, and it must be positive for a channel click to send
     * anything.
     */
    private long chargeActId;
    private View rootView;

    public static void showDialog(FragmentActivity activity, ChargeInfo chargeInfo) {
        if (isShowing) {
            SLog.info("RechargeDialog", "RechargeDialog is showing return");
            return;
        }
        RechargeDialog rechargeDialog = new RechargeDialog();
        rechargeDialog.chargeInfo = chargeInfo;
        rechargeDialog.show(activity.getSupportFragmentManager(), "RechargeDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in a field because the listeners and both slide animations work on it after this
        // method returns.
        rootView = inflater.inflate(R.layout.gift_dialog_recharge, container, false);
        ButterKnife.bind(this, rootView);
        initClickListeners();
        // Raised here, once the view exists, not in showDialog.
        isShowing = true;
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.ww_share_dialog);
    }

    /**
     * Places the dialog at the bottom of the screen and slides it in.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The window can be missing before the dialog is attached, so the layout changes are
        // applied only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setAttributes(attrs);
        }
        if (rootView != null) {
            // The content starts one full screen height below its resting place (fromY = screen
            // height, toY = 0) and rises at constant speed over 300 ms. For example, on a 1920 px
            // screen it moves 1920 px, about 6.4 px per ms.
            TranslateAnimation animation = new TranslateAnimation(0, 0, DimensionUtil.getScreenHeight(getContext()), 0);
            animation.setDuration(300);
            animation.setInterpolator(new LinearInterpolator());
            rootView.startAnimation(animation);
        }
    }

    /**
     * Must run after rootView is inflated. Each row passes its own fixed code (6, 9 or 27) as the
     * first argument of both recharge and sendChargeActGift.
     */
    public void initClickListeners() {
        rootView.findViewById(R.id.recharge_alipay_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chargeInfo != null) {
                    // Sends the chosen channel code together with the package amount, cid and the
                    // coupon id currently set on the ChargeInfo.
                    Transfer.getImpl(IRecharge.class)
                            .recharge(6,
                                    chargeInfo.srcAmount,chargeInfo.cid,chargeInfo.userCouponId);
                }else if(chargeActId > 0) {
                    Transfer.getImpl(IRecharge.class).sendChargeActGift(chargeActId, 6);
                }
                // Dismisses immediately with no exit animation, whichever branch ran.
                dismiss();
            }
        });

        rootView.findViewById(R.id.recharge_wechat_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chargeInfo != null) {
                    Transfer.getImpl(IRecharge.class)
                            .recharge(9,
                                    chargeInfo.srcAmount, chargeInfo.cid, chargeInfo.userCouponId);
                }else if(chargeActId > 0) {
                    Transfer.getImpl(IRecharge.class).sendChargeActGift(chargeActId, 9);
                }
                dismiss();
            }
        });

        rootView.findViewById(R.id.recharge_qq_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chargeInfo != null ) {
                    Transfer.getImpl(IRecharge.class)
                            .recharge(27,
                                    chargeInfo.srcAmount,chargeInfo.cid,chargeInfo.userCouponId);
                }else if(chargeActId > 0) {
                    Transfer.getImpl(IRecharge.class).sendChargeActGift(chargeActId, 27);
                }
                dismiss();
            }
        });

        rootView.findViewById(R.id.recharge_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation();
            }
        });
    }

    private void hideWithAnimation() {
        // Reverse of the entry slide: the content moves from 0 down to one screen height in 300
        // ms. Dismissal happens only in onAnimationEnd, so the window stays until the content is
        // off screen. With a null rootView nothing starts, and this path never dismisses.
        TranslateAnimation rightSwipe = new TranslateAnimation(0, 0, 0, DimensionUtil.getScreenHeight(getContext()));
        if (rootView != null) {
            rightSwipe.setDuration(300);
            rightSwipe.setInterpolator(new LinearInterpolator());
            rightSwipe.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rootView.startAnimation(rightSwipe);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so that the next showDialog call is accepted.
        isShowing = false;
        super.onDestroy();
    }

}
