/*
 * Carries a gift's combo state across a Parcel: whether the combo has finished, its hit count and
 * the interval since the previous combo gift. Static converters copy it to and from
 * WerewolfGiftModel.ComboInfo. A model is turned into this type before it is written, and CREATOR
 * rebuilds it before comboInfoFromParcelable turns it back.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

public class ComboInfoParcelable implements Parcelable {
    public boolean isFinishCombo;//是否是结束连击，以便区分是否要播放连击动画
    /**
     * Defaults to 1, and intervalTime to -1, only while the object is built with the no-arg
     * constructor; both converters and the Parcel constructor overwrite them.
     */
    public int comboHits = 1;//连击的击数，区分01234类型的连击，如果是0则不是01234类型的连击
    public int intervalTime = -1;//此次与上次连击礼物的时间间隔，用于前端对多个连击的展示

    public static ComboInfoParcelable comboInfoToParcelable(WerewolfGiftModel.ComboInfo data) {
        ComboInfoParcelable parcelable = new ComboInfoParcelable();
        parcelable.isFinishCombo = data.isFinishCombo;
        parcelable.comboHits = data.comboHits;
        parcelable.intervalTime = data.intervalTime;
        return parcelable;
    }

    /**
     * Throws NullPointerException if parcelable is null, which is what a parcel holding a null
     * comboInfo reads back as.
     */
    public static WerewolfGiftModel.ComboInfo comboInfoFromParcelable(ComboInfoParcelable parcelable) {
        WerewolfGiftModel.ComboInfo data = new WerewolfGiftModel.ComboInfo();
        data.isFinishCombo = parcelable.isFinishCombo;
        data.comboHits = parcelable.comboHits;
        data.intervalTime = parcelable.intervalTime;
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        // All three fields must be read in this same order.
        dest.writeByte(this.isFinishCombo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.comboHits);
        dest.writeInt(this.intervalTime);
    }

    public ComboInfoParcelable() {
    }

    protected ComboInfoParcelable(Parcel in) {
        this.isFinishCombo = in.readByte() != 0;
        this.comboHits = in.readInt();
        this.intervalTime = in.readInt();
    }

    public static final Parcelable.Creator<ComboInfoParcelable> CREATOR = new Parcelable.Creator<ComboInfoParcelable>() {
        @Override
        public ComboInfoParcelable createFromParcel(Parcel source) {
            return new ComboInfoParcelable(source);
        }

        @Override
        public ComboInfoParcelable[] newArray(int size) {
            return new ComboInfoParcelable[size];
        }
    };
}
