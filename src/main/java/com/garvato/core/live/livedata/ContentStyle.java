/*
 * Bundles the three style values of a list entry, a background image URL, a background color and a
 * text color, into a Parcelable. writeToParcel writes the three strings and the protected Parcel
 * constructor reads them back in the same order. CREATOR routes createFromParcel and newArray
 * through its two helper methods.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentStyle implements Parcelable {

    //直播列表条目背景
    public String contentBgUrl;
//    条目背景色
    public String bgColor;

//    直播列表标题文字颜色
    public String textColor;

    public static final Parcelable.Creator<ContentStyle> CREATOR = new Parcelable.Creator<ContentStyle>() {

        public ContentStyle createContentStyle(Parcel source) {
            return new ContentStyle(source);
        }

        public ContentStyle[] newContentStyleArray(int size) {
            return new ContentStyle[size];
        }

        @Override
        public ContentStyle createFromParcel(Parcel source) {
            return createContentStyle(source);
        }

        @Override
        public ContentStyle[] newArray(int size) {
            return newContentStyleArray(size);
        }
    };

    /**
     * Parameter names differ from the fields: contentImg goes to contentBgUrl and dataColor goes
     * to bgColor.
     */
    public ContentStyle(String contentImg,String dataColor,String textColor){
        this.contentBgUrl = contentImg;
        this.bgColor = dataColor;
        this.textColor =textColor;
    }
    public ContentStyle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentBgUrl);
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
    }

    /**
     * Order must match writeToParcel: contentBgUrl, then bgColor, then textColor.
     */
    protected ContentStyle(Parcel in) {
        this.contentBgUrl = in.readString();
        this.bgColor = in.readString();
        this.textColor = in.readString();
    }
}
