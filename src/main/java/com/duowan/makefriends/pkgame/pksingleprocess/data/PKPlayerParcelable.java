/*
 * Moves one PK player's data between processes and converts whole player lists for the other game
 * classes. Single-player methods copy the eleven fields between this class and the native
 * Types.SPKPlayer. The list methods call them once per element to build new lists. writeToParcel
 * and the Parcel constructor flatten and rebuild the fields in one fixed order.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKPlayerParcelable implements Parcelable {
    public long uid;              // 用户uid
    public boolean online;          // 用户是否在线
    public int status;              // 游戏内状态
    public int seat;                // 座位号
    public int sex;
    public boolean win;
    public int fromType;
    public int entryType;
    public String playAgainUrl;
    public long gameScore;
    public String teamId;

    /**
     * Builds a new ArrayList holding one new native player per element, in the same order; an
     * empty list gives an empty list, and the list must be non-null since it is iterated at once.
     */
    public static List<Types.SPKPlayer> playersFromParcelable(List<PKPlayerParcelable> list){
        List<Types.SPKPlayer> spkPlayerList = new ArrayList<>();
        for(PKPlayerParcelable pkPlayerParcelable : list){
            spkPlayerList.add(playerFromParcelable(pkPlayerParcelable));
        }
        return spkPlayerList;
    }

    /**
     * Copies every field directly; the argument must be non-null, and teamId and playAgainUrl are
     * shared string references.
     */
    public static Types.SPKPlayer playerFromParcelable(PKPlayerParcelable pkPlayerParcelable) {
        Types.SPKPlayer spkPlayer = new Types.SPKPlayer();
        spkPlayer.uid = pkPlayerParcelable.uid;
        spkPlayer.online = pkPlayerParcelable.online;
        spkPlayer.status = pkPlayerParcelable.status;
        spkPlayer.seat = pkPlayerParcelable.seat;
        spkPlayer.sex = pkPlayerParcelable.sex;
        spkPlayer.win = pkPlayerParcelable.win;
        spkPlayer.fromType = pkPlayerParcelable.fromType;
        spkPlayer.entryType = pkPlayerParcelable.entryType;
        spkPlayer.playAgainUrl = pkPlayerParcelable.playAgainUrl;
        spkPlayer.gameScore = pkPlayerParcelable.gameScore;
        spkPlayer.teamId = pkPlayerParcelable.teamId;
        return spkPlayer;
    }

    /**
     * The reverse of playersFromParcelable: for example, a native list of three players yields a
     * new list of three parcelables in the same order. A null list is iterated and so is not
     * accepted.
     */
    public static List<PKPlayerParcelable> pkPlayersToParcelable(List<Types.SPKPlayer> list) {
        List<PKPlayerParcelable> pkPlayerParcelableList = new ArrayList<>();
        for (Types.SPKPlayer spkPlayer : list) {
            pkPlayerParcelableList.add(pkPlayerToParcelable(spkPlayer));
        }
        return pkPlayerParcelableList;
    }


    /**
     * Copies the eleven fields one for one, so a round trip through playerFromParcelable gives
     * back equal field values.
     */
    public static PKPlayerParcelable pkPlayerToParcelable(Types.SPKPlayer spkPlayer) {
        PKPlayerParcelable pkPlayerParcelable = new PKPlayerParcelable();
        pkPlayerParcelable.uid = spkPlayer.uid;
        pkPlayerParcelable.online = spkPlayer.online;
        pkPlayerParcelable.status = spkPlayer.status;
        pkPlayerParcelable.seat = spkPlayer.seat;
        pkPlayerParcelable.sex = spkPlayer.sex;
        pkPlayerParcelable.win = spkPlayer.win;
        pkPlayerParcelable.fromType = spkPlayer.fromType;
        pkPlayerParcelable.entryType = spkPlayer.entryType;
        pkPlayerParcelable.playAgainUrl = spkPlayer.playAgainUrl;
        pkPlayerParcelable.gameScore = spkPlayer.gameScore;
        pkPlayerParcelable.teamId = spkPlayer.teamId;
        return pkPlayerParcelable;
    }

    /**
     * Used by the containing game classes through createTypedArrayList to rebuild each player from
     * a parcel.
     */
    public static final Creator<PKPlayerParcelable> CREATOR = new Creator<PKPlayerParcelable>() {
        @Override
        public PKPlayerParcelable createFromParcel(Parcel in) {
            return new PKPlayerParcelable(in);
        }

        @Override
        public PKPlayerParcelable[] newArray(int size) {
            return new PKPlayerParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two longs, seven ints and bytes, and two strings are written in a fixed order; the Parcel
     * constructor must read the same order, or later fields take the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeByte(online ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeInt(this.seat);
        dest.writeInt(this.sex);
        dest.writeByte(win ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fromType);
        dest.writeInt(this.entryType);
        dest.writeString(this.playAgainUrl);
        dest.writeLong(this.gameScore);
        dest.writeString(this.teamId);
    }

    public PKPlayerParcelable() {
    }

    /**
     * Reads back in write order; online and win count as true for any nonzero byte.
     */
    protected PKPlayerParcelable(Parcel in) {
        this.uid = in.readLong();
        this.online = in.readByte() != 0;
        this.status = in.readInt();
        this.seat = in.readInt();
        this.sex = in.readInt();
        this.win = in.readByte() != 0;
        this.fromType = in.readInt();
        this.entryType = in.readInt();
        this.playAgainUrl = in.readString();
        this.gameScore = in.readLong();
        this.teamId = in.readString();
    }
}
