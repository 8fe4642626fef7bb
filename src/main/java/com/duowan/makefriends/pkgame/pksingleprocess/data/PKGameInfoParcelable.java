/*
 * Moves the state of one PK game session between processes. The static methods convert to and from
 * the native Types.SPKGameInfo, handing the players list to PKPlayerParcelable and the result to
 * PKGameResultParcelable so that nested objects are converted too. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import nativemap.java.Types;

public class PKGameInfoParcelable implements Parcelable {
    public long pkId;
    /**
     * Filled by converting each native player into a new list, so unlike plain fields it does not
     * share a reference with its source.
     */
    public List<PKPlayerParcelable> players;          // 参与游戏的用户
    public int gameStatus;                // 游戏当前状态
    public PKGameResultParcelable result;
    public boolean callConnecting;
    public String gameProvider;
    public String gameId;               // 游戏id
    public int gameMode;

    /**
     * players and result in spkGameInfo must both be non-null, since both helpers read them
     * straight away; the other fields are copied directly.
     */
    public static PKGameInfoParcelable gameInfoToParcelable(Types.SPKGameInfo spkGameInfo) {
        PKGameInfoParcelable pkGameInfoParcelable = new PKGameInfoParcelable();
        pkGameInfoParcelable.pkId = spkGameInfo.pkId;
        pkGameInfoParcelable.players = PKPlayerParcelable.pkPlayersToParcelable(spkGameInfo.players);
        pkGameInfoParcelable.gameStatus = spkGameInfo.gameStatus;
        pkGameInfoParcelable.result = PKGameResultParcelable.pkGameResultToParcelable(spkGameInfo.result);
        pkGameInfoParcelable.callConnecting = spkGameInfo.callConnecting;
        pkGameInfoParcelable.gameProvider = spkGameInfo.gameProvider;
        pkGameInfoParcelable.gameId = spkGameInfo.gameId;
        pkGameInfoParcelable.gameMode = spkGameInfo.gameMode;
        return pkGameInfoParcelable;
    }

    /**
     * The reverse conversion needs non-null players and result as well; for example, a session
     * with two players yields a new two-element native list in the same order.
     */
    public static Types.SPKGameInfo gameInfoFromParcelable(PKGameInfoParcelable pkGameInfoParcelable) {
        Types.SPKGameInfo spkGameInfo = new Types.SPKGameInfo();
        spkGameInfo.pkId = pkGameInfoParcelable.pkId;
        spkGameInfo.players = PKPlayerParcelable.playersFromParcelable(pkGameInfoParcelable.players);
        spkGameInfo.gameStatus = pkGameInfoParcelable.gameStatus;
        spkGameInfo.result = PKGameResultParcelable.pkGameResultFromParcelable(pkGameInfoParcelable.result);
        spkGameInfo.callConnecting = pkGameInfoParcelable.callConnecting;
        spkGameInfo.gameProvider = pkGameInfoParcelable.gameProvider;
        spkGameInfo.gameId = pkGameInfoParcelable.gameId;
        spkGameInfo.gameMode = pkGameInfoParcelable.gameMode;
        return spkGameInfo;
    }

    public static final Creator<PKGameInfoParcelable> CREATOR = new Creator<PKGameInfoParcelable>() {
        @Override
        public PKGameInfoParcelable createFromParcel(Parcel in) {
            return new PKGameInfoParcelable(in);
        }

        @Override
        public PKGameInfoParcelable[] newArray(int size) {
            return new PKGameInfoParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkId);
        // writeTypedList writes the count and then each element without its class name, so the
        // reader must supply PKPlayerParcelable.CREATOR.
        dest.writeTypedList(this.players);
        dest.writeInt(this.gameStatus);
        // writeParcelable writes the class name before the contents, which is why the reader needs
        // a class loader to find PKGameResultParcelable.
        dest.writeParcelable(this.result, flags);
        dest.writeByte(callConnecting ? (byte) 1 : (byte) 0);
        dest.writeString(this.gameProvider);
        dest.writeString(this.gameId);
        dest.writeInt(this.gameMode);
    }

    public PKGameInfoParcelable() {
    }

    protected PKGameInfoParcelable(Parcel in) {
        this.pkId = in.readLong();
        // Rebuilds the players list with the element CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.players = in.createTypedArrayList(PKPlayerParcelable.CREATOR);
        this.gameStatus = in.readInt();
        // The loader of PKGameResultParcelable is passed so the class name written in the parcel
        // can be resolved in this process.
        this.result = in.readParcelable(PKGameResultParcelable.class.getClassLoader());
        this.callConnecting = in.readByte() != 0;
        this.gameProvider = in.readString();
        this.gameId = in.readString();
        this.gameMode = in.readInt();
    }
}
