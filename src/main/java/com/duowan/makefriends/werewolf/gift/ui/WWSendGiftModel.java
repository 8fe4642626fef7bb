package com.duowan.makefriends.werewolf.gift.ui;

import android.content.Context;

import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.pkgame.PKUtils;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfSendEmotionTipDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Maps a single digit to a drawable resource. It holds no state, so a fresh instance returns the
 * same results as a shared one.
 * As a VLModel (one shared instance through VLModelManager) it also keeps the game gift panel's
 * state: the selected seat and gift, the diamond animation status and the big gifts waiting to play.
 */
public class WWSendGiftModel extends VLModel {

    private static final String TAG = "WWSendGiftModel";

    /** Where the panel was opened last: 0 the plugin dialog, 1 a seat's info dialog. */
    public static int srcType;

    private int mSelectedSeatIndex = -1;
    private GiftHolder.GameGiftData mSelectedGiftData;
    /** -1 none, 0 and 1 the two steps of the diamond button's animation (UTControlBarWrapper). */
    private int mDiamondAnimationStatus = -1;
    private final LinkedList<WerewolfGiftModel.ReceiveGift> mWaitingBigGifts = new LinkedList<>();
    /** Changes whenever the panel's gift list changed since it was last built. */
    private int mLastModified;
    private List<GiftHolder.GameGiftData> mGiftData = new ArrayList<>();
    private final Set<Long> mSpecialConfigIds = new HashSet<>();

    public int getSelectedSeatIndex() {
        return mSelectedSeatIndex;
    }

    /** Selects the seat gifts go to; a change is told to the panels (whether a gift can be sent now). */
    public void setSelectedSeatIndex(int index) {
        if (mSelectedSeatIndex == index) {
            return;
        }
        mSelectedSeatIndex = index;
        NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.ISendGiftEnable.class).onSendGiftEnable(canSendGift());
    }

    public long getSelectedGiftId() {
        return mSelectedGiftData == null ? 0 : mSelectedGiftData.giftId;
    }

    public GiftHolder.GameGiftData getSelectedGiftData() {
        return mSelectedGiftData;
    }

    public void setSelectedGiftData(GiftHolder.GameGiftData data) {
        mSelectedGiftData = data;
    }

    public int getDiamondAnimationStatus() {
        return mDiamondAnimationStatus;
    }

    public void setDiamondAnimationStatus(int status) {
        mDiamondAnimationStatus = status;
    }

    /** The next big gift waiting for its animation (removed from the queue), or null. */
    public WerewolfGiftModel.ReceiveGift getWaitingBigGift() {
        synchronized (mWaitingBigGifts) {
            return mWaitingBigGifts.poll();
        }
    }

    /** A high-value gift arrived: it waits for the big gift animation (SendGiftView.showBigGift). */
    public void addWaitingBigGift(WerewolfGiftModel.ReceiveGift gift) {
        synchronized (mWaitingBigGifts) {
            mWaitingBigGifts.add(gift);
        }
    }

    public void clearWaitingBigGift() {
        synchronized (mWaitingBigGifts) {
            mWaitingBigGifts.clear();
        }
    }

    /** A gift can be sent while the game is in a gift stage and the selected seat holds a player. */
    public boolean canSendGift() {
        IWWModelInterface model = WerewolfModel.getCurrentModel();
        return mSelectedSeatIndex >= 0 && model != null && model.isGiftStage()
                && WerewolfModel.instance != null && WerewolfModel.instance.getUidBySeat(mSelectedSeatIndex) > 0;
    }

    /** Sets up the panel for a new game: no seat or gift selected, nothing waiting, the list rebuilt. */
    public void initGameData() {
        mSelectedSeatIndex = -1;
        mSelectedGiftData = null;
        mDiamondAnimationStatus = -1;
        clearWaitingBigGift();
        getGiftData();
    }

    /**
     * The game gifts of the panel: the visible gifts of the game channel, hidden ones that are
     * special props or shown while the bag holds them; price, pay currency and gain of the first
     * price, the bag's count as free gifts.
     */
    public List<GiftHolder.GameGiftData> getGiftData() {
        if (WerewolfModel.instance == null) {
            return mGiftData;
        }
        WerewolfGiftModel giftModel = WerewolfModel.instance.giftModel();
        List<GiftHolder.GameGiftData> list = new ArrayList<>();
        for (WerewolfGiftModel.WerewolfEmotionInfo info : giftModel.getGameGifts()) {
            try {
                int inBag = giftModel.bagCount(info.propsId);
                if ("true".equalsIgnoreCase(info.visible) || mSpecialConfigIds.contains((long) info.propsId)
                        || (info.desc != null && info.desc.showRemain && inBag > 0)) {
                    GiftHolder.GameGiftData data = new GiftHolder.GameGiftData();
                    data.giftId = info.propsId;
                    data.name = info.name;
                    if (info.desc != null) {
                        data.iconUrl = info.desc.staticUrl;
                        data.unPurchasable = info.desc.unPurchasable;
                    }
                    if (info.pricingList != null && !info.pricingList.isEmpty()) {
                        WerewolfGiftModel.GiftPriceInfo price = info.pricingList.get(0);
                        data.price = price.currencyAmount;
                        data.useCoinPay = price.currencyType == WerewolfGiftModel.CURRENCY_COIN_PAY;
                        data.gain = price.popularValue;
                    }
                    data.freeGiftCount = inBag;
                    list.add(data);
                }
            } catch (Exception e) {
                LogFacade.error(TAG, "getGiftData: bad gift %d %s", info == null ? 0 : info.propsId, e.getMessage());
            }
        }
        if (!sameGifts(list, mGiftData)) {
            mLastModified++;
        }
        mGiftData = list;
        return mGiftData;
    }

    private static boolean sameGifts(List<GiftHolder.GameGiftData> a, List<GiftHolder.GameGiftData> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            GiftHolder.GameGiftData x = a.get(i);
            GiftHolder.GameGiftData y = b.get(i);
            if (x.giftId != y.giftId || x.price != y.price || x.freeGiftCount != y.freeGiftCount
                    || x.useCoinPay != y.useCoinPay || x.gain != y.gain) {
                return false;
            }
        }
        return true;
    }

    public int getLastModifiedValue() {
        getGiftData();
        return mLastModified;
    }

    /** Whether the gift list holds the emotion (gift) emotionId, so its room emotion may be shown. */
    public boolean containEmotion(long emotionId) {
        if (mSpecialConfigIds.contains(emotionId)) {
            return true;
        }
        for (GiftHolder.GameGiftData data : getGiftData()) {
            if (data.giftId == emotionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids of the special props (listed even when hidden): no request of the tree carries them,
     * so the set stays as it is.
     */
    public void querySpecialConfigIds() {
        LogFacade.warn(TAG, "querySpecialConfigIds: no request format is known, nothing sent");
    }

    /** The combo number's digit drawable (0 to 9). */
    public int getNumberResource(int digit) {
        return PKUtils.getComboNumberResource(digit);
    }

    /**
     * Sends the selected gift to the selected seat: from the bag when it holds one, else paid.
     * When the balance of the gift's currency is short, the recharge page opens; the first paid
     * gift asks once (unless the user ticked the box) before it is sent.
     */
    public void sendGiftWrapper(final Context context) {
        final GiftHolder.GameGiftData gift = mSelectedGiftData;
        if (gift == null || !canSendGift() || WerewolfModel.instance == null) {
            return;
        }
        final WerewolfGiftModel giftModel = WerewolfModel.instance.giftModel();
        final long toUid = WerewolfModel.instance.getUidBySeat(mSelectedSeatIndex);
        if (gift.freeGiftCount > 0) {
            giftModel.sendGameGift(gift.giftId, toUid);
            return;
        }
        if (gift.unPurchasable) {
            return;
        }
        long balance = gift.useCoinPay ? giftModel.getWerewolfGoldCoinCount() : giftModel.getWerewolfHappyDiamondCount();
        if (gift.price > balance) {
            WerewolfRechargeActivity.navigateFrom(context);
            return;
        }
        if (PreferenceUtil.getShowSendWerewolfEmotionDialog()) {
            new WerewolfSendEmotionTipDialog(context, new WerewolfSendEmotionTipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    giftModel.sendGameGift(gift.giftId, toUid);
                }
            }).show();
        } else {
            giftModel.sendGameGift(gift.giftId, toUid);
        }
    }

    /**
     * 将礼物数字转换成对应动画特效
     * @param num 取值范围 0～9 其它按 1 显示
     */
    public int getBigGiftDrawable(int num) {
        // Default for unmatched input: anything outside 0 to 9, including negatives and
        // multi-digit values, returns the 1 drawable. Callers must split numbers into single
        // digits first.
        int sourceId = R.drawable.game_biggift_1;
        if (num == 0) {
            sourceId = R.drawable.game_biggift_0;
        } else if (num == 1) {
            sourceId = R.drawable.game_biggift_1;
        } else if (num == 2) {
            sourceId = R.drawable.game_biggift_2;
        } else if (num == 3) {
            sourceId = R.drawable.game_biggift_3;
        } else if (num == 4) {
            sourceId = R.drawable.game_biggift_4;
        } else if (num == 5) {
            sourceId = R.drawable.game_biggift_5;
        } else if (num == 6) {
            sourceId = R.drawable.game_biggift_6;
        } else if (num == 7) {
            sourceId = R.drawable.game_biggift_7;
        } else if (num == 8) {
            sourceId = R.drawable.game_biggift_8;
        } else if (num == 9) {
            sourceId = R.drawable.game_biggift_9;
        }
        return sourceId;
    }

    /**
     * 金币礼物动画数字处理
     */
    public int getCoinGiftDrawable(int num) {
        // Same rule as getBigGiftDrawable: values outside 0 to 9 fall back to the coin-style 1
        // drawable.
        int sourceId = R.drawable.game_coin_gift_1;

        if (num == 0) {
            sourceId = R.drawable.game_coin_gift_0;
        } else if (num == 1) {
            sourceId = R.drawable.game_coin_gift_1;
        } else if (num == 2) {
            sourceId = R.drawable.game_coin_gift_2;
        } else if (num == 3) {
            sourceId = R.drawable.game_coin_gift_3;
        } else if (num == 4) {
            sourceId = R.drawable.game_coin_gift_4;
        } else if (num == 5) {
            sourceId = R.drawable.game_coin_gift_5;
        } else if (num == 6) {
            sourceId = R.drawable.game_coin_gift_6;
        } else if (num == 7) {
            sourceId = R.drawable.game_coin_gift_7;
        } else if (num == 8) {
            sourceId = R.drawable.game_coin_gift_8;
        } else if (num == 9) {
            sourceId = R.drawable.game_coin_gift_9;
        }
        return sourceId;
    }

}
