/*
 * Moves a game catalogue entry between processes. The two static methods copy all sixteen fields
 * between the native Types.SPKGameInfoItem and this class, one field at a time. writeToParcel and
 * the Parcel constructor then flatten and rebuild those same fields, in the same order, for Binder
 * transport.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import nativemap.java.Types;

public class PKGameInfoItemParcelable implements Parcelable{
    public String gameId;               // 游戏id
    public String gameUrl;
    public String gameName;             // 游戏名称
    public String gameChannel;          // 游戏的频道id
    public String tagUrl;
    public String pkImgUrl;
    public String invalidPkImgUrl;
    public String bgUrl;
    /**
     * Not deep-copied by either conversion method: the converted object holds the same List
     * instance as its source.
     */
    public List<String> gameRules;
    public int gameMode;
    public boolean isFullPeople;
    public String activityIconUrl;
    public int gameImplType;        //游戏的实现类型
    public int gameVersionType;     //游戏的版本类型
    public int teamMemberCount;     //单队游戏参与人数
    public String gamePkgUrl;       //游戏包URL

    /**
     * Reads every field of parcelable, so the argument must be non-null; the new native item
     * shares the gameRules list with it.
     */
    public static Types.SPKGameInfoItem gameInfoItemFromParcelable(PKGameInfoItemParcelable parcelable){
        Types.SPKGameInfoItem gameInfoItem = new Types.SPKGameInfoItem();
        gameInfoItem.gameId=parcelable.gameId;
        gameInfoItem.gameUrl=parcelable.gameUrl;
        gameInfoItem.gameName=parcelable.gameName;
        gameInfoItem.gameChannel=parcelable.gameChannel;
        gameInfoItem.tagUrl=parcelable.tagUrl;
        gameInfoItem.pkImgUrl=parcelable.pkImgUrl;
        gameInfoItem.invalidPkImgUrl=parcelable.invalidPkImgUrl;
        gameInfoItem.bgUrl=parcelable.bgUrl;
        gameInfoItem.gameRules=parcelable.gameRules;
        gameInfoItem.gameMode=parcelable.gameMode;
        gameInfoItem.isFullPeople=parcelable.isFullPeople;
        gameInfoItem.activityIconUrl=parcelable.activityIconUrl;
        gameInfoItem.gameImplType=parcelable.gameImplType;
        gameInfoItem.gameVersionType=parcelable.gameVersionType;
        gameInfoItem.teamMemberCount=parcelable.teamMemberCount;
        gameInfoItem.gamePkgUrl=parcelable.gamePkgUrl;
        return gameInfoItem;
    }

    /**
     * The exact reverse of gameInfoItemFromParcelable, field for field; gameInfoItem must be
     * non-null.
     */
    public static PKGameInfoItemParcelable gameInfoItemToParcelable(Types.SPKGameInfoItem gameInfoItem){
        PKGameInfoItemParcelable parcelable = new PKGameInfoItemParcelable();
        parcelable.gameId=gameInfoItem.gameId;
        parcelable.gameUrl=gameInfoItem.gameUrl;
        parcelable.gameName=gameInfoItem.gameName;
        parcelable.gameChannel=gameInfoItem.gameChannel;
        parcelable.tagUrl=gameInfoItem.tagUrl;
        parcelable.pkImgUrl=gameInfoItem.pkImgUrl;
        parcelable.invalidPkImgUrl=gameInfoItem.invalidPkImgUrl;
        parcelable.bgUrl=gameInfoItem.bgUrl;
        parcelable.gameRules=gameInfoItem.gameRules;
        parcelable.gameMode=gameInfoItem.gameMode;
        parcelable.isFullPeople=gameInfoItem.isFullPeople;
        parcelable.activityIconUrl=gameInfoItem.activityIconUrl;
        parcelable.gameImplType=gameInfoItem.gameImplType;
        parcelable.gameVersionType=gameInfoItem.gameVersionType;
        parcelable.teamMemberCount=gameInfoItem.teamMemberCount;
        parcelable.gamePkgUrl=gameInfoItem.gamePkgUrl;
        return parcelable;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild instances and
     * arrays when unparcelling.
     */
    public static final Creator<PKGameInfoItemParcelable> CREATOR = new Creator<PKGameInfoItemParcelable>() {
        @Override
        public PKGameInfoItemParcelable createFromParcel(Parcel in) {
            return new PKGameInfoItemParcelable(in);
        }

        @Override
        public PKGameInfoItemParcelable[] newArray(int size) {
            return new PKGameInfoItemParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back exactly.
     * Adding, removing or moving a field in only one of the two methods shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameId);
        dest.writeString(this.gameUrl);
        dest.writeString(this.gameName);
        dest.writeString(this.gameChannel);
        dest.writeString(this.tagUrl);
        dest.writeString(this.pkImgUrl);
        dest.writeString(this.invalidPkImgUrl);
        dest.writeString(this.bgUrl);
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null, so null and empty stay distinct.
        dest.writeStringList(this.gameRules);
        dest.writeInt(this.gameMode);
        // Parcel has no boolean writer here, so true is written as 1 and false as 0; the reader
        // treats any nonzero byte as true.
        dest.writeByte(isFullPeople ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityIconUrl);
        dest.writeInt(this.gameImplType);
        dest.writeInt(this.gameVersionType);
        dest.writeInt(this.teamMemberCount);
        dest.writeString(this.gamePkgUrl);
    }

    public PKGameInfoItemParcelable() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; only CREATOR calls this when
     * unparcelling.
     */
    protected PKGameInfoItemParcelable(Parcel in) {
        this.gameId = in.readString();
        this.gameUrl = in.readString();
        this.gameName = in.readString();
        this.gameChannel = in.readString();
        this.tagUrl = in.readString();
        this.pkImgUrl = in.readString();
        this.invalidPkImgUrl = in.readString();
        this.bgUrl = in.readString();
        this.gameRules = in.createStringArrayList();
        this.gameMode = in.readInt();
        this.isFullPeople = in.readByte() != 0;
        this.activityIconUrl = in.readString();
        this.gameImplType = in.readInt();
        this.gameVersionType = in.readInt();
        this.teamMemberCount = in.readInt();
        this.gamePkgUrl = in.readString();
    }

}
