/*
 * A menu tab that can hold child tabs and travels between Android components as a Parcelable.
 * writeToParcel writes the scalar and string fields and then the subTabs list, and the Parcel
 * constructor reads them back in the same order, rebuilding each child through CREATOR. Equality
 * uses only tabName and id, and isHomePage treats id -1 as the home tab.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MenuInfo implements Parcelable {
    public static final String tag = "key_menu_info";

    /**
     * Reserved negative ids that callers compare against id; -1 is checked separately by
     * isHomePage.
     */
    public static final int HOTPAGEID = -2;
    public static final int MOBLIVEPAGEID = -3;
    public static final int FESTIVAL = -5;

    public int id;
    public int templateId; //模板Id
    public String dataCode;
    public String subDataCode;  //原子子频道
    public String tabName;   //频道名
    public int liveCount; //直播人数
    public String actionUrl;  //跳转的Uri
    public ArrayList<MenuInfo> subTabs = new ArrayList<>(); //子频道

    public static final Creator<MenuInfo> CREATOR = new Creator<MenuInfo>() {
        @Override
        public MenuInfo createFromParcel(Parcel source) {
            return new MenuInfo(source);
        }

        @Override
        public MenuInfo[] newArray(int size) {
            return new MenuInfo[size];
        }
    };

    public MenuInfo(Parcel source) {
        // this() runs first so subTabs is a fresh list before readTypedList fills it;
        // readTypedList fills the list it is given, so that list must not be null.
        this();
        id = source.readInt();
        templateId = source.readInt();
        dataCode = source.readString();
        subDataCode = source.readString();
        tabName = source.readString();
        liveCount = source.readInt();
        actionUrl = source.readString();
        // Must stay the last read, matching writeTypedList as the last write; each child goes
        // through CREATOR again, so a nested tree of tabs is rebuilt depth-first.
        source.readTypedList(subTabs, CREATOR);
    }

    public MenuInfo() {
        subTabs = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(templateId);
        dest.writeString(dataCode);
        dest.writeString(subDataCode);
        dest.writeString(tabName);
        dest.writeInt(liveCount);
        dest.writeString(actionUrl);
        dest.writeTypedList(subTabs);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MenuInfo) {
            // Only tabName and id decide equality; tabs with the same name and id but different
            // dataCode, liveCount or subTabs compare equal.
            return tabName.equals(((MenuInfo) obj).tabName) && id == ((MenuInfo) obj).id;
        }
        return false;
    }

    public boolean isHomePage() {
        return id == -1;
    }

    @Override
    public String toString() {
        return "[id = " + id + ", dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", actionUrl = " + actionUrl + ", moduleName = " + tabName +
                ", liveCount = " + liveCount + ", subTabs = " + subTabs + "]";
    }
}
