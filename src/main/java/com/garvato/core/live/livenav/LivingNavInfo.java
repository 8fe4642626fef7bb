package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A top-level live navigation entry of the ym live home (one pager tab / one grid icon): id, service
 * id, name, biz key, picture url, built-in icon id and its sub navigation entries (navs). Callers
 * treat a nav with at least two sub navs as one that shows a sub nav bar. Parcelable: the ym home
 * fragments pass it in bundles/intents.
 */
public class LivingNavInfo implements Parcelable {

    public int id;
    public int serv;
    public String name;
    public String biz;
    public String pic;
    public int icon;
    public List<SubNavInfo> navs;

    public LivingNavInfo() {
    }

    protected LivingNavInfo(Parcel in) {
        id = in.readInt();
        serv = in.readInt();
        name = in.readString();
        biz = in.readString();
        pic = in.readString();
        icon = in.readInt();
        navs = in.createTypedArrayList(SubNavInfo.CREATOR);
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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<SubNavInfo> getNavs() {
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

    @Override
    public String toString() {
        return "[id = " + id + ", serv = " + serv + ", name = " + name + ", biz = " + biz + "]";
    }

    public static final Creator<LivingNavInfo> CREATOR = new Creator<LivingNavInfo>() {
        @Override
        public LivingNavInfo createFromParcel(Parcel in) {
            return new LivingNavInfo(in);
        }

        @Override
        public LivingNavInfo[] newArray(int size) {
            return new LivingNavInfo[size];
        }
    };
}
