/*
 * Holds one live-room entry of a social list and carries it between Android components through
 * Parcel. The Parcel constructor and writeToParcel must visit the same fields in the same order,
 * because Parcel data has no field names. Equality and hashing use only type, uid, sid, biz and
 * pid, and that is how the insertion-ordered set in LiveListInfo finds duplicates.
 */
package com.garvato.core.social.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveItemInfo implements Parcelable {
    public int sort;
    public String biz;
    public int type;
    public long uid;
    public long sid;
    public long ssid;
    public String name; // 栏目名称或昵称
    public String desc; // 栏目描述
    public long startTime; // 直播间开始时间
    public long liveTime; // 直播间播放时长
    public String avatar;
    public String thumb;
    public long users; // 观众数
    public int tagStyle; // 角标样式
    public long tpl; // 模板ID
    public long yyNum;
    public String thumb2;
    public String pid;
    public String snapshot;
    public long ru;
    public int linkMic;
    public String bgcolor; // 背景色
    public long distance; // 距离
    public String site;
    public int verify;
    public int totalUser; // 总观众数
    public int totalLike; // 总点赞数
    public int quality;
    public int deviceType;
    public int groupId; // 组id
    public String tag; // 头部标签
    /**
     * One-based display position set by LiveListInfo.convertData. It is not parceled, so a copy
     * read back from a Parcel has 0.
     */
    public int pos;
    /**
     * Not parceled either, so an unparceled copy keeps the default 1.
     */
    public int viewType = 1;

    public LiveItemInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same spot in both methods, or every later field is read from the wrong bytes.
     */
    protected LiveItemInfo(Parcel in) {
        sort = in.readInt();
        biz = in.readString();
        type = in.readInt();
        uid = in.readLong();
        sid = in.readLong();
        ssid = in.readLong();
        name = in.readString();
        desc = in.readString();
        startTime = in.readLong();
        liveTime = in.readLong();
        avatar = in.readString();
        thumb = in.readString();
        users = in.readLong();
        tagStyle = in.readInt();
        tpl = in.readLong();
        yyNum = in.readLong();
        thumb2 = in.readString();
        pid = in.readString();
        snapshot = in.readString();
        ru = in.readLong();
        linkMic = in.readInt();
        bgcolor = in.readString();
        distance = in.readLong();
        site = in.readString();
        verify = in.readInt();
        totalUser = in.readInt();
        totalLike = in.readInt();
        quality = in.readInt();
        deviceType = in.readInt();
        groupId = in.readInt();
        tag = in.readString();
    }

    /**
     * Required by Parcelable. LiveListInfo also uses it to rebuild its typed list of entries.
     */
    public static final Creator<LiveItemInfo> CREATOR = new Creator<LiveItemInfo>() {
        @Override
        public LiveItemInfo createFromParcel(Parcel in) {
            return new LiveItemInfo(in);
        }

        @Override
        public LiveItemInfo[] newArray(int size) {
            return new LiveItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field, with ints, longs and
        // strings in matching slots.
        dest.writeInt(sort);
        dest.writeString(biz);
        dest.writeInt(type);
        dest.writeLong(uid);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeLong(startTime);
        dest.writeLong(liveTime);
        dest.writeString(avatar);
        dest.writeString(thumb);
        dest.writeLong(users);
        dest.writeInt(tagStyle);
        dest.writeLong(tpl);
        dest.writeLong(yyNum);
        dest.writeString(thumb2);
        dest.writeString(pid);
        dest.writeString(snapshot);
        dest.writeLong(ru);
        dest.writeInt(linkMic);
        dest.writeString(bgcolor);
        dest.writeLong(distance);
        dest.writeString(site);
        dest.writeInt(verify);
        dest.writeInt(totalUser);
        dest.writeInt(totalLike);
        dest.writeInt(quality);
        dest.writeInt(deviceType);
        dest.writeInt(groupId);
        dest.writeString(tag);
    }

    /**
     * Two entries match when type, uid and sid are equal and when biz and pid are each equal or
     * both null. Names, counts, images and other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveItemInfo that = (LiveItemInfo) o;

        if (type != that.type) return false;
        if (uid != that.uid) return false;
        if (sid != that.sid) return false;
        if (biz != null ? !biz.equals(that.biz) : that.biz != null) return false;
        return pid != null ? pid.equals(that.pid) : that.pid == null;

    }

    /**
     * Combines the same five fields that equals uses, so equal entries always hash alike. Each
     * long id is folded into an int by xoring its high and low 32 bits.
     */
    @Override
    public int hashCode() {
        int result = biz != null ? biz.hashCode() : 0;
        result = 31 * result + (type);
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (sid ^ (sid >>> 32));
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LiveItemInfo{" +
                "uid=" + uid +
                ", sid=" + sid +
                ", type=" + type +
                ", biz='" + biz + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
