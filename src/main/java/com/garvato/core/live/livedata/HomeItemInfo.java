package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a ym live home module as the home list data carries it (HomeListInfo.data,
 * ContentSection.data, SectionGroup/TopSections): the channel/anchor data of BaseLiveData plus
 * what the list building sets and reads - its place (pos), module (moduleId, fatherId of a
 * sub module), recommendation flag, tag data (hotSpot, fontStyle, name), pictures (thumb, img),
 * background (showBg, bgColor, contentStyleInfo), the vr flag and the end-of-section mark.
 */
public class HomeItemInfo extends BaseLiveData {

    public String name;
    public String thumb;
    public String img;
    public int pos;
    public int moduleId;
    public int fatherId;
    public int recommend;
    public int hotSpot;
    public int fontStyle;
    public int vr;
    public boolean showBg;
    public String bgColor;
    public ContentStyle contentStyleInfo;
    public boolean isEnd;

    public HomeItemInfo() {
    }

    public HomeItemInfo(Parcel in) {
        super(in);
        name = in.readString();
        thumb = in.readString();
        img = in.readString();
        pos = in.readInt();
        moduleId = in.readInt();
        fatherId = in.readInt();
        recommend = in.readInt();
        hotSpot = in.readInt();
        fontStyle = in.readInt();
        vr = in.readInt();
        showBg = in.readByte() != 0;
        bgColor = in.readString();
        contentStyleInfo = in.readParcelable(ContentStyle.class.getClassLoader());
        isEnd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(img);
        dest.writeInt(pos);
        dest.writeInt(moduleId);
        dest.writeInt(fatherId);
        dest.writeInt(recommend);
        dest.writeInt(hotSpot);
        dest.writeInt(fontStyle);
        dest.writeInt(vr);
        dest.writeByte((byte) (showBg ? 1 : 0));
        dest.writeString(bgColor);
        dest.writeParcelable(contentStyleInfo, flags);
        dest.writeByte((byte) (isEnd ? 1 : 0));
    }

    public static final Parcelable.Creator<HomeItemInfo> CREATOR = new Parcelable.Creator<HomeItemInfo>() {
        @Override
        public HomeItemInfo createFromParcel(Parcel in) {
            return new HomeItemInfo(in);
        }

        @Override
        public HomeItemInfo[] newArray(int size) {
            return new HomeItemInfo[size];
        }
    };
}
