package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the ym live preview (booking) and topic lists (SpeListInfo.data): the programme's
 * id, anchor, title/description, cover and video, start time, booking event with its follow state
 * and booked count (fans), and, for topics, name/picture/link. viewType is the list row type the
 * adapters set and switch on (e.g. the footer row).
 */
public class LivePreviewInfo implements Parcelable {

    public int id;
    public long uid;
    public String biz;
    public String name;
    public String title;
    public String desc;
    public String cycleTips;
    public String thumb;
    public String pic;
    public String url;
    public String video;
    public int previewType;
    public long timeStart;
    public int eventId;
    public boolean isFollow;
    public int fans;
    public int viewType;

    public LivePreviewInfo() {
    }

    protected LivePreviewInfo(Parcel in) {
        id = in.readInt();
        uid = in.readLong();
        biz = in.readString();
        name = in.readString();
        title = in.readString();
        desc = in.readString();
        cycleTips = in.readString();
        thumb = in.readString();
        pic = in.readString();
        url = in.readString();
        video = in.readString();
        previewType = in.readInt();
        timeStart = in.readLong();
        eventId = in.readInt();
        isFollow = in.readByte() != 0;
        fans = in.readInt();
        viewType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(uid);
        dest.writeString(biz);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(cycleTips);
        dest.writeString(thumb);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeString(video);
        dest.writeInt(previewType);
        dest.writeLong(timeStart);
        dest.writeInt(eventId);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeInt(fans);
        dest.writeInt(viewType);
    }

    public static final Creator<LivePreviewInfo> CREATOR = new Creator<LivePreviewInfo>() {
        @Override
        public LivePreviewInfo createFromParcel(Parcel in) {
            return new LivePreviewInfo(in);
        }

        @Override
        public LivePreviewInfo[] newArray(int size) {
            return new LivePreviewInfo[size];
        }
    };
}
