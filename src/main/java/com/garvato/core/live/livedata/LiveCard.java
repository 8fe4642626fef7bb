/*
 * Holds one live card's data and moves it through a Parcel field by field. The Parcel constructor
 * reads in exactly the order writeToParcel writes, so the two must change together. viewType and
 * isFollow are never written, so after a round trip they return to their defaults of 0 and false.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播卡片数据
 */

public class LiveCard implements Parcelable {
    public int viewType = 0;//布局类型
    public boolean isFollow = false;//是否关注


    public int id;
    public String biz;
    public long uid;//用户id
    public long sid;
    public String name;
    public String title;
    public String desc;//描述

    public int isAnchor = 0;
    public int verify = 0;
    public String avatar;//头像
    public String thumb;
    public String pic;
    public int type;

    public int previewType;//预览类型
    public String video;//视频地址
    public long timeLeft;
    public long timeStart;

    public String url;//跳转地址
    public int fans;//粉丝数
    public int eventId;//活动id
    public String cycleTips;


    public LiveCard() {
    }

    /***************************反序列化*********************************/
    public LiveCard(Parcel in) {
        // The read order differs from the declaration order: url and cycleTips come after fans and
        // eventId, matching writeToParcel.
        id = in.readInt();
        biz = in.readString();
        uid = in.readLong();

        sid = in.readLong();
        name = in.readString();
        title = in.readString();
        desc = in.readString();

        isAnchor = in.readInt();
        verify = in.readInt();

        avatar = in.readString();
        thumb = in.readString();
        pic = in.readString();
        type = in.readInt();

        previewType = in.readInt();
        video = in.readString();
        timeLeft = in.readLong();
        timeStart = in.readLong();

        fans = in.readInt();
        eventId = in.readInt();
        url = in.readString();
        cycleTips = in.readString();
    }

    public static final Creator<LiveCard> CREATOR = new Creator<LiveCard>() {
        @Override
        public LiveCard createFromParcel(Parcel in) {
            return new LiveCard(in);
        }

        @Override
        public LiveCard[] newArray(int size) {
            return new LiveCard[size];
        }
    };

    /***************************序列化*********************************/
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each write pairs with a read of the same type in the Parcel constructor. Swapping an int
        // for a long, or reordering, would misread every later field.
        dest.writeInt(id);
        dest.writeString(biz);
        dest.writeLong(uid);

        dest.writeLong(sid);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(desc);

        dest.writeInt(isAnchor);
        dest.writeInt(verify);

        dest.writeString(avatar);
        dest.writeString(thumb);
        dest.writeString(pic);
        dest.writeInt(type);

        dest.writeInt(previewType);
        dest.writeString(video);
        dest.writeLong(timeLeft);
        dest.writeLong(timeStart);

        dest.writeInt(fans);
        dest.writeInt(eventId);
        dest.writeString(url);
        dest.writeString(cycleTips);
    }

}
