/*
 * A parcelable record of one artist entry: id, name, value, thumbnail and action URL. It is
 * written to and restored from a Parcel in one fixed field order.
 */
package com.garvato.core.channel.channelartist;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelArtistData extends ChannelAristInfo{

    public int id;
    public String name;
    public String value;
    public String thumb;
    public String actionUrl;

    public ChannelArtistData(){

    }

    /**
     * Fields are read in the same order writeToParcel writes them: one int, then four strings.
     * Reordering either side would shift every later value into the wrong field.
     */
    public ChannelArtistData(Parcel p) {
        id = p.readInt();
        name = p.readString();
        value = p.readString();
        thumb = p.readString();
        actionUrl = p.readString();
    }

    public static final Parcelable.Creator<ChannelArtistData> CREATOR = new Parcelable.Creator<ChannelArtistData>() {

        @Override
        public ChannelArtistData[] newArray(int size) {
            return new ChannelArtistData[size];
        }

        @Override
        public ChannelArtistData createFromParcel(Parcel in) {
            return new ChannelArtistData(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must mirror the Parcel constructor exactly.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeString(thumb);
        parcel.writeString(actionUrl);
    }
}
