package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub navigation entry of a live nav (LivingNavInfo.navs): service id, name, biz key, icon and
 * selected flag, in the order of the (serv, name, biz, icon, selected) constructor its callers use.
 * The ym home fragments pass it in bundles/intents, so it is Parcelable. The top-level entry itself
 * is marked by biz "idx".
 */
public class SubNavInfo implements Parcelable {

    public int serv;
    public String name;
    public String biz;
    public int icon;
    public int selected;

    public SubNavInfo() {
    }

    public SubNavInfo(int serv, String name, String biz, int icon, int selected) {
        this.serv = serv;
        this.name = name;
        this.biz = biz;
        this.icon = icon;
        this.selected = selected;
    }

    protected SubNavInfo(Parcel in) {
        serv = in.readInt();
        name = in.readString();
        biz = in.readString();
        icon = in.readInt();
        selected = in.readInt();
    }

    public String getBiz() {
        return biz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serv);
        dest.writeString(name);
        dest.writeString(biz);
        dest.writeInt(icon);
        dest.writeInt(selected);
    }

    @Override
    public String toString() {
        return "[serv = " + serv + ", name = " + name + ", biz = " + biz + "]";
    }

    public static final Creator<SubNavInfo> CREATOR = new Creator<SubNavInfo>() {
        @Override
        public SubNavInfo createFromParcel(Parcel in) {
            return new SubNavInfo(in);
        }

        @Override
        public SubNavInfo[] newArray(int size) {
            return new SubNavInfo[size];
        }
    };
}
