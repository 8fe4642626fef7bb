package com.garvato.core.live.livenav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The top-level live nav a LiveNavTab (and a "more" page) points at; its SubLiveNavItem is the
 * sub nav inside it. No caller reads its content yet, so it carries none and parcels as empty.
 */
public class LiveNavTarget implements Parcelable {

    public LiveNavTarget() {
    }

    protected LiveNavTarget(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
