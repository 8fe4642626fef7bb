package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user of a ranking entry (LiveItemInfo2.data of a ranking/tags module): the ym home shows the
 * users' thumbnails (avatars) side by side.
 */
public class RankingUserInfo implements Parcelable {

    public String thumb;

    public RankingUserInfo() {
    }

    protected RankingUserInfo(Parcel in) {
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

    public static final Creator<RankingUserInfo> CREATOR = new Creator<RankingUserInfo>() {
        @Override
        public RankingUserInfo createFromParcel(Parcel in) {
            return new RankingUserInfo(in);
        }

        @Override
        public RankingUserInfo[] newArray(int size) {
            return new RankingUserInfo[size];
        }
    };
}
