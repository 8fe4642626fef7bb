/*
 * Carries one album (id, name, description, photo count, update time, photo list and permission
 * codes) between JSON and Android parcels, with Gson mapping the keys updateTime and auths onto
 * lastUpdateTime and permission. writeToParcel and the Parcel constructor must list fields in
 * exactly the same order. cover and sysAlbum are not parcelled, so a copy read back has cover null
 * and sysAlbum 1.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.Arrays;

@DontProguardClass
public class AlbumInfo implements Parcelable {
    public long albumId;
    public String albumName;
    public String albumDesc;
    public int totalNum;
    @SerializedName(value="updateTime")
    public String lastUpdateTime;
    public PhotoInfo cover;
    public ArrayList<PhotoInfo> photos;
    @SerializedName(value="auths")
    public int[] permission;
    //系统相册
    public int sysAlbum = 1;
    /*
 * 此相册是否发生变化
 */
    public String isComposed;

    /**
     * Starts with an empty photos list so callers can add to it without a null check.
     */
    public AlbumInfo() {
        photos = new ArrayList<>();
    }

    public AlbumInfo(Parcel in) {
        albumId = in.readLong();
        albumName = in.readString();
        albumDesc = in.readString();
        totalNum = in.readInt();
        lastUpdateTime = in.readString();
        photos = new ArrayList<PhotoInfo>();
        in.readTypedList(photos, PhotoInfo.CREATOR);
        // The length written ahead of the array sizes permission here, because readIntArray fills
        // an existing array whose size must match the length stored by writeIntArray.
        int authLength = in.readInt();
        permission = new int[authLength];
        in.readIntArray(permission);
        isComposed = in.readString();
    }

    public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel in) {
            return new AlbumInfo(in);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumDesc);
        dest.writeInt(totalNum);
        dest.writeString(lastUpdateTime);
        // writeTypedList writes the count and then each PhotoInfo through its own writeToParcel,
        // which the constructor's readTypedList reverses with PhotoInfo.CREATOR.
        dest.writeTypedList(photos);
        // A null permission is written as an empty array, since its length is written first.
        int[] auths = permission != null ? permission : new int[0];
        dest.writeInt(auths.length);
        dest.writeIntArray(auths);
        dest.writeString(isComposed);
    }

    @Override
    public String toString() {
        return "AlbumInfo{" +
                "albumId=" + albumId +
                ", albumName='" + albumName + '\'' +
                ", albumDesc='" + albumDesc + '\'' +
                ", totalNum=" + totalNum +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", cover=" + cover +
                ", photos=" + photos +
                ", permission=" + Arrays.toString(permission) +
                '}';
    }
}
