package com.duowan.makefriends.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gift of the old room's gift panel, built by GiftModel.genGift from a nativemap PropInfo
 * (prop id, name, icon, prop type, currency type and amount, levels) plus the count held in the
 * user's package.
 */
public class Gift implements Serializable {

    /** Currency type of gifts bought with money; only these show a price in the panel. */
    public static final int PRICE_TYPE_PAID = 20;
    /** Prop type of the gift handed out with a first charge (listed only while one is held). */
    public static final int TYPE_FIRST_CHARGE = 1;
    /** Prop type of activity gifts (their remaining count is always shown). */
    public static final int TYPE_ACTIVITY = 2;

    private long id;
    private String name;
    private String icon;
    private int type;
    private boolean showCountOnEmpty;
    private int priceType;
    private int price;
    private int count;
    private String tip;
    private List<GiftLevel> giftLevelList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowCountOnEmpty() {
        return showCountOnEmpty;
    }

    public void setShowCountOnEmpty(boolean showCountOnEmpty) {
        this.showCountOnEmpty = showCountOnEmpty;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<GiftLevel> getGiftLevelList() {
        return giftLevelList;
    }

    public void setGiftLevelList(List<GiftLevel> giftLevelList) {
        this.giftLevelList = giftLevelList;
    }

    /** A gift not paid with money (or costing nothing). */
    public boolean isFree() {
        return priceType != PRICE_TYPE_PAID || price <= 0;
    }

    public boolean isFirstCharge() {
        return type == TYPE_FIRST_CHARGE;
    }

    public boolean isActivityGift() {
        return type == TYPE_ACTIVITY;
    }
}
