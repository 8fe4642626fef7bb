/*
 * Carries a city, an icon and a list of LiveItemInfo entries, filled by Gson from JSON and passed
 * between Android components as a Parcelable; writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.garvato.core.social.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendAnchorsInfo implements Parcelable {
    public String city;
    public String icon;
    /**
     * Gson fills this from the JSON key "data" rather than from the field name.
     */
    @SerializedName(value = "data")
    public List<LiveItemInfo> recommendList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.icon);
        dest.writeTypedList(this.recommendList);
    }

    public RecommendAnchorsInfo() {
    }

    protected RecommendAnchorsInfo(Parcel in) {
        this.city = in.readString();
        this.icon = in.readString();
        // Reads back the list written by writeTypedList, building each element through
        // LiveItemInfo.CREATOR.
        this.recommendList = in.createTypedArrayList(LiveItemInfo.CREATOR);
    }

    public static final Parcelable.Creator<RecommendAnchorsInfo> CREATOR = new Parcelable.Creator<RecommendAnchorsInfo>() {
        public RecommendAnchorsInfo createFromParcel(Parcel source) {
            return new RecommendAnchorsInfo(source);
        }

        public RecommendAnchorsInfo[] newArray(int size) {
            return new RecommendAnchorsInfo[size];
        }
    };
}
