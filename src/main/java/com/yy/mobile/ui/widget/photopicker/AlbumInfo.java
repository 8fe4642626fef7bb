/*
 * Describes one local photo album (display name, photo count, cover image paths and bucket id) and
 * carries it across Android Parcel boundaries; writeToParcel and the private Parcel constructor
 * form a pair that CREATOR connects.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumInfo implements Parcelable {
    public String folder;
    public int count;
    public int imageId;
    public String image;
    public String thumb;
    public String bucketId;

    public AlbumInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order, so adding or reordering a field means changing both methods together, or
        // values land in the wrong fields.
        dest.writeString(this.folder);
        dest.writeInt(this.count);
        dest.writeInt(this.imageId);
        dest.writeString(this.image);
        dest.writeString(this.thumb);
        dest.writeString(this.bucketId);
    }

    private AlbumInfo(Parcel in) {
        this.folder = in.readString();
        this.count = in.readInt();
        this.imageId = in.readInt();
        this.image = in.readString();
        this.thumb = in.readString();
        this.bucketId = in.readString();
    }

    public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel source) {
            return new AlbumInfo(source);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };
}
