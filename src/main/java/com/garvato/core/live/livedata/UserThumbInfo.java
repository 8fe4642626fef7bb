/*
 * Pairs a user id with a thumbnail and carries them through a Parcel.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

public class UserThumbInfo implements Parcelable {
    public long uid;//用户id
    public String thumb;//头像

    /**
     * Reads in the order writeToParcel writes: uid as a long, then thumb as a string. Changing
     * either side alone would misread both fields.
     */
    public UserThumbInfo(Parcel in) {
        uid = in.readLong();
        thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(thumb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserThumbInfo> CREATOR = new Creator<UserThumbInfo>() {
        @Override
        public UserThumbInfo createFromParcel(Parcel in) {
            return new UserThumbInfo(in);
        }

        @Override
        public UserThumbInfo[] newArray(int size) {
            return new UserThumbInfo[size];
        }
    };
}
