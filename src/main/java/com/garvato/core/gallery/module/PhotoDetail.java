/*
 * Describes one photo in detail for Gson and Android parcels: ids, name, full and thumbnail URLs,
 * share text, selection state, permission codes, size and creator. Gson maps maxUrl, minUrl and
 * auths onto photoUrl, thumbsUrl and permission. Ten fields go through the parcel in one shared
 * order; totalNum, albumId, albumName and albumDesc are not parcelled and come back as 0, 0 and
 * null.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.Arrays;

@DontProguardClass
public class PhotoDetail implements Parcelable {
    public long photoId;
    public String photoName;
    @SerializedName(value="maxUrl")
    public String photoUrl;
    @SerializedName(value="minUrl")
    public String thumbsUrl;
    public String shareContent;
    public boolean selected;
    public int totalNum;
    @SerializedName(value="auths")
    public int[] permission;
    public int width;
    public int height;
    public String creator;
    public long albumId;
    public String albumName;
    public String albumDesc;
    public PhotoDetail() {

    }

    public PhotoDetail(Parcel in) {
        photoId = in.readLong();
        photoName = in.readString();
        photoUrl = in.readString();
        thumbsUrl = in.readString();
        shareContent = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false; any other value reads as
        // false.
        selected = in.readInt() == 1 ? true : false;
        int authLength = in.readInt();
        // The array is always created, so a detail read from a parcel never has a null permission:
        // a null source comes back as an empty array.
        permission = new int[authLength];
        // an empty permission list is written as a bare length of 0
        if (authLength > 0) {
            in.readIntArray(permission);
        }
        width = in.readInt();
        height = in.readInt();
        creator = in.readString();
    }

    public static final Creator<PhotoDetail> CREATOR = new Creator<PhotoDetail>() {
        @Override
        public PhotoDetail createFromParcel(Parcel in) {
            return new PhotoDetail(in);
        }

        @Override
        public PhotoDetail[] newArray(int size) {
            return new PhotoDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(photoId);
        dest.writeString(photoName);
        dest.writeString(photoUrl);
        dest.writeString(thumbsUrl);
        dest.writeString(shareContent);
        dest.writeInt(selected ? 1 : 0);
        // For example, permission {2, 5} writes 2 and then writeIntArray's own length and
        // elements, so the reader sees the count twice and sizes its array from the first one.
        if(permission != null && permission.length > 0) {
            dest.writeInt(permission.length);
            dest.writeIntArray(permission);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(creator);
    }

    @Override
    public String toString() {
        return "PhotoInfo{" +
                "photoId=" + photoId +
                ", photoName='" + photoName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", thumbsUrl='" + thumbsUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", selected=" + selected +
                ", permission=" + Arrays.toString(permission) +
                '}';
    }
}
