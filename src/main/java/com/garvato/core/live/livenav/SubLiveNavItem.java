/*
 * Parcelable value for a sub navigation entry with a service number, name, business key, icon and
 * selection flag. Fields are written and read in the same fixed order, and equality depends only
 * on name and biz.
 */
package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Sub live nav item.
 */
public class SubLiveNavItem implements Parcelable {

    public int serv;
    public String name;
    public String biz;
    public int icon;
    public int selected;

    public SubLiveNavItem() {

    }

    public SubLiveNavItem(int serv, String name, String biz, int icon, int selected) {
        this.serv = serv;
        this.name = name;
        this.biz = biz;
        this.icon = icon;
        this.selected = selected;
    }

    public String getBiz() {
        return biz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads serv, name, biz, icon and selected in the order writeToParcel writes them; the this()
     * call only runs the empty constructor.
     */
    public SubLiveNavItem (Parcel in) {
        this();
        this.serv = in.readInt();
        this.name = in.readString();
        this.biz = in.readString();
        this.icon = in.readInt();
        this.selected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serv);
        dest.writeString(name);
        dest.writeString(biz);
        dest.writeInt(icon);
        dest.writeInt(selected);
    }

    /**
     * Two items with serv 1 and 2 but the same name and biz are equal, because serv, icon and
     * selected are ignored; TextUtils.equals also counts two null names as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof SubLiveNavItem) {
            return TextUtils.equals(name, ((SubLiveNavItem) o).name) && TextUtils.equals(biz, ((SubLiveNavItem) o).biz);
        }
        return false;
    }

    @Override
    public String toString() {
        return "[serv = " + serv + ", name = " + name + ", biz = " + biz + "]";
    }

    public static final Creator<SubLiveNavItem> CREATOR = new Creator<SubLiveNavItem>() {
        @Override
        public SubLiveNavItem createFromParcel(Parcel in) {
            return new SubLiveNavItem(in);
        }

        @Override
        public SubLiveNavItem[] newArray(int size) {
           return new SubLiveNavItem[size];
        }
    };
}
