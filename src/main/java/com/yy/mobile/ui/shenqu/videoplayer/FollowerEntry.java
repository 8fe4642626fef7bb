package com.yy.mobile.ui.shenqu.videoplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the follower chooser (who to @ in a moment): a user (type 0: uid, nick name, avatar
 * url and index, whether ticked) or a section header (type 1: its title).
 */
public class FollowerEntry implements Parcelable {
    public int type;
    public String title;
    public long uid;
    public String nickName;
    public String logoUrl;
    public int logoIndex;
    public boolean isCheck;

    public FollowerEntry() {
    }

    protected FollowerEntry(Parcel in) {
        type = in.readInt();
        title = in.readString();
        uid = in.readLong();
        nickName = in.readString();
        logoUrl = in.readString();
        logoIndex = in.readInt();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(uid);
        dest.writeString(nickName);
        dest.writeString(logoUrl);
        dest.writeInt(logoIndex);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowerEntry> CREATOR = new Creator<FollowerEntry>() {
        @Override
        public FollowerEntry createFromParcel(Parcel in) {
            return new FollowerEntry(in);
        }

        @Override
        public FollowerEntry[] newArray(int size) {
            return new FollowerEntry[size];
        }
    };
}
