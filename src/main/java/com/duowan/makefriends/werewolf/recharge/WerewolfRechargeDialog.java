/*
 * Bottom sheet dialog for picking a payment channel. It is opened either for a recharge option,
 * passed as JSON, or for a prop id, with the choice kept in the fragment arguments and read back
 * in onCreate. onStart makes the window full width at the bottom and slides the content up; a
 * channel row starts the payment through the gift model and dismisses at once, while cancel slides
 * the content down and dismisses when that ends.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

public class WerewolfRechargeDialog extends SafeDialogFragment {

    private static final String KEY_CHARGE_INFO = "chargeInfo";
    private static final String KEY_PROP_ID = "propId";

    private View root;
    private WerewolfGiftModel.WerewolfChargeInfo happyDiamond;
    private long propId;


    /**
     * The option is serialized to JSON so it fits in the arguments Bundle; onCreate parses it back
     * into a new object.
     */
    public static void show(FragmentActivity activity, WerewolfGiftModel.WerewolfChargeInfo happyDiamond) {
        WerewolfRechargeDialog werewolfRechargeDialog = new WerewolfRechargeDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CHARGE_INFO, JsonHelper.toJson(happyDiamond));
        werewolfRechargeDialog.setArguments(args);
        werewolfRechargeDialog.show(activity.getSupportFragmentManager(), "WerewolfRechargeDialog");
    }

    /**
     * Uses its own fragment tag; with no charge option, onClick falls back to this prop id.
     */
    public static void show(FragmentActivity activity, long propId) {
        WerewolfRechargeDialog werewolfRechargeDialog = new WerewolfRechargeDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_PROP_ID, propId);
        werewolfRechargeDialog.setArguments(args);
        werewolfRechargeDialog.show(activity.getSupportFragmentManager(), "WerewolfRechargeDialog_propId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onStart and dismissTranslateAnim can animate the content.
        root = inflater.inflate(R.layout.ww_dialog_werewolf_recharge, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments outlive a re-created activity, so the payment target comes back with the dialog.
        if (getArguments() != null) {
            happyDiamond = JsonHelper.fromJson(getArguments().getString(KEY_CHARGE_INFO), WerewolfGiftModel.WerewolfChargeInfo.class);
            // getLong yields 0 when the key is absent, so a dialog opened for a charge option has
            // propId 0 and never takes the prop branch in onClick.
            propId = getArguments().getLong(KEY_PROP_ID);
        }
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_share_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here, after the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setAttributes(params);
        }
        if (root != null) {
            // Slides the content from one screen height below its place up to rest over 300 ms;
            // this replays every time the fragment starts again.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DimensionUtil.getScreenHeight(getContext()), 0);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new LinearInterpolator());
            root.startAnimation(translateAnimation);
        }
    }

    @OnClick({R.id.recharge_alipay_root, R.id.recharge_wechat_root, R.id.recharge_qq_root, R.id.recharge_cancel})
    public void onClick(View v) {
        // Each row sends one channel code, alipay 6, wechat 9 and qq 27, to both recharge and
        // sendChargeActGift; a charge option wins over a prop id, and when neither is set the row
        // only dismisses.
        switch (v.getId()) {
            case R.id.recharge_alipay_root:
                if (happyDiamond != null) {
                    WerewolfModel.instance.giftModel().recharge(6, happyDiamond.srcAmount, happyDiamond.cid);
                } else if (propId > 0) {
                    WerewolfModel.instance.giftModel().sendChargeActGift(propId, 6);
                }
                // Dismisses right away, without the slide-out used by cancel.
                dismiss();
                break;
            case R.id.recharge_wechat_root:
                if (happyDiamond != null) {
                    WerewolfModel.instance.giftModel().recharge(9, happyDiamond.srcAmount, happyDiamond.cid);
                } else if (propId > 0) {
                    WerewolfModel.instance.giftModel().sendChargeActGift(propId, 9);
                }
                dismiss();
                break;
            case R.id.recharge_qq_root:
                if (happyDiamond != null) {
                    WerewolfModel.instance.giftModel().recharge(27, happyDiamond.srcAmount, happyDiamond.cid);
                } else if (propId > 0) {
                    WerewolfModel.instance.giftModel().sendChargeActGift(propId, 27);
                }
                dismiss();
                break;
            case R.id.recharge_cancel:
                dismissTranslateAnim();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the content down by one screen height over 300 ms and dismisses only in
     * onAnimationEnd, so the view is off screen before the dialog goes away.
     */
    private void dismissTranslateAnim() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,DimensionUtil.getScreenHeight(getContext()));
        if (root != null) {
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            root.startAnimation(translateAnimation);
        }
    }
}
