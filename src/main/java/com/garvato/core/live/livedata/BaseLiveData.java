/*
 * Abstract base for live list data entries, giving subclasses a shared Parcelable layout and value
 * equality. Subclasses call super(in) and super.writeToParcel before handling their own fields, so
 * the base fields always lead the parcel. equals and hashCode both use id, uid, type, scale and
 * pid, which keeps the two consistent.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

//配置信息-->模块-->每个模块的数据
public abstract class BaseLiveData implements Parcelable {
    public int id;
    public long uid;
    public long sid;
    public long ssid;
    public String biz = "";
    public long tpl;
    public String pid;
    public int type;  //数据类型
    public String url;
    public int scale;      //宽高比

    public BaseLiveData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field, including those a subclass reads after super(in).
     */
    public BaseLiveData(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readLong();
        this.sid = in.readLong();
        this.ssid = in.readLong();
        this.biz = in.readString();
        this.tpl = in.readLong();
        this.type = in.readInt();
        this.url = in.readString();
        this.scale = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.uid);
        dest.writeLong(this.sid);
        dest.writeLong(this.ssid);
        dest.writeString(this.biz);
        dest.writeLong(this.tpl);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeInt(this.scale);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so instances of different subclasses never compare
        // equal even with identical base fields; sid, ssid, biz, tpl and url take no part in the
        // comparison.
        if (o == null || getClass() != o.getClass()) return false;

        BaseLiveData that = (BaseLiveData) o;

        if (id != that.id) return false;
        if (uid != that.uid) return false;
        if (type != that.type) return false;
        if (scale != that.scale) return false;
        return pid != null ? pid.equals(that.pid) : that.pid == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        // Folds the 64-bit uid into 32 bits by XORing its high and low halves, e.g. uid
        // 0x100000002 gives 0x100000003, whose low int is 3.
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        result = 31 * result + scale;
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
