/*
 * Copies the two float fields w and h of WerewolfGiftModel.GiftAnimRandom into a Parcelable and
 * back, so that GiftDescParcelable can nest it through writeParcelable and readParcelable.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

public class GiftAnimRandomParcelable implements Parcelable {

    public float w;
    public float h;

    /**
     * data must not be null, because its fields are read directly; GiftDescParcelable passes its
     * animRandom here without a check.
     */
    public static GiftAnimRandomParcelable giftAnimRandomToParcelable(WerewolfGiftModel.GiftAnimRandom data) {
        GiftAnimRandomParcelable parcelable = new GiftAnimRandomParcelable();
        parcelable.w = data.w;
        parcelable.h = data.h;
        return parcelable;
    }

    public static WerewolfGiftModel.GiftAnimRandom giftAnimRandomFromParcelable(GiftAnimRandomParcelable parcelable) {
        WerewolfGiftModel.GiftAnimRandom data = new WerewolfGiftModel.GiftAnimRandom();
        data.w = parcelable.w;
        data.h = parcelable.h;
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as two floats, w then h, and the Parcel constructor reads them back in that
        // order. Swapping either side would exchange the two values.
        dest.writeFloat(this.w);
        dest.writeFloat(this.h);
    }

    public GiftAnimRandomParcelable() {
    }

    protected GiftAnimRandomParcelable(Parcel in) {
        this.w = in.readFloat();
        this.h = in.readFloat();
    }

    public static final Parcelable.Creator<GiftAnimRandomParcelable> CREATOR = new Parcelable.Creator<GiftAnimRandomParcelable>() {
        @Override
        public GiftAnimRandomParcelable createFromParcel(Parcel source) {
            return new GiftAnimRandomParcelable(source);
        }

        @Override
        public GiftAnimRandomParcelable[] newArray(int size) {
            return new GiftAnimRandomParcelable[size];
        }
    };
}
