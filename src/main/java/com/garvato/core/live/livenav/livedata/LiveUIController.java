/*
 * Pairs a string item key with an int switch value and parcels them. The Parcel constructor reads
 * itemKey and then switchs, the order writeToParcel writes them.
 */
package com.garvato.core.live.livenav.livedata;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUIController implements Parcelable {
    public static final Creator<LiveUIController> CREATOR = new Creator<LiveUIController>() {
        public LiveUIController createFromParcel(Parcel in) {
            return new LiveUIController(in);
        }

        public LiveUIController[] newArray(int size) {
            return new LiveUIController[size];
        }
    };
    public String itemKey;
    public int switchs;

    /**
     * Reading in any other order than writeToParcel would put the string's bytes into the int and
     * misread the parcel.
     */
    public LiveUIController(Parcel in) {
        this.itemKey = in.readString();
        this.switchs = in.readInt();
    }

    public LiveUIController() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemKey);
        dest.writeInt(this.switchs);
    }

    public String toString() {
        // Also wraps the int switchs in quotes, so 3 prints as '3'.
        return "LiveUIController{itemKey='" + this.itemKey + '\'' + ", switchs='" + this.switchs + '\'' + '}';
    }
}
