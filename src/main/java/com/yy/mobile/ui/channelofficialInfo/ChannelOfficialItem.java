/*
 * Parcelable data holder for one program entry shown in a channel, with identity, text, image,
 * video and timing fields. A parcel stores values by position, so the Parcel constructor and
 * writeToParcel must visit the same fields in the same order with matching read and write types.
 * CREATOR links them for Android's unparcelling and for ChannelOfficialList's typed-list reads.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 序列化频道中间程序单个item的信息
 */
public class ChannelOfficialItem implements Parcelable {

    public int id;
    public String biz;
    public long uid;
    public long sid;
    public String name;
    public String title;
    public String desc;
    public int isAnchor;
    public int verify;
    public String avatar;
    public String thumb;
    public String pic;
    public int type;
    public int previewType;
    public String video;
    public long timeLeft;
    public long timeStart;
    public int fans;
    public int eventId;
    public String url;
    public String cycleTips;

    /**
     * Neither viewType nor isFollow is written to or read from the parcel, so an unparcelled copy
     * always starts with viewType 0 and isFollow false, whatever the sender held.
     */
    public int viewType = 0;

    public boolean isFollow = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value, for example reading an int
     * where a String was written.
     */
    public ChannelOfficialItem(Parcel parcel) {
        id = parcel.readInt();
        biz = parcel.readString();
        uid = parcel.readLong();
        sid = parcel.readLong();
        name = parcel.readString();
        title = parcel.readString();
        desc = parcel.readString();
        isAnchor = parcel.readInt();
        verify = parcel.readInt();
        avatar = parcel.readString();
        thumb = parcel.readString();
        pic = parcel.readString();
        type = parcel.readInt();
        previewType = parcel.readInt();
        video = parcel.readString();
        timeLeft = parcel.readLong();
        timeStart = parcel.readLong();
        fans = parcel.readInt();
        eventId = parcel.readInt();
        url = parcel.readString();
        cycleTips = parcel.readString();
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them; flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(biz);
        parcel.writeLong(uid);
        parcel.writeLong(sid);
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeInt(isAnchor);
        parcel.writeInt(verify);
        parcel.writeString(avatar);
        parcel.writeString(thumb);
        parcel.writeString(pic);
        parcel.writeInt(type);
        parcel.writeInt(previewType);
        parcel.writeString(video);
        parcel.writeLong(timeLeft);
        parcel.writeLong(timeStart);
        parcel.writeInt(fans);
        parcel.writeInt(eventId);
        parcel.writeString(url);
        parcel.writeString(cycleTips);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Uses the raw Creator type. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls of the requested length.
     */
    public static final Creator<ChannelOfficialItem> CREATOR = new Creator() {
        public ChannelOfficialItem createFromParcel(Parcel parcel) {
            return createItem(parcel);
        }

        public ChannelOfficialItem[] newArray(int length) {
            return createItemArray(length);
        }

        public ChannelOfficialItem createItem(Parcel parcel) {
            return new ChannelOfficialItem(parcel);
        }

        public ChannelOfficialItem[] createItemArray(int length) {
            return new ChannelOfficialItem[length];
        }
    };
}
