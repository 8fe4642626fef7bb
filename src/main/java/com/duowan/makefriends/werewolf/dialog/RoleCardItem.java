/*
 * Shows one role card: its picture, the player's card count, and a price or action label chosen by
 * card mode. A tap on the select area goes to the listener given in setData. setData only stores
 * the info; onAttachedToWindow fills in the views, copies the role into mRole and fades in the
 * select label. So the card must be attached before a click or getRoleCardItem can see its role.
 * View fields are bound at inflation, released on detach and bound again on the next attach, and
 * disableSelect grays the picture once the role is taken.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class RoleCardItem extends RelativeLayout {
    private static final String TAG = "RoleCardItem";
    @BindView(R.id.ww_role_bg)
    ImageView mWwRoleBg;
    @BindView(R.id.ww_my_role_card_count)
    TextView mWwMyRoleCardCount;
    @BindView(R.id.ww_role_coin_icon)
    ImageView mWwRoleCoinIcon;
    @BindView(R.id.ww_select_text_btn)
    TextView mWwSelectTextBtn;
    @BindView(R.id.ww_select_coin)
    TextView mWwSelectCoin;
    @BindView(R.id.ww_select_original_coin)
    TextView mWwSelectOriginalCoin;
    @BindView(R.id.ww_role_select)
    RelativeLayout mWwRoleSelect;
    @BindView(R.id.ww_left_sale_lab)
    TextView mWwLeftSaleLab;
    /**
     * Set by setData; read by onAttachedToWindow, initData and disableSelect, which dereferences
     * it without a check.
     */
    Types.SWerewolfSnatchCardInfo mSnatchCardInfo;
    Unbinder unbinder;
    /**
     * 0 until the first attach with data; public so RoleCardContainer can match cards by role.
     */
    public int mRole = 0;
    private RoleClickListener mRoleClickListener;
    /**
     * Model captured at construction; initData shows the count only when it is a WerewolfModel.
     */
    private IWWModelInterface mIWWModelInterface;

    public RoleCardItem(Context context) {
        this(context, null);
    }

    public RoleCardItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleCardItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the item layout into this view, so the bound ids are looked up among this
        // view's own children.
        View root = inflate(context, R.layout.ww_item_role_card, this);
        unbinder = ButterKnife.bind(this, root);
        mIWWModelInterface = WerewolfModel.getCurrentModel();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the handle lets onAttachedToWindow see that the views must be bound again after
        // a detach.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Swaps the card art for a grayscale copy and shows the count with the no-count background. If
     * no bitmap is available it logs and leaves the card unchanged.
     */
    void disableSelect() {
        final int count = mSnatchCardInfo.count;
        Bitmap bitmap = WerewolfUtils.getRoleBitmap(mWwRoleBg, mRole);
        if (bitmap == null) {
            LogFacade.error(this, "[disableSelect] can not get role bitmap, maybe oom");
            return;
        }

        bitmap = Image.grayBitmap(bitmap, 0);
        mWwRoleBg.setImageBitmap(bitmap);
        mWwMyRoleCardCount.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count, count)));
        mWwMyRoleCardCount.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count_non);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // Without data nothing is drawn, and mRole keeps its previous value.
        if (mSnatchCardInfo != null) {
            mRole = mSnatchCardInfo.role;
            initData();

            // Fades the select label in over one second on every attach.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mWwSelectTextBtn , "alpha", 0, 1);
            animator.setDuration(1000);
            animator.start();
        }
    }

    private void initData() {
        // Scaled to 93 by 142 dp; a null result logs and also skips the count and price views
        // below.
        Bitmap bitmap = WerewolfUtils.getRoleBitmap(mSnatchCardInfo.role, DimensionUtil.dipToPx(93), DimensionUtil.dipToPx(142));
        if (bitmap == null) {
            LogFacade.error(this, "[initData] null bitmap for role: %d", mSnatchCardInfo.role);
            return;
        }
        mWwRoleBg.setImageBitmap(bitmap);
        if (mIWWModelInterface instanceof WerewolfModel) {
            // A positive count uses the count string with the normal background; zero or less uses
            // the none string with the dimmed background.
            if (mSnatchCardInfo.count > 0) {
                mWwMyRoleCardCount.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count, mSnatchCardInfo.count)));
                mWwMyRoleCardCount.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count);
            } else {
                mWwMyRoleCardCount.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count_none, mSnatchCardInfo.count)));
                mWwMyRoleCardCount.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count_non);
            }
        } else {
            mWwMyRoleCardCount.setVisibility(GONE);
        }
        initSelectBtn(mSnatchCardInfo);
    }


    /**
     * Mode 1 is a paid card. With a discount it hides the text label and shows the discounted
     * price, the struck-through original price and the discount reason. Without one it shows the
     * price in the text label. Mode 2 shows the use-a-card label, mode 3 hides the count and shows
     * the free label, and any other mode leaves the layout defaults.
     */
    private void initSelectBtn(Types.SWerewolfSnatchCardInfo cardInfo) {
        switch (cardInfo.cardMode) {
            case 1:
                if (cardInfo.discount) {
                    mWwSelectTextBtn.setVisibility(GONE);
                    mWwRoleCoinIcon.setVisibility(VISIBLE);
                    mWwSelectCoin.setVisibility(VISIBLE);
                    mWwSelectOriginalCoin.setVisibility(VISIBLE);
                    mWwLeftSaleLab.setVisibility(VISIBLE);
                    mWwLeftSaleLab.setText(cardInfo.discountReason);
                    mWwSelectCoin.setText(String.valueOf(cardInfo.discountPrice));
                    // setFlags replaces every paint flag, so anti-aliasing is set again together
                    // with strike-through.
                    mWwSelectOriginalCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mWwSelectOriginalCoin.setText(String.valueOf(cardInfo.price));
                } else {
                    mWwRoleCoinIcon.setVisibility(VISIBLE);
                    mWwSelectTextBtn.setVisibility(VISIBLE);
                    mWwSelectTextBtn.setText(String.valueOf(cardInfo.price));
                }
                break;
            case 2:
                mWwSelectTextBtn.setVisibility(VISIBLE);
                mWwSelectTextBtn.setText("用卡抢");
                break;
            case 3:
                mWwMyRoleCardCount.setVisibility(GONE);
                mWwSelectTextBtn.setText("免费抢");
                break;
            default:
                break;
        }

    }

    /**
     * Must be called before the item is attached, because the views are drawn from this info only
     * in onAttachedToWindow.
     */
    public void setData(Types.SWerewolfSnatchCardInfo data, RoleClickListener roleClickListener) {
        mSnatchCardInfo = data;
        mRoleClickListener = roleClickListener;
    }


    public interface RoleClickListener {
        void onRoleClick(int role);
    }

    /**
     * Broadcasts the card's on-screen position to ICardSelected observers, then passes mRole to
     * the listener. The y value is measured below the status bar: a card at raw y 300 with a 60 px
     * status bar reports 240.
     */
    @OnClick(R.id.ww_role_select)
    public void onViewClicked() {
        int[] local = new int[2];
        getLocationOnScreen(local);
        LogFacade.info(TAG, "getLocationOnScreen x %s, y %s", local[0], local[1] - DimensionUtil.getStatusBarHeight());
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICardSelected.class).onCardSelectedPosition(local[0], local[1] - DimensionUtil.getStatusBarHeight());
        if (mRoleClickListener != null) {
            mRoleClickListener.onRoleClick(mRole);
        }
    }
}
