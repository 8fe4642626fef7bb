/*
 * Wraps WerewolfGiftModel.WerewolfEmotionInfo, an item with an id, name, type, visibility string,
 * description and price list, as a Parcelable. The converters hand desc to GiftDescParcelable and
 * pricingList to GiftPriceInfoParcelable's list converters, so one call converts the whole tree.
 * In the Parcel, desc is nested with writeParcelable and the price list is written with
 * writeTypedList, in a fixed order shared with the Parcel constructor.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import java.util.List;

public class WerewolfEmotionInfoParcelable implements Parcelable {

    public int propsId;
    public String name;
    public int type;
    public GiftDescParcelable desc;
    public String visible;
    public List<GiftPriceInfoParcelable> pricingList;

    /**
     * data.desc, its animRandom and data.pricingList must all be non-null, since the delegated
     * converters read them without checks.
     */
    public static WerewolfEmotionInfoParcelable werewolfEmotionInfoToParcelable(WerewolfGiftModel.WerewolfEmotionInfo data) {
        WerewolfEmotionInfoParcelable parcelable = new WerewolfEmotionInfoParcelable();
        parcelable.propsId = data.propsId;
        parcelable.name = data.name;
        parcelable.type = data.type;
        parcelable.desc = GiftDescParcelable.giftDescToParcelable(data.desc);
        parcelable.visible = data.visible;
        parcelable.pricingList = GiftPriceInfoParcelable.giftPriceInfoListToParcelable(data.pricingList);
        return parcelable;
    }

    public static WerewolfGiftModel.WerewolfEmotionInfo werewolfEmotionInfoFromParcelable(WerewolfEmotionInfoParcelable parcelable) {
        WerewolfGiftModel.WerewolfEmotionInfo data = new WerewolfGiftModel.WerewolfEmotionInfo();
        data.propsId = parcelable.propsId;
        data.name = parcelable.name;
        data.type = parcelable.type;
        data.desc = GiftDescParcelable.giftDescFromParcelable(parcelable.desc);
        data.visible = parcelable.visible;
        data.pricingList = GiftPriceInfoParcelable.giftPriceInfoListFromParcelable(parcelable.pricingList);
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.propsId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeParcelable(this.desc, flags);
        dest.writeString(this.visible);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // so the reader must rebuild the list with GiftPriceInfoParcelable.CREATOR. A null list is
        // written as size -1.
        dest.writeTypedList(this.pricingList);
    }

    public WerewolfEmotionInfoParcelable() {
    }

    protected WerewolfEmotionInfoParcelable(Parcel in) {
        this.propsId = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.desc = in.readParcelable(GiftDescParcelable.class.getClassLoader());
        this.visible = in.readString();
        // Returns a new ArrayList built with GiftPriceInfoParcelable.CREATOR. If a null list was
        // written it returns null, which giftPriceInfoListFromParcelable would then reject with a
        // NullPointerException.
        this.pricingList = in.createTypedArrayList(GiftPriceInfoParcelable.CREATOR);
    }

    public static final Parcelable.Creator<WerewolfEmotionInfoParcelable> CREATOR = new Parcelable.Creator<WerewolfEmotionInfoParcelable>() {
        @Override
        public WerewolfEmotionInfoParcelable createFromParcel(Parcel source) {
            return new WerewolfEmotionInfoParcelable(source);
        }

        @Override
        public WerewolfEmotionInfoParcelable[] newArray(int size) {
            return new WerewolfEmotionInfoParcelable[size];
        }
    };
}
