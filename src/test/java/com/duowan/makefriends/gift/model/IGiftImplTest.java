/*
 * Checks the gift model's bookkeeping by feeding it hand-built server answers and reading back
 * what its getters return, with no network or screen involved. Each test builds its own IGiftImpl,
 * so no state carries from one test to the next. The static helpers fill in only the fields the
 * assertions read. The tests cover the PK panel list, the diamond balance, the coupon filter and
 * the per-app prop bags.
 */
package com.duowan.makefriends.gift.model;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftDesc;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.GiftPriceInfo;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.gift.data.GiftMoneyInfo;
import com.duowan.makefriends.gift.data.PropListInfo;
import com.duowan.makefriends.gift.data.PropsAck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Gifts and balances: the PK gift panel list, the happy-diamond balance and the usable coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IGiftImplTest {

    /**
     * Builds a gift with one price entry per given amount, in the order given, so the first amount
     * lands at index 0 of pricingList. The icon url and the remaining count of 9 are fixed so the
     * panel test can check they are copied across.
     */
    private static GiftInfo gift(int id, String visible, int... prices) {
        GiftInfo info = new GiftInfo();
        info.propsId = id;
        info.name = "gift" + id;
        info.visible = visible;
        info.pricingList = new java.util.ArrayList<>();
        for (int p : prices) {
            GiftPriceInfo price = new GiftPriceInfo();
            price.currencyAmount = p;
            info.pricingList.add(price);
        }
        info.desc = new GiftDesc();
        info.desc.staticUrl = "http://cdn.example/" + id + ".png";
        info.desc.maxRemainCnt = 9;
        return info;
    }

    @Test
    public void pkPanelListsOnlyListedGiftsAtTheirFirstPrice() {
        IGiftImpl gifts = new IGiftImpl();
        gifts.updatePkGiftData(Arrays.asList(gift(1, "true", 10, 99), gift(2, "false", 5), gift(3, "true", 66)), 41);

        List<PKGiftData> panel = gifts.getPKGiftData();
        assertEquals(2, panel.size());
        assertEquals(1, panel.get(0).giftId);
        assertEquals(10, panel.get(0).price);
        assertEquals("http://cdn.example/1.png", panel.get(0).iconUrl);
        assertEquals(9, panel.get(0).maxRemainCnt);
        assertEquals(3, panel.get(1).giftId);

        // another channel's list leaves the PK panel as it was
        gifts.updatePkGiftData(Collections.singletonList(gift(4, "true", 1)), 40);
        // Still the two gifts from the 41 list, not the single gift 4.
        assertEquals(2, gifts.getPKGiftData().size());
    }

    /**
     * Builds a money answer with two accounts: a fixed currency 33 entry holding 500, then the
     * entry under test. Because the 33 entry comes first, the model has to pick the right currency
     * out of the list rather than take the first entry.
     */
    private static AccountMoneyAck money(int result, int type, long amount) {
        AccountMoneyAck ack = new AccountMoneyAck();
        ack.result = result;
        GiftMoneyInfo coins = new GiftMoneyInfo();
        coins.currencyType = 33;
        coins.amount = 500;
        GiftMoneyInfo info = new GiftMoneyInfo();
        info.currencyType = type;
        info.amount = amount;
        ack.accountList = Arrays.asList(coins, info);
        return ack;
    }

    @Test
    public void happyDiamondsAreTheCurrency34BalanceOfTheLastGoodAnswer() {
        IGiftImpl gifts = new IGiftImpl();
        // Before any answer the balance reads 0.
        assertEquals(0, gifts.getHappyDiamondCount());
        // Result 1 is a good answer, so currency 34 with 12 becomes the count, while the 500 held
        // under currency 33 is ignored.
        gifts.updateMyMoney(money(1, 34, 12));
        assertEquals(12, gifts.getHappyDiamondCount());
        // a failed answer keeps the balances
        gifts.updateMyMoney(money(0, 34, 99));
        assertEquals(12, gifts.getHappyDiamondCount());
    }

    @Test
    public void usedCouponsAreDropped() {
        IGiftImpl gifts = new IGiftImpl();
        CouponData fresh = new CouponData();
        fresh.id = 1;
        fresh.status = 1;
        CouponData used = new CouponData();
        used.id = 2;
        used.status = 2;
        gifts.updateMyCoupon(Arrays.asList(fresh, used));
        assertEquals(1, gifts.getCouponList().size());
        assertEquals(1, gifts.getCouponList().get(0).id);
    }

    /**
     * Builds one bag for an app id, holding a single prop with the given id and count.
     */
    private static PropListInfo bag(int appId, int propsId, int count) {
        PackageGiftInfo prop = new PackageGiftInfo();
        prop.propsId = propsId;
        prop.count = count;
        PropListInfo bag = new PropListInfo();
        bag.appId = appId;
        bag.userPropsList = Collections.singletonList(prop);
        return bag;
    }

    @Test
    public void everyBagOfAPropsAnswerIsKept() {
        IGiftImpl gifts = new IGiftImpl();
        PropsAck ack = new PropsAck();
        ack.result = 1;
        ack.userPropsList = Arrays.asList(bag(25, 1, 3), bag(19, 2, 5));
        gifts.updateMyProps(ack);
        assertEquals(3, gifts.getGiftPackagesByUserChannel(25).get(0).count);
        assertEquals(1, gifts.getGiftPackagesByUserChannel(19).size());
        assertEquals(5, gifts.getGiftPackagesByUserChannel(19).get(0).count);
    }
}
