/*
 * Holds one page of LiveCard items and an int last-page flag, and carries both across Android
 * Parcels. The parcel constructor reads the flag and then the list, in the same order
 * writeToParcel writes them.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpeListInfo implements Parcelable {
    public ArrayList<LiveCard> data = new ArrayList<>();
    public int isLastPage;

    public SpeListInfo() {
    }

    /**
     * The list to fill comes from the field initializer, which runs before this body, so
     * readTypedList never receives null.
     */
    public SpeListInfo(Parcel in) {
        this.isLastPage = in.readInt();
        in.readTypedList(this.data, LiveCard.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isLastPage);
        dest.writeTypedList(this.data);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<SpeListInfo> CREATOR = new Creator<SpeListInfo>() {
        public SpeListInfo createFromParcel(Parcel in) {
            return new SpeListInfo(in);
        }

        public SpeListInfo[] newArray(int size) {
            return new SpeListInfo[size];
        }
    };
}
