/*
 * Parcelable holder for one live navigation tab: a navigation target, an optional sub item, a tab
 * name, a module id and a label. writeToParcel and the Parcel constructor must stay in step, and
 * CREATOR is what Android uses to rebuild instances from a parcel.
 */
package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live nav tab.
 */
public class LiveNavTab implements Parcelable {

    public String from;
    public LiveNavTarget liveNavInfo;
    public SubLiveNavItem subLiveNavItem;
    public String tabName;
    public int moduleId;
    public String label;



    /**
     * Reads in the exact order writeToParcel writes: target, sub item, tabName, moduleId, label.
     * Reordering either side misaligns every later field.
     */
    protected LiveNavTab(Parcel in) {
        liveNavInfo = in.readParcelable(LiveNavTarget.class.getClassLoader());
        subLiveNavItem = in.readParcelable(SubLiveNavItem.class.getClassLoader());
        tabName = in.readString();
        moduleId = in.readInt();
        label = in.readString();
    }

    public static final Creator<LiveNavTab> CREATOR = new Creator<LiveNavTab>() {
        @Override
        public LiveNavTab createFromParcel(Parcel in) {
            return new LiveNavTab(in);
        }

        @Override
        public LiveNavTab[] newArray(int size) {
            return new LiveNavTab[size];
        }
    };

    public LiveNavTab() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(liveNavInfo, flags);
        dest.writeParcelable(subLiveNavItem, flags);
        dest.writeString(tabName);
        dest.writeInt(moduleId);
        dest.writeString(label);
    }
}
