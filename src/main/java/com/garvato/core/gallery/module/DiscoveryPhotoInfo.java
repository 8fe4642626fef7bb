/*
 * Holds one discovery entry (uid, album id, photo id, cover name and cover URL, all kept as
 * strings) and moves it through Android parcels. The only constructor reads from a Parcel, and
 * writeToParcel writes the five strings in the order that constructor reads them.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class DiscoveryPhotoInfo implements Parcelable {
    public String uid;
    public String albumId;
    public String photoId;
    public String coverName;
    public String coverUrl;

    public DiscoveryPhotoInfo(Parcel in) {
        uid = in.readString();
        albumId = in.readString();
        photoId = in.readString();
        coverName = in.readString();
        coverUrl = in.readString();
    }

    public static final Creator<DiscoveryPhotoInfo> CREATOR = new Creator<DiscoveryPhotoInfo>() {
        @Override
        public DiscoveryPhotoInfo createFromParcel(Parcel in) {
            return new DiscoveryPhotoInfo(in);
        }

        @Override
        public DiscoveryPhotoInfo[] newArray(int size) {
            return new DiscoveryPhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, since writeString and readString both carry null.
        dest.writeString(uid);
        dest.writeString(albumId);
        dest.writeString(photoId);
        dest.writeString(coverName);
        dest.writeString(coverUrl);
    }

    /**
     * albumId, photoId and coverName are printed in quotes, while uid and coverUrl are printed
     * bare.
     */
    @Override
    public String toString() {
        return "DiscoveryPhotoInfo{" +
                "uid=" + uid +
                ", albumId='" + albumId + '\'' +
                ", photoId='" + photoId + '\'' +
                ", coverName='" + coverName + '\'' +
                ", coverUrl=" + coverUrl +
                '}';
    }
}
