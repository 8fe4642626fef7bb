/*
 * Voice-room gift panel that shows the gift grid, the diamond balance, the voucher count and the
 * recipient's nickname, and sends the selected gift with the chosen count. The constructor
 * inflates and binds the layout, registers with Transfer for coin and voucher callbacks, and wires
 * the count picker. initPanel then supplies the host fragment, fills the grid and keeps it in step
 * with the gift list. showGiftPanel ignores its target while no fragment is attached. A send click
 * passes gift id, target and count to IVoiceRoomGift and hides the panel.
 */
package com.duowan.makefriends.voiceroom.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGridPagerView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift;
import com.duowan.makefriends.voiceroom.gift.VoiceRoomGiftBean;
import com.duowan.makefriends.voiceroom.gift.ui.holders.VrGiftHolder;

import java.util.List;

public class VrGiftPanelView extends RelativeLayout implements IGiftCallback.ICoinCallback, IGiftCallback.IVoucherCallback, VrCommonCallbacks.GiftPanel {

    @BindView(R.id.vr_gift_targetName)
    TextView mVrGiftTargetName;
    @BindView(R.id.vr_gift_pagers)
    MultiGridPagerView mVrGiftPagers;
    @BindView(R.id.vr_gift_close)
    ImageView mVrGiftClose;
    @BindView(R.id.vr_diamond)
    TextView mVrDiamond;
    @BindView(R.id.vr_recharge)
    TextView mVrRecharge;
    @BindView(R.id.vr_send_count)
    TextView mVrSendCount;
    @BindView(R.id.gift_num_list)
    LinearLayout giftNumList;
    @BindView(R.id.vr_send_count_arrow)
    ImageView countArrow;

    /**
     * Last nonzero target from showGiftPanel; 0 until one arrives, and sent as is.
     */
    private long targetUserId;
    private Fragment attachedFragment;
    /**
     * Kept together with targetInfoObserver so the previous target's observer can be removed when
     * the target changes.
     */
    private SafeLiveData<UserInfo> targetInfoData;
    private Observer targetInfoObserver;

    @BindView(R.id.voucher_tips)
    View mVoucherTips;
    @BindView(R.id.voucher_number)
    TextView mVoucherNumber;
    /**
     * Both fade giftNumList's alpha over 400 ms; their start listeners set the list's visibility
     * and the arrow's rotation.
     */
    ObjectAnimator expandAnimator;
    ObjectAnimator collapseAnimator;

    public VrGiftPanelView(Context context) {
        this(context, null);
    }

    public VrGiftPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrGiftPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, com.yy.duowan.voiceroom.R.layout.vr_gift_view, this);

        // Must run before the animators and click wiring below, which read giftNumList, countArrow
        // and mVrSendCount.
        ButterKnife.bind(this);
        Transfer.register(this);
        expandAnimator = ObjectAnimator.ofFloat(giftNumList, "alpha", 0, 1);
        expandAnimator.setDuration(400);
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                giftNumList.setVisibility(VISIBLE);
                countArrow.setRotation(0);
            }
        });
        collapseAnimator = ObjectAnimator.ofFloat(giftNumList, "alpha", 1, 0);
        collapseAnimator.setDuration(400);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The list becomes GONE as soon as a collapse begins, and GONE is the state the
                // count button tests to choose between expand and collapse.
                giftNumList.setVisibility(GONE);
                countArrow.setRotation(180);
            }
        });
        // Each child is a TextView whose tag holds its count; a tap copies that count into the
        // send-count text and collapses the list.
        for (int i = 0; i < giftNumList.getChildCount(); i++) {
            giftNumList.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVrSendCount.setText(selectGiftNum((TextView) v));
                    collapseAnimator.start();
                }
            });
        }
        // The last child starts selected, and setPanelVisible highlights it again on every show or
        // hide.
        mVrSendCount.setText(selectGiftNum((TextView) giftNumList.getChildAt(giftNumList.getChildCount() - 1)));
    }

    public void initPanel(Fragment fragment) {
        // Clears any earlier selection before the grid is filled for the new fragment.
        Transfer.get(IVoiceRoomGift.class).resetSelectedGift();
        attachedFragment = fragment;
        mVrGiftPagers.setAttachedFragment(fragment);
        // Grid cells are VrGiftHolder instances, and the height is 240 converted by
        // DimensionUtil.toPx.
        mVrGiftPagers.setupGrid(VrGiftHolder.class, 2, 4, DimensionUtil.toPx(240.0F));

        // Shows the current balance now rather than waiting for the first coin callback.
        onCoinQueried();
        List<CouponData> couponList = Transfer.get(IGiftProvider.class).getCouponList();
        // Seeds the voucher tip from the provider's current coupon list; later changes arrive
        // through onVoucherQueried.
        updateVoucherTips(couponList.size());
        observeGiftList(fragment);
    }

    private void observeGiftList(Fragment fragment) {
        SafeLiveData<List<VoiceRoomGiftBean>> safeLiveData = Transfer.get(IVoiceRoomGift.class).giftUIDatas();
        safeLiveData.observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateGiftPagers((List<VoiceRoomGiftBean>) o);
            }

            public void updateGiftPagers(@Nullable List<VoiceRoomGiftBean> o) {
                mVrGiftPagers.setData(o);
            }
        });
    }

    @OnClick({R.id.vr_gift_close, R.id.vr_gift_view_dismiss, R.id.vr_send, R.id.vr_recharge, R.id.vr_send_count, R.id.vr_gift_root})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.yy.duowan.voiceroom.R.id.vr_gift_close
                || id == com.yy.duowan.voiceroom.R.id.vr_gift_view_dismiss) {
            setPanelVisible(false);
        } else if (id == com.yy.duowan.voiceroom.R.id.vr_send) {
            // A null value means no gift is selected, which only shows a toast and leaves the
            // panel open.
            Long thisGiftId = Transfer.get(IVoiceRoomGift.class).currentSelectGift().getValue();
            if (thisGiftId != null) {
                long giftId = thisGiftId;
                int num = 1;
                // If the count text is not a number, the default of 1 is kept and the exception is
                // swallowed.
                try {
                    num = Integer.parseInt(mVrSendCount.getText().toString());
                } catch (Throwable e) {
                }
                // The count and target are stored on IVoiceRoomGift before sendGift is called, and
                // the panel hides afterwards.
                Transfer.get(IVoiceRoomGift.class).setCurrentSelectedGiftNum(num);
                Transfer.get(IVoiceRoomGift.class).setSelectedUserId(targetUserId);
                Transfer.get(IVoiceRoomGift.class).sendGift(giftId, targetUserId, num);
                setPanelVisible(false);
            } else {
                ToastUtil.showCenteredToast("当前没有选中礼物");
            }
        } else if (id == com.yy.duowan.voiceroom.R.id.vr_recharge) {
            RechargePannel rechargePannel = new RechargePannel();
            rechargePannel.bindRoomFragment((IFragmentSupport) this.attachedFragment);
        } else if (id == com.yy.duowan.voiceroom.R.id.vr_send_count) {
            // Toggles the picker: GONE expands it, while VISIBLE (or INVISIBLE) collapses it.
            if (giftNumList.getVisibility() == GONE) {
                expandAnimator.start();
            } else {
                collapseAnimator.start();
            }
        }
    }

    private void resetGiftNumColors() {
        for (int i = 0; i < giftNumList.getChildCount(); i++) {
            ((TextView) giftNumList.getChildAt(i)).setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    private String selectGiftNum(TextView view) {
        resetGiftNumColors();
        view.setTextColor(getResources().getColor(com.yy.duowan.voiceroom.R.color.vr_gift_num_selected));
        // Every picker child needs a tag, since a missing one makes toString throw here.
        return view.getTag().toString();
    }

    /**
     * Each show or hide resets the count to "1" and the highlight to the last picker child, so an
     * earlier choice never carries over.
     */
    public void setPanelVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        resetGiftNumColors();
        ((TextView) giftNumList.getChildAt(giftNumList.getChildCount() - 1)).setTextColor(getResources().getColor(com.yy.duowan.voiceroom.R.color.vr_gift_num_selected));
        mVrSendCount.setText("1");
        if (visible) {
            // The tip's margin depends on laid-out widths, so it is adjusted only when showing.
            adjustVoucherTipsMargin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches Transfer.register in the constructor, which is the only place registration
        // happens.
        Transfer.unregister(this);
    }

    @Override
    public void showGiftPanel(boolean show, long targetUid) {
        setPanelVisible(show);
        // A hide, a missing fragment or a zero uid only toggles visibility and leaves the previous
        // target and name in place.
        if (show && attachedFragment != null && targetUid != 0) {
            targetUserId = targetUid;
            // Removing the old observer stops a late update for an earlier target from overwriting
            // the name.
            if (targetInfoData != null) {
                targetInfoData.removeObserver(targetInfoObserver);
            }
            SafeLiveData<UserInfo> data = Transfer.get(IPersonal.class).getUserInfo(targetUid);
            targetInfoData = data;
            targetInfoObserver = new Observer() {
                @Override
                public void onChanged(@Nullable Object userInfo) {
                    updateTargetName((UserInfo) userInfo);
                }

                public void updateTargetName(@Nullable UserInfo userInfo) {
                    // Null info leaves the previous name showing.
                    if (userInfo != null) {
                        mVrGiftTargetName.setText(userInfo.nickname);
                    }
                }
            };
            data.observe(attachedFragment, targetInfoObserver);
        }
    }

    @Override
    public void onCoinQueried() {
        long balance = Transfer.get(IGiftProvider.class).getHappyDiamondCount();
        mVrDiamond.setText(String.valueOf(balance));
    }

    // centres the voucher tip over the recharge button once it has been laid out
    private void adjustVoucherTipsMargin() {
        // Runs once after the next layout pass, when getLeft and getWidth hold real values, and
        // the listener removes itself on that first call.
        mVrRecharge.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = mVrRecharge.getLeft();
                // API levels below 16 only offer the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    mVrRecharge.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mVrRecharge.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVoucherTips.getLayoutParams();
                // For example, a recharge left of 600 and a tip width of 100 give 600 - 50 + 35 =
                // 585.
                params.leftMargin = left - mVoucherTips.getWidth() / 2 + 35;
                mVoucherTips.setLayoutParams(params);
            }
        });
    }

    public boolean isPanelVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onVoucherQueried(List<CouponData> data) {
        // Called through the Transfer registration whenever the voucher list is queried again.
        updateVoucherTips(data.size());
    }

    private void updateVoucherTips(long count) {
        // A positive count puts it after the fixed label and shows the tip; zero uses INVISIBLE,
        // so the tip still takes up its layout space.
        if (count > 0) {
            mVoucherNumber.setText(String.format("代金券x%s", count));
            mVoucherTips.setVisibility(VISIBLE);
        } else {
            mVoucherTips.setVisibility(INVISIBLE);
        }
    }
}
