/*
 * Builds gift configs with two helpers and checks how the companion converter turns each into a
 * panel item: id, name, price text, whether it can be bought, and icon URL.
 */
package com.duowan.makefriends.xunhuan.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.provider.gift.data.GiftDesc;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.GiftPriceInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The gift panel of a voice room: how a configured gift becomes a panel item (price, buyable, icon).
 */
public class XhRoomGiftBeanTest {

    /**
     * Every price entry here uses currency type 33; only the amount and the user-type limit vary
     * between tests.
     */
    private static GiftPriceInfo price(int amount, int userTypeLimit) {
        GiftPriceInfo p = new GiftPriceInfo();
        p.currencyAmount = amount;
        p.currencyType = 33;
        p.userTypeLimit = userTypeLimit;
        return p;
    }

    /**
     * Copies the varargs into a mutable ArrayList and always attaches a description with a static
     * icon URL, which tests may then clear or extend.
     */
    private static GiftInfo gift(GiftPriceInfo... prices) {
        GiftInfo info = new GiftInfo();
        info.propsId = 2001;
        info.name = "rose";
        info.pricingList = new ArrayList<>(Arrays.asList(prices));
        info.desc = new GiftDesc();
        info.desc.staticUrl = "http://cdn.example/rose.png";
        return info;
    }

    @Test
    public void panelItemShowsTheFirstPriceAndTheIcon() {
        // Two entries, 520 then 1: the expected "520" shows that only the first entry sets the
        // price.
        XhRoomGiftBean bean = XhRoomGiftBean.Companion.convert(gift(price(520, 0), price(1, 0)));

        assertEquals(2001L, bean.getGiftId());
        assertEquals("rose", bean.getName());
        assertEquals("520", bean.getPrice());
        assertTrue(bean.getBuyAble());
        assertEquals("http://cdn.example/rose.png", bean.getIconUrl());
    }

    @Test
    public void pricingTextOfTheConfigWinsOverTheAmount() {
        GiftInfo info = gift(price(520, 0));
        // A pricing text replaces the amount, so the price reads this text instead of "520".
        info.desc.pricingDesc = "限时";

        assertEquals("限时", XhRoomGiftBean.Companion.convert(info).getPrice());
    }

    @Test
    public void giftLimitedToMinusOneCannotBeBought() {
        // A user-type limit of -1 is expected to block buying.
        assertFalse(XhRoomGiftBean.Companion.convert(gift(price(99, -1))).getBuyAble());
    }

    @Test
    public void giftWithoutPricingHasNoPriceButStaysBuyable() {
        GiftInfo info = gift();
        // With no prices and no description, price and icon fall back to empty strings, yet the
        // item stays buyable.
        info.desc = null;

        XhRoomGiftBean bean = XhRoomGiftBean.Companion.convert(info);

        assertEquals("", bean.getPrice());
        assertTrue(bean.getBuyAble());
        assertEquals("", bean.getIconUrl());
    }
}
