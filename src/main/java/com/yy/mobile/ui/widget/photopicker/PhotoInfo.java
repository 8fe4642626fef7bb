/*
 * A Parcelable record of one picker photo, written into a Parcel and rebuilt by CREATOR.
 * writeToParcel and the private Parcel constructor must keep the same field order: image, thumb,
 * then selected as one byte. If the order changes in only one of them, fields are read back
 * swapped.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

/** One local photo in the picker: its file, its thumbnail file, whether it is picked. */
public class PhotoInfo implements Parcelable {
    public String image;
    public String thumb;
    public boolean selected;

    public PhotoInfo() {
    }

    private PhotoInfo(Parcel in) {
        this.image = in.readString();
        this.thumb = in.readString();
        // Any non-zero byte reads as true, while writeToParcel only writes 1 or 0.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.thumb);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "PhotoInfo{image=" + image + ", thumb=" + thumb + ", selected=" + selected + "}";
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
