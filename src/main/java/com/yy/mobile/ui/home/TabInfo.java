/*
 * Holds the Parcelable description of one tab: a numeric id, title, location, extras bundle,
 * alias, selected flag and Uri. It also links to a HomeTab, which supplies the fragment class
 * name. The Parcel constructor and writeToParcel must handle the same fields in the same order,
 * since a Parcel is read back by position.
 */
package com.yy.mobile.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TabInfo implements Parcelable {
    protected int id;
    /**
     * mTabId is not written to the parcel, so a TabInfo rebuilt through CREATOR has a null tab
     * until setTabId is called.
     */
    protected HomeTab mTabId;
    /**
     * The title starts empty for the no-argument constructor, but a parcel can restore it as null
     * if null was written.
     */
    protected String mTitle = "";
    protected int mLocation;

    protected Bundle bundle;
    protected String alias;
    protected boolean selected = false;
    protected Uri url;

    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };

    public TabInfo() {
    }

    /**
     * Reads int, string, int, bundle, string, byte and Uri, exactly mirroring writeToParcel.
     * Reordering either side would shift every later read onto the wrong field.
     */
    protected TabInfo(Parcel in) {
        id = in.readInt();
        mTitle = in.readString();
        mLocation = in.readInt();
        bundle = in.readBundle();
        alias = in.readString();
        // The selected flag travels as one byte, written as 1 or 0. Any nonzero value reads back
        // as true.
        selected = in.readByte() != 0;
        url = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mTitle);
        dest.writeInt(mLocation);
        dest.writeBundle(bundle);
        dest.writeString(alias);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(url, flags);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomeTab getTabId() {
        return mTabId;
    }

    public void setTabId(HomeTab mTabId) {
        this.mTabId = mTabId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getLocation() {
        return mLocation;
    }

    public void setLocation(int mLocation) {
        this.mLocation = mLocation;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Uri getUrl() {
        return url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }

    /**
     * Requires a non-null tab whose getFragmentClass returns non-null. For a HomeTabId, that means
     * its route resolved, otherwise this throws NullPointerException.
     */
    public String getFragmentName() {
        return mTabId.getFragmentClass().getName();
    }
}
