/*
 * Lays out a set of role snatch cards and turns a tap on one into a snatch request. A tap on a
 * RoleCardItem reaches mRoleClickListener. The listener checks the price against the balance and
 * applies a two-second throttle. It then remembers the role and asks the gift model for an
 * encrypted account token. The token arrives later through onEncryptAccountToken, which sends the
 * snatch for the remembered role. Registering with NotificationCenter in the constructor also
 * delivers onMultiSnatchedNotify, which grays out a taken card, and detaching unregisters and
 * drops the pending throttle reset.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class RoleCardContainer extends LinearLayout implements IWWCallback.IMultiSnatchCard, IWWGiftCallback.IEncryptAccountCallback {
    private static final String TAG = "RoleCardContainer";
    /**
     * Card views in the order they were added; getRoleCardItem searches them by role.
     */
    private List<RoleCardItem> mRoleCardItems = new ArrayList<>();
    /**
     * Card infos from the last non-null initCard call; null until then, which the click listener
     * and getSnatchInfo treat as having no cards.
     */
    List<Types.SWerewolfSnatchCardInfo> mSWerewolfSnatchCardInfos;
    /**
     * Set to false for two seconds after an accepted click; mClickRunnable sets it back.
     */
    private boolean mClickable = true;
    /**
     * Role of the last accepted click, read when the token arrives; 0 until a click is accepted,
     * and onEncryptAccountToken sends nothing for 0.
     */
    private int mSelectedRole;
    /**
     * Becomes true once any card with cardMode 3 has been added and is never reset here; it
     * changes both the value and the flag that reportCard sends.
     */
    private boolean mIsCommonCard;
    private RoleCardItem.RoleClickListener mRoleClickListener;
    private Runnable mClickRunnable;

    public RoleCardContainer(Context context) {
        this(context, null);
    }

    public RoleCardContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleCardContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration is what routes onEncryptAccountToken and onMultiSnatchedNotify to this
        // view; onDetachedFromWindow undoes it.
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mRoleClickListener = new RoleCardItem.RoleClickListener() {
            @Override
            public void onRoleClick(int role) {
                if (mSWerewolfSnatchCardInfos == null || mSWerewolfSnatchCardInfos.size() <= 0) {
                    LogFacade.error(TAG, "selectRole error null");
                    return;
                }
                // A role not in the list gives null; reportCard ignores null, and the check below
                // then stops the click.
                Types.SWerewolfSnatchCardInfo info = getSnatchInfo(role);
                reportCard(info, "click");
                if (!NetworkUtils.isNetworkAvailable() || info == null) {
                    return;
                }
                // Discounted cards charge discountPrice instead of price.
                final int price = info.discount ? info.discountPrice : info.price;
                // Only paid cards (cardMode 1) are checked, and the tap is refused only when the
                // price exceeds both the diamond count and a tenth of getWerewolfYCount. For
                // example, price 50 with 30 diamonds and a Y count of 400 compares 50 with 30 and
                // with 40, so the insufficient-balance toast shows. With a Y count of 600 the tap
                // goes through.
                if (info.cardMode == 1 && price > WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount() && price > WerewolfModel.instance.giftModel().getWerewolfYCount()/10) {
                    ToastUtil.show("开心钻不足，请充值");
                    return;
                }

                // Throttle clicks: re-enabled by mClickRunnable after 2 seconds
                if (mClickable) {
                    // Stored before the request because the token comes back later through
                    // onEncryptAccountToken, which reads this field to know which card to snatch.
                    mSelectedRole = role;
                    WerewolfModel.instance.giftModel().sendGetEncryptAccount();
                    mClickable = false;
                    TaskScheduler.getMainHandler().postDelayed(mClickRunnable, 2000);
                } else {
                    // Taps inside the two-second window only get a too-fast toast.
                    ToastUtil.show("点击太快了");
                }

            }
        };
        mClickRunnable = new Runnable() {
            @Override
            public void run() {
                mClickable = true;
            }
        };
    }

    /**
     * Looks the role up first, so an unknown role reports nothing.
     */
    public void reportCard(int role, String action) {
        Types.SWerewolfSnatchCardInfo info = getSnatchInfo(role);
        reportCard(info, action);
    }
    /**
     * Sends a statistics event for one card and ignores null info. The value sent is 100 when
     * mIsCommonCard is set, otherwise the card's role. The flag is true only for non-common cards
     * that are either not mode 2, or are mode 2 with a count of 0 or less. So a mode-2 card with
     * count 3 reports false, and with count 0 it reports true.
     */
    private void reportCard(Types.SWerewolfSnatchCardInfo info, String action) {
        if (info != null) {
            int report = 0;
            if (mIsCommonCard) {
                report = 100;
            } else {
                report = info.role;
            }
            boolean isReport = false;
            if (!mIsCommonCard) {
                if (info.cardMode == 2) {
                    if (info.count <= 0) {
                        isReport = true;
                    }
                } else {
                    isReport = true;
                }
            }
            WereWolfStatistics.reportSnatchCardEvent(isReport, report, action);
        }
    }

    /**
     * Linear search that returns the first info with this role, or null when none matches or
     * initCard has not run.
     */
    public Types.SWerewolfSnatchCardInfo getSnatchInfo(int role) {
        if (mSWerewolfSnatchCardInfos != null) {
            for (Types.SWerewolfSnatchCardInfo info : mSWerewolfSnatchCardInfos) {
                if (info.role == role) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * A null list leaves the current cards untouched. Fewer than four cards go in one horizontal
     * row on this view; an empty list adds nothing. Four or more go in two horizontal rows stacked
     * vertically: two per row for four cards, and three per row otherwise.
     */
    public void initCard(List<Types.SWerewolfSnatchCardInfo> datas) {
        if(datas != null) {
            mSWerewolfSnatchCardInfos = datas;
            mRoleCardItems.clear();
            if (mSWerewolfSnatchCardInfos.size() < 4) {
                setOrientation(LinearLayout.HORIZONTAL);
                addColumnItem(this, datas);
            } else {
                setOrientation(LinearLayout.VERTICAL);
                // With 5 cards, row 0 takes indexes 0 to 2; row 1 would end at 6, which is more
                // than 5, so it takes 3 to 4. Only two rows are built, so with step 3 at most six
                // cards get a view, while getSnatchInfo still searches the whole list.
                int step = 3;
                if (mSWerewolfSnatchCardInfos.size() == 4) {
                    step = 2;
                }
                for(int i=0; i<2; i++) {
                    LinearLayout col = new LinearLayout(getContext());
                    col.setOrientation(LinearLayout.HORIZONTAL);
                    // Clamps the last row's end to the list size so subList does not throw.
                    if (i * step + step > datas.size()) {
                        addColumnItem(col, datas.subList(i * step, datas.size()));
                    } else {
                        addColumnItem(col, datas.subList(i * step, i * step + step));
                    }

                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DimensionUtil.dipToPx(10.0F);
                    addView(col, layoutParams);
                }
            }
        }
    }

    private void addColumnItem(LinearLayout parent, List<Types.SWerewolfSnatchCardInfo> datas) {

        for(Types.SWerewolfSnatchCardInfo data : datas) {
            // The flag is set before this card is reported, so the first mode-3 card is already
            // reported as common, while cards added before it were reported with the flag false.
            mIsCommonCard = mIsCommonCard || data.cardMode == 3;
            reportCard(data, "show");
            RoleCardItem item = new RoleCardItem(getContext());

            // The item only stores the info and listener here; it draws them when attached to a
            // window.
            item.setData(data, mRoleClickListener);

            mRoleCardItems.add(item);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DimensionUtil.dipToPx(10.0F);
            layoutParams.rightMargin = layoutParams.leftMargin;
            parent.addView(item, layoutParams);
        }
    }


    /**
     * Matches on the item's mRole, which RoleCardItem fills in only when it is attached with data.
     */
    private RoleCardItem getRoleCardItem(int role) {
        for (RoleCardItem cardItem : mRoleCardItems) {
            if (role == cardItem.mRole) {
                return cardItem;
            }
        }
        return null;
    }

    /**
     * Used by the token callback; iterates the list stored by initCard.
     */
    private Types.SWerewolfSnatchCardInfo getRoleCardInfo(int role) {
        for (Types.SWerewolfSnatchCardInfo info : mSWerewolfSnatchCardInfos) {
            if (role == info.role) {
                return info;
            }
        }
        return null;
    }

    /**
     * Runs when the gift model delivers the token requested by the click listener. Role 0 means no
     * click has been accepted, so nothing is sent. Otherwise the snatch goes to the current model
     * with the card's discount flag.
     */
    @Override
    public void onEncryptAccountToken(String token) {
        LogFacade.info(TAG, " select role sendGetEncryptAccount,selectRole :%d,token:%s", mSelectedRole, token);
        Types.SWerewolfSnatchCardInfo info = getRoleCardInfo(mSelectedRole);
        if (mSelectedRole != 0 && info != null) {
            WerewolfModel.getCurrentModel().sendSnatchRole(mSelectedRole, token, info.discount);
        }
    }

    /**
     * The role has been taken, so its card is grayed out; roles without a view are ignored.
     */
    @Override
    public void onMultiSnatchedNotify(int role) {
        RoleCardItem item = getRoleCardItem(role);
        if (item != null) {
            item.disableSelect();
        }
    }

    /**
     * Stops notifications and removes a pending throttle reset so the runnable does not fire after
     * the view is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        TaskScheduler.getMainHandler().removeCallbacks(mClickRunnable);
    }
}
