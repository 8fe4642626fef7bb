/*
 * Holds one home tab's data: the tab id, title, location and bundle (inherited fields), two remote
 * image URLs and a local icon Drawable. Gson builds instances through TabDeserializer. Identity
 * rests on the tab id's name: equals compares names and hashCode hashes the name. Parceling writes
 * only that name.
 */
package com.yy.mobile.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(value = TabDeserializer.class)
public class HomeTabInfo extends TabInfo {

    /**
     * Two-slot array created by whichever thumb setter runs first: slot 0 holds the normal image
     * URL, slot 1 the selected one. It stays null until a setter runs.
     */
    private String[] netBitmapUrls;
    private Drawable icon;

    private Bundle mBundle;

    @Override
    public Bundle getBundle() {
        // With no bundle set, a fresh empty Bundle is returned on each call and never stored, so
        // values put into it are not kept.
        return mBundle == null ? new Bundle() :mBundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public Class<? extends Fragment> getFragmentClz() {
        // Requires mTabId to be set; the fragment class is taken from the tab id, not from a field
        // of this class.
        return mTabId.getFragmentClass();
    }

    @Override
    public TabId getTabId() {
        return mTabId;
    }

    @Override
    public void setTabId(TabId tabId) {
        mTabId = tabId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the tab name goes into the parcel.
        dest.writeString(mTabId.getTabName());
    }

    public static final Parcelable.Creator<HomeTabInfo> CREATOR = new Parcelable.Creator<HomeTabInfo>() {
        @Override
        public HomeTabInfo createFromParcel(Parcel source) {
            return new HomeTabInfo(source);
        }

        @Override
        public HomeTabInfo[] newArray(int size) {
            return new HomeTabInfo[size];
        }
    };

    public HomeTabInfo() { }

    public HomeTabInfo(Parcel source) {
        this();
    }

    @Override
    public int getLocation() {
        return mLocation;
    }

    @Override
    public void setLocation(int location) {
        mLocation = location;
    }

    /**
     * Get normal image
     */
    public String getThumb() {
        // Precondition: setThumb or setSelectThumb must have run first; otherwise the array is
        // null and indexing throws NullPointerException.
        return netBitmapUrls[0];
    }

    /**
     * Set normal image
     */
    public void setThumb(String thumb) {
        if (netBitmapUrls == null) {
            // Either setter may run first and allocates both slots, so the other slot stays null
            // until its own setter runs.
            netBitmapUrls = new String[2];
        }
        netBitmapUrls[0] = thumb;
    }

    /**
     * Get selected image
     */
    public String getSelectThumb() {
        return netBitmapUrls[1];
    }

    /**
     * Set selected image
     */
    public void setSelectThumb(String thumb) {
        if (netBitmapUrls == null) {
            netBitmapUrls = new String[2];
        }
        netBitmapUrls[1] = thumb;
    }

    public String[] getNetBitmapUrls() {
        // Returns the internal array itself, possibly null, so changes made by the caller show up
        // in this object.
        return netBitmapUrls;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public String getFragmentName() {
        return mTabId.getFragmentClass().getName();
    }

    @Override
    public int hashCode() {
        // The hash comes from the tab name alone, matching the name comparison in equals.
        return mTabId.getTabName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            HomeTabInfo tabInfo = (HomeTabInfo) obj;
            // Equal only when both sides have a non-null tab id with a non-null name and the names
            // match. For example, two tabs with different titles but the same tab name are equal,
            // while two tabs whose names are both null are not.
            return null != mTabId && null != mTabId.getTabName() &&
                    null != tabInfo.mTabId && null != tabInfo.mTabId.getTabName() &&
                    mTabId.getTabName().equals(tabInfo.mTabId.getTabName());
        }
    }

    @Override
    public String toString() {
        // Lists inherited fields only; the thumb URLs and icon are left out.
        return "HomeTabInfo = {" +
                "id = " + id +
                ", mTitle = " + mTitle +
                ", mLocation = " + mLocation +
                ", alias = " + alias +
                ", selected = " + selected +
                ", url = " + url + '}';
    }
}
