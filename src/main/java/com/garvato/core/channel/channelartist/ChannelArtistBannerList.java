/*
 * Carries a list of banner entries across Android Parcel boundaries. The list is written and read
 * as a single typed list through BannerInfo.CREATOR. Equality and hashing depend on that list
 * alone.
 */
package com.garvato.core.channel.channelartist;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvato.core.live.gson.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner模块传输的实体
 */

public class ChannelArtistBannerList extends ChannelAristInfo {

    /**
     * The no-argument constructor assigns a fresh empty list over this one, so every instance
     * starts with an empty, non-null list.
     */
    public List<BannerInfo> banners = new ArrayList<BannerInfo>();

    public ChannelArtistBannerList(){
        banners = new ArrayList<BannerInfo>();
    }

    public ChannelArtistBannerList(Parcel p) {
        // Calling this() first makes banners non-null, because readTypedList fills the list it is
        // given rather than creating one.
        this();
        p.readTypedList(banners, BannerInfo.CREATOR);
    }

    public static final Parcelable.Creator<ChannelArtistBannerList> CREATOR = new Parcelable.Creator<ChannelArtistBannerList>() {

        @Override
        public ChannelArtistBannerList[] newArray(int size) {
            return new ChannelArtistBannerList[size];
        }

        @Override
        public ChannelArtistBannerList createFromParcel(Parcel in) {
            return new ChannelArtistBannerList(in);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChannelArtistBannerList artistDataList = (ChannelArtistBannerList) o;

        // Two instances are equal when they have the same concrete class and their lists are equal
        // element by element; a null list matches only another null list.
        return banners != null ? banners.equals(artistDataList.banners) : artistDataList.banners == null;
    }

    @Override
    public int hashCode() {
        return banners != null ? banners.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only banners is written, as one typed list, which is exactly what the Parcel constructor
        // reads back.
        parcel.writeTypedList(banners);
    }
}
