package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The top-level live nav a LiveNavTab (and a "more" page) points at; its SubLiveNavItem is the
 * sub nav inside it. The ym live home reads it as one pager tab / one nav grid entry: id, service
 * id, name, biz key, picture url, built-in icon id and its sub navs (navs); a nav with at least
 * two sub navs shows a sub nav bar.
 */
public class LiveNavTarget implements Parcelable {

    public int id;
    public int serv;
    public String name;
    public String biz;
    public String pic;
    public int icon;
    public List<SubLiveNavItem> navs;

    public LiveNavTarget() {
    }

    protected LiveNavTarget(Parcel in) {
        id = in.readInt();
        serv = in.readInt();
        name = in.readString();
        biz = in.readString();
        pic = in.readString();
        icon = in.readInt();
        navs = in.createTypedArrayList(SubLiveNavItem.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBiz() {
        return biz;
    }

    public String getPic() {
        return pic;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<SubLiveNavItem> getNavs() {
        return navs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(serv);
        dest.writeString(name);
        dest.writeString(biz);
        dest.writeString(pic);
        dest.writeInt(icon);
        dest.writeTypedList(navs);
    }

    public static final Creator<LiveNavTarget> CREATOR = new Creator<LiveNavTarget>() {
        @Override
        public LiveNavTarget createFromParcel(Parcel in) {
            return new LiveNavTarget(in);
        }

        @Override
        public LiveNavTarget[] newArray(int size) {
            return new LiveNavTarget[size];
        }
    };
}
