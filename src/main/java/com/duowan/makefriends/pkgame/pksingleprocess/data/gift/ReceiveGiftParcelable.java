/*
 * Carries one received-gift event across a Parcel, with static converters to and from
 * WerewolfGiftModel.ReceiveGift. The event holds sender and receiver ids and names, count, combo
 * state, broadcast settings, noble level and related values. comboInfo is nested: the converters
 * go through ComboInfoParcelable's converters, and writeToParcel nests it with writeParcelable.
 * writeToParcel and the Parcel constructor list all twenty fields in one order, so a new field
 * must be added at the same position on both sides.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

public class ReceiveGiftParcelable implements Parcelable {

    public long fromUid;//赠送礼物人的id
    public long toUid;//接受礼物人id
    public String fromName;//赠送礼物人的名字
    public String toName;//接受礼物人名字
    public int num;//礼物的个数
    public int nowCombo;//当前礼物的连击次数
    public int level;//连击等级
    public int shortChannel;//渠道
    public long ssid;//房间号
    public String broadcastGiftUrl;//播报url
    public int bcType;//播报逻辑的类型
    public int nextCombo;//欲连击次数
    public int type;//礼物的类型
    //礼物播报 4个优先级  贵族为1     超大礼物>全服礼物>豪华座驾>礼物
    //非超大礼物的4个优先级  全服礼物>贵族>豪华座驾>礼物
    public int noble;//  用户的贵族等级
    /**
     * Private, with no accessor here, and it travels only through the Parcel. Neither converter
     * reads or writes it, so an object built by receiveGiftToParcelable carries 0.
     */
    private int effectLv;//后台是根据noble，combo, num三个字段里选一个最大值

    public ComboInfoParcelable comboInfo;
    public int diamondBonus;
    public int remainComboHits;//连击礼物剩余可连击次数
    public long propUsedTime;//道具过期时间
    public int channel;//礼物的投放渠道

    /**
     * Requires parcelable.comboInfo to be non-null, because comboInfoFromParcelable reads its
     * fields. A parcel written with a null comboInfo reads back as null and fails here.
     */
    public static WerewolfGiftModel.ReceiveGift receiveGiftFromParcelable(ReceiveGiftParcelable parcelable) {
        WerewolfGiftModel.ReceiveGift data = new WerewolfGiftModel.ReceiveGift();
        data.fromUid = parcelable.fromUid;
        data.toUid = parcelable.toUid;
        data.fromName = parcelable.fromName;
        data.toName = parcelable.toName;
        data.num = parcelable.num;
        data.nowCombo = parcelable.nowCombo;
        data.type = parcelable.type;
        data.level = parcelable.level;
        data.shortChannel = parcelable.shortChannel;
        data.ssid = parcelable.ssid;
        data.broadcastGiftUrl = parcelable.broadcastGiftUrl;
        data.bcType = parcelable.bcType;
        data.nextCombo = parcelable.nextCombo;
        data.noble = parcelable.noble;
        data.comboInfo = ComboInfoParcelable.comboInfoFromParcelable(parcelable.comboInfo);
        data.diamondBonus = parcelable.diamondBonus;
        data.remainComboHits = parcelable.remainComboHits;
        data.propUsedTime = parcelable.propUsedTime;
        data.channel = parcelable.channel;
        return data;
    }

    /**
     * Also requires data.comboInfo to be non-null. Every other field is a direct copy, and String
     * fields are copied by reference.
     */
    public static ReceiveGiftParcelable receiveGiftToParcelable(WerewolfGiftModel.ReceiveGift data) {
        ReceiveGiftParcelable parcelable = new ReceiveGiftParcelable();
        parcelable.fromUid = data.fromUid;
        parcelable.toUid = data.toUid;
        parcelable.fromName = data.fromName;
        parcelable.toName = data.toName;
        parcelable.num = data.num;
        parcelable.nowCombo = data.nowCombo;
        parcelable.type = data.type;
        parcelable.level = data.level;
        parcelable.shortChannel = data.shortChannel;
        parcelable.ssid = data.ssid;
        parcelable.broadcastGiftUrl = data.broadcastGiftUrl;
        parcelable.bcType = data.bcType;
        parcelable.nextCombo = data.nextCombo;
        parcelable.noble = data.noble;
        parcelable.comboInfo = ComboInfoParcelable.comboInfoToParcelable(data.comboInfo);
        parcelable.diamondBonus = data.diamondBonus;
        parcelable.remainComboHits = data.remainComboHits;
        parcelable.propUsedTime = data.propUsedTime;
        parcelable.channel = data.channel;
        return parcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fromUid);
        dest.writeLong(this.toUid);
        dest.writeString(this.fromName);
        dest.writeString(this.toName);
        dest.writeInt(this.num);
        dest.writeInt(this.nowCombo);
        dest.writeInt(this.type);
        dest.writeInt(this.level);
        dest.writeInt(this.shortChannel);
        dest.writeLong(this.ssid);
        dest.writeString(this.broadcastGiftUrl);
        dest.writeInt(this.bcType);
        dest.writeInt(this.nextCombo);
        dest.writeInt(this.noble);
        // effectLv sits between noble and comboInfo in the stream, so removing it on only one side
        // would make every later read take the wrong bytes.
        dest.writeInt(this.effectLv);
        // Writes the class name and then ComboInfoParcelable's three fields inline, so the reader
        // resumes at diamondBonus once comboInfo has been read back.
        dest.writeParcelable(this.comboInfo, flags);
        dest.writeInt(this.diamondBonus);
        dest.writeInt(this.remainComboHits);
        dest.writeLong(this.propUsedTime);
        dest.writeInt(this.channel);
    }

    public ReceiveGiftParcelable() {
    }

    protected ReceiveGiftParcelable(Parcel in) {
        this.fromUid = in.readLong();
        this.toUid = in.readLong();
        this.fromName = in.readString();
        this.toName = in.readString();
        this.num = in.readInt();
        this.nowCombo = in.readInt();
        this.type = in.readInt();
        this.level = in.readInt();
        this.shortChannel = in.readInt();
        this.ssid = in.readLong();
        this.broadcastGiftUrl = in.readString();
        this.bcType = in.readInt();
        this.nextCombo = in.readInt();
        this.noble = in.readInt();
        this.effectLv = in.readInt();
        // Resolves the nested class name through ComboInfoParcelable's class loader.
        this.comboInfo = in.readParcelable(ComboInfoParcelable.class.getClassLoader());
        this.diamondBonus = in.readInt();
        this.remainComboHits = in.readInt();
        this.propUsedTime = in.readLong();
        this.channel = in.readInt();
    }

    public static final Parcelable.Creator<ReceiveGiftParcelable> CREATOR = new Parcelable.Creator<ReceiveGiftParcelable>() {
        @Override
        public ReceiveGiftParcelable createFromParcel(Parcel source) {
            return new ReceiveGiftParcelable(source);
        }

        @Override
        public ReceiveGiftParcelable[] newArray(int size) {
            return new ReceiveGiftParcelable[size];
        }
    };
}
