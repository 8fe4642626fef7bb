/*
 * Describes one picture of a moment and lets Android carry it between components as a Parcel. It
 * can also be Java-serialized; the constructor that reads a Parcel and writeToParcel must handle
 * the four fields in the same order.
 */
package com.garvato.core.moment.msgParser.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One picture of a moment: its url, the url of its thumbnail (url_s) and its size in pixels. */
public class ImgInfo implements Parcelable, Serializable {
    public String url;
    public String url_s;
    public int w;
    public int h;

    public ImgInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: url, url_s, w, h. Reordering
     * either side shifts every later value.
     */
    protected ImgInfo(Parcel in) {
        url = in.readString();
        url_s = in.readString();
        w = in.readInt();
        h = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(url_s);
        dest.writeInt(w);
        dest.writeInt(h);
    }

    @Override
    public int describeContents() {
        // Zero flags: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks this factory up by the name CREATOR to rebuild ImgInfo objects and arrays from
     * a Parcel.
     */
    public static final Creator<ImgInfo> CREATOR = new Creator<ImgInfo>() {
        @Override
        public ImgInfo createFromParcel(Parcel in) {
            return new ImgInfo(in);
        }

        @Override
        public ImgInfo[] newArray(int size) {
            return new ImgInfo[size];
        }
    };
}
