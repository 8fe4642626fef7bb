/*
 * Describes one tag: a hot-spot value, a font style and a name on top of the base live-data
 * fields. These are parcelled after the base fields.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签项
 */

public class TagItem extends BaseLiveData {
    public int hotSpot = 0;
    /*
    * 标签风格
    * */
    public int fontStyle = 0;
    public String name;//标题

    /**
     * Reads the base fields first, then hotSpot, fontStyle and name, in writeToParcel's order.
     */
    public TagItem(Parcel in) {
        super(in);
        hotSpot = in.readInt();
        fontStyle = in.readInt();
        name = in.readString();
    }

    /**
     * Builds a tag without a Parcel, filling the inherited id, url and type directly.
     */
    public TagItem(int id, String url, int hotSpot, int fontStyle, String name, int type) {
        this.id = id;
        this.url = url;
        this.hotSpot = hotSpot;
        this.fontStyle = fontStyle;
        this.name = name;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must write first because the Parcel constructor calls super(in) before reading
        // these three values.
        super.writeToParcel(dest, flags);
        dest.writeInt(hotSpot);
        dest.writeInt(fontStyle);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

}
