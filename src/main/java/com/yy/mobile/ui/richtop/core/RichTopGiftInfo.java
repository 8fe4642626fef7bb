/*
 * Plain data holder for one gift record in a rich-top list: sender uid and name, gift name, id,
 * count, image URLs and a first-charge flag, with a toString for logging.
 */
package com.yy.mobile.ui.richtop.core;

public class RichTopGiftInfo {

    public long uid;

    public String name = "";

    public String giftName = "";

    public Integer giftId;

    public Integer gitGiftNum;

    public String gitGiftUrl = "";

    public String giftIcon = "";

    public boolean isFirstCharge = false;

    @Override
    public String toString() {
        return "RichTopGiftInfo{" +
                "  uid=" + uid +
                ", name='" + name +
                ", giftName=" + giftName +
                ", gitGiftNum=" + gitGiftNum +
                ", gitGiftUrl=" + gitGiftUrl +
                ", isFirstCharge=" + isFirstCharge +

                '}';
    }
}
