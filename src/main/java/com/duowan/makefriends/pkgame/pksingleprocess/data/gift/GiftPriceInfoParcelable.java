/*
 * Converts gift price entries between WerewolfGiftModel.GiftPriceInfo and a Parcelable of four
 * ints: currency amount and type, popularity value and bonus diamonds. Entries can be converted
 * one at a time or as whole lists. WerewolfEmotionInfoParcelable uses the list converters for its
 * pricingList and writes the result with writeTypedList.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftPriceInfoParcelable implements Parcelable {


    /**
     * currencyAmount : 5
     * currencyType : 1
     */
    public int currencyAmount;//数量
    public int currencyType;//类型1钻石，2金币
    public int popularValue;//人气值
    public int diamondBonus;//奖励钻石

    /**
     * Builds a new ArrayList in the same order as plist, converting each entry. An empty list
     * gives an empty list, while a null plist throws NullPointerException when the loop starts.
     */
    public static List<WerewolfGiftModel.GiftPriceInfo> giftPriceInfoListFromParcelable(List<GiftPriceInfoParcelable> plist) {
        List<WerewolfGiftModel.GiftPriceInfo> infos = new ArrayList<>();
        for (GiftPriceInfoParcelable p : plist) {
            // A null element makes giftPriceInfoFromParcelable throw, because it reads the
            // element's fields directly.
            infos.add(giftPriceInfoFromParcelable(p));
        }
        return infos;
    }

    public static WerewolfGiftModel.GiftPriceInfo giftPriceInfoFromParcelable(GiftPriceInfoParcelable parcelable) {
        WerewolfGiftModel.GiftPriceInfo data = new WerewolfGiftModel.GiftPriceInfo();
        data.currencyAmount = parcelable.currencyAmount;
        data.currencyType = parcelable.currencyType;
        data.popularValue = parcelable.popularValue;
        data.diamondBonus = parcelable.diamondBonus;
        return data;
    }

    /**
     * Works like the list converter above, in the other direction, and keeps the order. For
     * example, a list of two prices yields two entries at the same indices.
     */
    public static List<GiftPriceInfoParcelable> giftPriceInfoListToParcelable(List<WerewolfGiftModel.GiftPriceInfo> plist) {
        List<GiftPriceInfoParcelable> infos = new ArrayList<>();
        for (WerewolfGiftModel.GiftPriceInfo p : plist) {
            infos.add(giftPriceInfoToParcelable(p));
        }
        return infos;
    }

    public static GiftPriceInfoParcelable giftPriceInfoToParcelable(WerewolfGiftModel.GiftPriceInfo data) {
        GiftPriceInfoParcelable parcelable = new GiftPriceInfoParcelable();
        parcelable.currencyAmount = data.currencyAmount;
        parcelable.currencyType = data.currencyType;
        parcelable.popularValue = data.popularValue;
        parcelable.diamondBonus = data.diamondBonus;
        return parcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints in a fixed order: currencyAmount, currencyType, popularValue, diamondBonus.
        // The Parcel constructor reads them back in the same order.
        dest.writeInt(this.currencyAmount);
        dest.writeInt(this.currencyType);
        dest.writeInt(this.popularValue);
        dest.writeInt(this.diamondBonus);
    }

    public GiftPriceInfoParcelable() {
    }

    protected GiftPriceInfoParcelable(Parcel in) {
        this.currencyAmount = in.readInt();
        this.currencyType = in.readInt();
        this.popularValue = in.readInt();
        this.diamondBonus = in.readInt();
    }

    public static final Parcelable.Creator<GiftPriceInfoParcelable> CREATOR = new Parcelable.Creator<GiftPriceInfoParcelable>() {
        @Override
        public GiftPriceInfoParcelable createFromParcel(Parcel source) {
            return new GiftPriceInfoParcelable(source);
        }

        @Override
        public GiftPriceInfoParcelable[] newArray(int size) {
            return new GiftPriceInfoParcelable[size];
        }
    };
}
