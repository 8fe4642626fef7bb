/*
 * Describes one recharge package: id, coin and diamond amounts, a float price, an offer tip and a
 * bonus diamond count.
 */
package com.duowan.makefriends.gift.bean;

public class RechargeInfo {
    private int id;
    private int coinAmount;
    private int diamondAmount;
    private float price;
    private String offerTips;
    private int discountDiamond;

    public int getDiscountDiamond() {
        return discountDiamond;
    }

    public void setDiscountDiamond(int discountDiamond) {
        this.discountDiamond = discountDiamond;
    }

    /**
     * Derived only from the bonus: any discountDiamond above 0 counts as a promotion, and zero or
     * negative does not. RechargeAdapter uses this to show the badge and the "base+bonus" text.
     */
    public boolean isPromotion() {
        return discountDiamond > 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public int getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(int diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOfferTips() {
        return offerTips;
    }

    public void setOfferTips(String offerTips) {
        this.offerTips = offerTips;
    }
}
