package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner picture of the ym banner galleries and of a channel artist banner list
 * (ChannelArtistBannerList.banners): the picture url the gallery loads.
 */
public class BannerInfo implements Parcelable {

    public String thumb;

    public BannerInfo() {
    }

    protected BannerInfo(Parcel in) {
        thumb = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
