/*
 * Carries one list card between screens through Android's Parcel: the constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR ties both to the framework. Parcel
 * stores values without names, so the two methods must stay in step; adding a field means adding
 * its write and its read at the same position in both.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One live item of the ym live home modules (a channel/mobile-live card, a side-slip entry, a preview
 * (booking) entry, a ranking or topic entry), with the fields the home adapters, flippers and
 * statistics read: the anchor and channel (uid, sid, ssid, tpl), the item type, texts and pictures,
 * the module it sits in (moduleId, fatherId, pos) and the recommendation token. Parcelable: topic
 * details (TopicDetailInfo.dataList) carry it.
 */
public class LiveItemInfo2 implements Parcelable {

    public int id;
    public int type;
    public long uid;
    public long sid;
    public long ssid;
    public long tpl;
    public String pid;
    public String name;
    public String title;
    public String desc;
    public String thumb;
    public String thumb2;
    public String img;
    public String pic;
    public String logo;
    public String url;
    public String tag;
    public int tagStyle;
    public int showTag;
    public String site;
    public String biz;
    public int users;
    public int linkMic;
    public int arGame;
    public int vr;
    public int scale;
    public int style;
    public boolean showBg;
    public String bgColor;
    public ContentStyle contentStyleInfo;
    public int recommend;
    public String token;
    public int moduleId;
    public int fatherId;
    public int pos;
    public int eventId;
    public long timeStart;
    public boolean isFollow;
    /**
     * Starts as an empty list because the parcel constructor fills this same list in place through
     * readTypedList rather than creating a new one.
     */
    public List<UserThumbInfo> data = new ArrayList<>();

    public LiveItemInfo2() {
    }

    /**
     * Reads the fields back in write order; reading a long where an int was written, or skipping a
     * field, shifts every later read and corrupts the rest of the object.
     */
    protected LiveItemInfo2(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        uid = in.readLong();
        sid = in.readLong();
        ssid = in.readLong();
        tpl = in.readLong();
        pid = in.readString();
        name = in.readString();
        title = in.readString();
        desc = in.readString();
        thumb = in.readString();
        thumb2 = in.readString();
        img = in.readString();
        pic = in.readString();
        logo = in.readString();
        url = in.readString();
        tag = in.readString();
        tagStyle = in.readInt();
        showTag = in.readInt();
        site = in.readString();
        biz = in.readString();
        users = in.readInt();
        linkMic = in.readInt();
        arGame = in.readInt();
        vr = in.readInt();
        scale = in.readInt();
        style = in.readInt();
        // A boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        showBg = in.readByte() != 0;
        bgColor = in.readString();
        // Read with ContentStyle's class loader so its CREATOR can be found; a null written by
        // writeParcelable reads back as null.
        contentStyleInfo = in.readParcelable(ContentStyle.class.getClassLoader());
        recommend = in.readInt();
        token = in.readString();
        moduleId = in.readInt();
        fatherId = in.readInt();
        pos = in.readInt();
        eventId = in.readInt();
        timeStart = in.readLong();
        isFollow = in.readByte() != 0;
        // The list comes last in both methods, and readTypedList builds each element with
        // UserThumbInfo.CREATOR.
        in.readTypedList(data, UserThumbInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeLong(uid);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeLong(tpl);
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumb);
        dest.writeString(thumb2);
        dest.writeString(img);
        dest.writeString(pic);
        dest.writeString(logo);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeInt(tagStyle);
        dest.writeInt(showTag);
        dest.writeString(site);
        dest.writeString(biz);
        dest.writeInt(users);
        dest.writeInt(linkMic);
        dest.writeInt(arGame);
        dest.writeInt(vr);
        dest.writeInt(scale);
        dest.writeInt(style);
        dest.writeByte((byte) (showBg ? 1 : 0));
        dest.writeString(bgColor);
        dest.writeParcelable(contentStyleInfo, flags);
        dest.writeInt(recommend);
        dest.writeString(token);
        dest.writeInt(moduleId);
        dest.writeInt(fatherId);
        dest.writeInt(pos);
        dest.writeInt(eventId);
        dest.writeLong(timeStart);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeTypedList(data);
    }

    @Override
    public String toString() {
        // Prints only the ids, type, name and placement fields; texts, pictures and the user list
        // are left out.
        return "LiveItemInfo2{id=" + id + ", type=" + type + ", uid=" + uid + ", sid=" + sid + ", ssid=" + ssid
                + ", tpl=" + tpl + ", pid=" + pid + ", name=" + name + ", moduleId=" + moduleId + ", pos=" + pos + "}";
    }

    /**
     * The framework looks up this public static field by the name CREATOR when reading a parcel,
     * so it must keep that name.
     */
    public static final Creator<LiveItemInfo2> CREATOR = new Creator<LiveItemInfo2>() {
        @Override
        public LiveItemInfo2 createFromParcel(Parcel in) {
            return new LiveItemInfo2(in);
        }

        @Override
        public LiveItemInfo2[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LiveItemInfo2[size];
        }
    };
}
