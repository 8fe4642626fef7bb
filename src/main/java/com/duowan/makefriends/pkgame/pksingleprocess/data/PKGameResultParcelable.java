/*
 * Moves a finished PK game's result between processes. The static methods convert to and from the
 * native Types.SPKGameResult, handing the players list to PKPlayerParcelable's list helpers.
 * writeToParcel and the Parcel constructor flatten and rebuild the nine fields in one fixed order.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import nativemap.java.Types;

public class PKGameResultParcelable implements Parcelable {
    public String gameProvider;
    public String gameId;
    public long pkId;
    public boolean draw;
    public List<PKPlayerParcelable> players;
    public int gameMode;
    public boolean success;
    public int score;
    public String scoreRankUrl;


    /**
     * spkGameResult and its players list must be non-null; players are copied into a new list of
     * new objects, while strings and primitives are copied directly.
     */
    public static PKGameResultParcelable pkGameResultToParcelable(Types.SPKGameResult spkGameResult) {
        PKGameResultParcelable pkGameResultParcelable = new PKGameResultParcelable();
        pkGameResultParcelable.gameProvider = spkGameResult.gameProvider;
        pkGameResultParcelable.gameId = spkGameResult.gameId;
        pkGameResultParcelable.pkId = spkGameResult.pkId;
        pkGameResultParcelable.draw = spkGameResult.draw;
        pkGameResultParcelable.players = PKPlayerParcelable.pkPlayersToParcelable(spkGameResult.players);
        pkGameResultParcelable.gameMode = spkGameResult.gameMode;
        pkGameResultParcelable.success = spkGameResult.success;
        pkGameResultParcelable.score = spkGameResult.score;
        pkGameResultParcelable.scoreRankUrl = spkGameResult.scoreRankUrl;
        return pkGameResultParcelable;

    }

    /**
     * Mirrors pkGameResultToParcelable: a non-null argument with a non-null players list gives a
     * native result whose players are new native objects in the same order.
     */
    public static Types.SPKGameResult pkGameResultFromParcelable(PKGameResultParcelable pkGameResultParcelable) {
        Types.SPKGameResult spkGameResult = new Types.SPKGameResult();
        spkGameResult.gameProvider = pkGameResultParcelable.gameProvider;
        spkGameResult.gameId = pkGameResultParcelable.gameId;
        spkGameResult.pkId = pkGameResultParcelable.pkId;
        spkGameResult.draw = pkGameResultParcelable.draw;
        spkGameResult.players = PKPlayerParcelable.playersFromParcelable(pkGameResultParcelable.players);
        spkGameResult.gameMode = pkGameResultParcelable.gameMode;
        spkGameResult.success = pkGameResultParcelable.success;
        spkGameResult.score = pkGameResultParcelable.score;
        spkGameResult.scoreRankUrl = pkGameResultParcelable.scoreRankUrl;
        return spkGameResult;
    }


    public static final Creator<PKGameResultParcelable> CREATOR = new Creator<PKGameResultParcelable>() {
        @Override
        public PKGameResultParcelable createFromParcel(Parcel in) {
            return new PKGameResultParcelable(in);
        }

        @Override
        public PKGameResultParcelable[] newArray(int size) {
            return new PKGameResultParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field, or
     * every field after a mismatch is decoded wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameProvider);
        dest.writeString(this.gameId);
        dest.writeLong(this.pkId);
        dest.writeByte(draw ? (byte) 1 : (byte) 0);
        // Written without class names, so the reader rebuilds elements with
        // PKPlayerParcelable.CREATOR.
        dest.writeTypedList(this.players);
        dest.writeInt(this.gameMode);
        // draw and success are each written as one byte, 1 or 0, and read back as true for any
        // nonzero byte.
        dest.writeByte(success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.score);
        dest.writeString(this.scoreRankUrl);
    }

    public PKGameResultParcelable() {
    }

    /**
     * Only CREATOR calls this; it reads fields in exactly the order writeToParcel wrote them.
     */
    protected PKGameResultParcelable(Parcel in) {
        this.gameProvider = in.readString();
        this.gameId = in.readString();
        this.pkId = in.readLong();
        this.draw = in.readByte() != 0;
        this.players = in.createTypedArrayList(PKPlayerParcelable.CREATOR);
        this.gameMode = in.readInt();
        this.success = in.readByte() != 0;
        this.score = in.readInt();
        this.scoreRankUrl = in.readString();
    }
}
