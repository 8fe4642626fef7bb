/*
 * Parcelable wrapper that moves a list of ChannelOfficialItem objects as one typed list, leaving
 * each element's encoding to ChannelOfficialItem's writeToParcel and CREATOR.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 序列化频道中间程序item的list信息
 */
public class ChannelOfficialList implements Parcelable {
    public ArrayList<ChannelOfficialItem> data;

    /**
     * Starts from a fresh empty list so readTypedList fills it only with elements from the parcel,
     * each built through ChannelOfficialItem.CREATOR.
     */
    public ChannelOfficialList(Parcel parcel) {
        data = new ArrayList<>();
        parcel.readTypedList(data, ChannelOfficialItem.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // 与构造函数中的readTypedList格式对应
        parcel.writeTypedList(data);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel uses the Parcel constructor; newArray yields null slots.
     */
    public static final Creator<ChannelOfficialList> CREATOR = new Creator() {
        public ChannelOfficialList createFromParcel(Parcel parcel) {
            return createList(parcel);
        }

        public ChannelOfficialList[] newArray(int length) {
            return createListArray(length);
        }

        public ChannelOfficialList createList(Parcel parcel) {
            return new ChannelOfficialList(parcel);
        }

        public ChannelOfficialList[] createListArray(int length) {
            return new ChannelOfficialList[length];
        }
    };
}
