/*
 * Describes one downloadable game module: its id, download URL and target path, file size, and the
 * local paths of its zip, engine, game directory and extra data. It can be passed in a Parcel and
 * sorted by file size.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class ModulerFile implements Parcelable, Comparable {
    public static final Creator<ModulerFile> CREATOR = new Creator<ModulerFile>() {
        @Override
        public ModulerFile createFromParcel(Parcel in) {
            return new ModulerFile(in);
        }

        @Override
        public ModulerFile[] newArray(int size) {
            return new ModulerFile[size];
        }
    };
    public String gameId;
    public String zipPath;
    public String gEnginePath;
    public String gameDirPath;
    public String extraPath;
    public String downloadUrl;
    public String downloadPath;
    public long fileSize;
    private String localTag;

    public ModulerFile() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; downloadUrl, downloadPath,
     * fileSize and localTag are not parcelled, so a copy made this way has them null or 0.
     */
    protected ModulerFile(Parcel in) {
        gameId = in.readString();
        zipPath = in.readString();
        gameDirPath = in.readString();
        gEnginePath = in.readString();
        extraPath = in.readString();
    }

    public void setLocalTag(String localTag) {
        this.localTag = localTag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(zipPath);
        dest.writeString(gameDirPath);
        dest.writeString(gEnginePath);
        dest.writeString(extraPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks only at the four local paths; gameId and the download fields are ignored.
     */
    public boolean isEmpty() {
        return zipPath == null && gameDirPath == null && gEnginePath == null && extraPath == null;
    }

    @Override
    public String toString() {
        return "ModulerFile{" +
                "gameId='" + gameId + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", gEnginePath='" + gEnginePath + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Throws ClassCastException for anything that is not a ModulerFile; the order is ascending
        // by fileSize.
        ModulerFile other = (ModulerFile) o;
        return this.compareBySize(other);
    }

    public int compareBySize(@NonNull ModulerFile other) {
        // Returning the sign instead of casting the long difference to int keeps large sizes
        // correct, e.g. 3,000,000,000 against 0 gives 1 rather than a wrapped negative int.
        long minus = (this.fileSize - other.fileSize);
        if (minus > 0) return 1;

        if (minus < 0) return -1;

        return 0;
    }
}
