/*
 * Describes one gift send (sender and receiver names, uids and portraits, the gift, the count and
 * a first-send flag) and turns it into an animation level in getLevel. The level is worked out on
 * every call from gift, firstSend and amount. The stored level is only a fallback for paid gifts
 * whose total value is below the lowest threshold.
 */
package com.duowan.makefriends.gift.bean;

public class SendGiftInfo{

    private String senderPortrait;
    private String receiverPortrait;
    private String fromName;
    private String toName;
    private long fromUid;
    private long toUid;
    private Gift gift;
    private boolean firstSend;
    private int amount;
    private int level;

    /**
     * Thresholds on total value (price times amount) for effect levels 1 to 4. Each one is
     * inclusive.
     */
    private static final int LEVEL1 = 3000;
    private static final int LEVEL2 = 6600;
    private static final int LEVEL3 = 52000;
    private static final int LEVEL4 = 131400;

    public void setLevel(int level){
        this.level = level;
    }

    /**
     * The checks run in this order: a first send wins, then free gifts, then the value tiers. E.g.
     * a gift priced 100 sent 70 times totals 7000, which is at least 6600, so level 2. A free gift
     * sent 66 or more times gives -1. A paid total of 2000 falls back to the stored level when it
     * is nonzero, else 0. With no gift the result is 0 whatever was set.
     */
    public int getLevel(){
        int result = 0;
        // 礼物动效等级：0 小动画，1-4 按价值分级，5 首次发送，-1 动画播放被频控
        if (gift != null){
            if (isFirstSend()) {
                result = 5;
            }else if(gift.isFree()) {//免费礼物
                if(getAmount() >= 66) {
                    result = -1;
                } else {
                    result = 0;
                }
            }else {
                int temp = gift.getPrice() * amount;
                if(temp >= LEVEL4) {
                    result = 4;
                } else if(temp >= LEVEL3) {
                    result = 3;
                } else if(temp >= LEVEL2) {
                    result = 2;
                } else if(temp >= LEVEL1) {
                    result = 1;
                } else if(level != 0) {
                    result = level;
                }
            }
        }
        return result;
    }

    public String getSenderPortrait() {
        return senderPortrait;
    }

    public void setSenderPortrait(String senderPortrait) {
        this.senderPortrait = senderPortrait;
    }

    public String getReceiverPortrait() {
        return receiverPortrait;
    }

    public void setReceiverPortrait(String receiverPortrait) {
        this.receiverPortrait = receiverPortrait;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public boolean isFirstSend() {
        return firstSend;
    }

    public void setFirstSend(boolean firstSend) {
        this.firstSend = firstSend;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * False when no gift is set.
     */
    public boolean isFirstChargeGift() {
        return gift != null && gift.isFirstCharge();
    }
}
