/*
 * Mirrors WerewolfGiftModel.GiftDesc, a gift's display and purchase description, as a Parcelable,
 * and copies every field both ways through giftDescToParcelable and giftDescFromParcelable. The
 * nested animRandom goes through GiftAnimRandomParcelable's own converters and is written as a
 * nested Parcelable, so the whole description crosses a Parcel in one call. writeToParcel and the
 * Parcel constructor share one fixed field order, and the two must stay in step.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

public class GiftDescParcelable implements Parcelable {
    public String staticUrl;
    public String actionUrl;
    public int buyTimeLimit;
    public int maxRemainCnt;
    public String description;
    public String packagePriority;
    public String priority;
    /**
     * 是否是高逼格礼物，高的逼格礼物没有翻译文案，不能使用
     */
    public boolean isHighValue;
    /**
     * 具体的使用方式
     */
    public String usetype;

    /**
     * 是否是禁止购买礼物
     */
    public boolean unPurchasable;

    //是否显示剩余可用时间
    public boolean showRemain;

    //礼物的随机配置描述
    public GiftAnimRandomParcelable animRandom;

    /**
     * Requires data.animRandom to be non-null, since the nested converter dereferences it. The
     * String fields are copied by reference.
     */
    public static GiftDescParcelable giftDescToParcelable(WerewolfGiftModel.GiftDesc data) {
        GiftDescParcelable parcelable = new GiftDescParcelable();
        parcelable.staticUrl = data.staticUrl;
        parcelable.actionUrl = data.actionUrl;
        parcelable.buyTimeLimit = data.buyTimeLimit;
        parcelable.maxRemainCnt = data.maxRemainCnt;
        parcelable.description = data.description;
        parcelable.packagePriority = data.packagePriority;
        parcelable.priority = data.priority;
        parcelable.isHighValue = data.isHighValue;
        parcelable.usetype = data.usetype;
        parcelable.unPurchasable = data.unPurchasable;
        parcelable.showRemain = data.showRemain;
        parcelable.animRandom = GiftAnimRandomParcelable.giftAnimRandomToParcelable(data.animRandom);
        return parcelable;
    }

    /**
     * Also requires parcelable.animRandom to be non-null. After a round trip it is null whenever a
     * null animRandom was written, because readParcelable returns null for it.
     */
    public static WerewolfGiftModel.GiftDesc giftDescFromParcelable(GiftDescParcelable parcelable) {
        WerewolfGiftModel.GiftDesc data = new WerewolfGiftModel.GiftDesc();
        data.staticUrl = parcelable.staticUrl;
        data.actionUrl = parcelable.actionUrl;
        data.buyTimeLimit = parcelable.buyTimeLimit;
        data.maxRemainCnt = parcelable.maxRemainCnt;
        data.description = parcelable.description;
        data.packagePriority = parcelable.packagePriority;
        data.priority = parcelable.priority;
        data.isHighValue = parcelable.isHighValue;
        data.usetype = parcelable.usetype;
        data.unPurchasable = parcelable.unPurchasable;
        data.showRemain = parcelable.showRemain;
        data.animRandom = GiftAnimRandomParcelable.giftAnimRandomFromParcelable(parcelable.animRandom);
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.staticUrl);
        dest.writeString(this.actionUrl);
        dest.writeInt(this.buyTimeLimit);
        dest.writeInt(this.maxRemainCnt);
        dest.writeString(this.description);
        dest.writeString(this.packagePriority);
        dest.writeString(this.priority);
        // Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isHighValue ? (byte) 1 : (byte) 0);
        dest.writeString(this.usetype);
        dest.writeByte(this.unPurchasable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRemain ? (byte) 1 : (byte) 0);
        // Writes the nested object's class name before its fields, so the reader needs a class
        // loader that can find GiftAnimRandomParcelable. A null animRandom is written as a null
        // marker.
        dest.writeParcelable(this.animRandom,flags);
    }

    public GiftDescParcelable() {
    }

    protected GiftDescParcelable(Parcel in) {
        this.staticUrl = in.readString();
        this.actionUrl = in.readString();
        this.buyTimeLimit = in.readInt();
        this.maxRemainCnt = in.readInt();
        this.description = in.readString();
        this.packagePriority = in.readString();
        this.priority = in.readString();
        this.isHighValue = in.readByte() != 0;
        this.usetype = in.readString();
        this.unPurchasable = in.readByte() != 0;
        this.showRemain = in.readByte() != 0;
        // Resolves the class name written by writeParcelable through GiftAnimRandomParcelable's
        // own class loader.
        this.animRandom = in.readParcelable(GiftAnimRandomParcelable.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftDescParcelable> CREATOR = new Parcelable.Creator<GiftDescParcelable>() {
        @Override
        public GiftDescParcelable createFromParcel(Parcel source) {
            return new GiftDescParcelable(source);
        }

        @Override
        public GiftDescParcelable[] newArray(int size) {
            return new GiftDescParcelable[size];
        }
    };
}
