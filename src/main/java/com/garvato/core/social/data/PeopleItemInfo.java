/*
 * Describes one nearby person, read either from a protocol message through unmarshall or from a
 * Parcel when passed between Android components. Identity is the uid alone. The meter value
 * arrives inside the extension map under the key meter.
 */
package com.garvato.core.social.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ExtendInfoUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;

import java.util.HashMap;
import java.util.Map;

public class PeopleItemInfo implements Parcelable, Marshallable {
    /**
     * Extension key whose value is copied into meter after unmarshalling.
     */
    private static final String EXTEND_KEY_METER = "meter";

    public long uid;
    public int sex;
    public int age;
    public String avatar;
    public String name;
    public String desc;
    public String distance;
    public String time;
    public int liveType;
    public String title;
    public String meter;
    public int pos;

    /**
     * Filled only by unmarshall; it is not parceled, so an unparceled copy has an empty map.
     */
    public Map<String, String> extendInfo = new HashMap<>();

    public PeopleItemInfo() {
    }

    /**
     * Reads in the same order as writeToParcel, where pos comes before meter.
     */
    public PeopleItemInfo(Parcel in) {
        uid = in.readLong();
        sex = in.readInt();
        age = in.readInt();
        avatar = in.readString();
        name = in.readString();
        desc = in.readString();
        distance = in.readString();
        time = in.readString();
        liveType = in.readInt();
        title = in.readString();
        pos = in.readInt();
        meter = in.readString();
    }

    public static final Creator<PeopleItemInfo> CREATOR = new Creator<PeopleItemInfo>() {
        @Override
        public PeopleItemInfo createFromParcel(Parcel in) {
            return new PeopleItemInfo(in);
        }

        @Override
        public PeopleItemInfo[] newArray(int size) {
            return new PeopleItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(distance);
        dest.writeString(time);
        dest.writeInt(liveType);
        dest.writeString(title);
        dest.writeInt(pos);
        dest.writeString(meter);
    }

    @Override
    public void marshall(Marshaller out) {

    }

    /**
     * Reads the fixed fields in wire order and then the extension map. liveType, title and pos are
     * not part of the message and keep their current values. Numbers are narrowed with longValue
     * and intValue.
     */
    @Override
    public void unmarshall(Unmarshaller in) {
        uid = in.readNumber().longValue();
        sex = in.readNumber().intValue();
        age = in.readNumber().intValue();
        avatar = in.readString();
        name = in.readString();
        desc = in.readString();
        distance = in.readString();
        time = in.readString();

        ExtendInfoUtils.readExtendInfo(in, extendInfo);
        // Overwrites meter only when the key is present, so an earlier value survives a message
        // that lacks it.
        if (extendInfo != null && extendInfo.containsKey(EXTEND_KEY_METER)) {
            this.meter = extendInfo.get(EXTEND_KEY_METER);
        }
    }

    /**
     * Two people are equal when their uid matches, whatever the other fields hold. hashCode folds
     * the same uid, so hashed collections agree with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PeopleItemInfo that = (PeopleItemInfo) o;

        return uid == that.uid;

    }

    @Override
    public int hashCode() {
        return (int) (uid ^ (uid >>> 32));
    }
}
