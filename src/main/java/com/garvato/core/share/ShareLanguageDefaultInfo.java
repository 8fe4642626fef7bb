/*
 * Holds one default share-language entry decoded from the language reply, where contentType,
 * contentTypeSub and shareType form its lookup key. It can cross process or component boundaries
 * as a Parcelable: writeToParcel and the parcel constructor handle the ten public fields in one
 * fixed order, five ints followed by five strings.
 */
package com.garvato.core.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class ShareLanguageDefaultInfo implements Parcelable {

    /**
     * Field order here must mirror writeToParcel exactly; any added field has to go into both
     * methods at the same position.
     */
    protected ShareLanguageDefaultInfo(Parcel in) {
         code = in.readInt();
         id = in.readInt();
         contentType = in.readInt();
         contentTypeSub = in.readInt();
         shareType = in.readInt();
         shareTitle = in.readString();
         shareSummary = in.readString();
         weiboTitle = in.readString();
         pTextTitle = in.readString();
         pTextSummary = in.readString();
    }

    /**
     * Raw Creator whose untyped methods delegate to typed helpers, so unparceling builds this
     * class and newArray returns a correctly typed array.
     */
    public static final Creator<ShareLanguageDefaultInfo> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel in) {
            return createInfo(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public ShareLanguageDefaultInfo createInfo(Parcel in) {
            return new ShareLanguageDefaultInfo(in);
        }

        public ShareLanguageDefaultInfo[] createArray(int size) {
            return new ShareLanguageDefaultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(id);
        dest.writeInt(contentType);
        dest.writeInt(contentTypeSub);
        dest.writeInt(shareType);
        dest.writeString(shareTitle);
        dest.writeString(shareSummary);
        dest.writeString(weiboTitle);
        dest.writeString(pTextTitle);
        dest.writeString(pTextSummary);
    }

    /**
     * Public fields are filled by JSON decoding through JsonHelper2, so their names must match the
     * keys in the reply.
     */
    public int code;
    public int id;
    /**
     * These three ints together form the map key used by ShareInfoCoreImpl.
     */
    public int contentType;
    public int contentTypeSub;
    public int shareType;
    public String shareTitle;
    public String shareSummary;
    public String weiboTitle;
    public String pTextTitle;
    public String pTextSummary;

    @Override
    public String toString() {
        return "ShareLanguageDefaultInfo {" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentTypeSub='" + contentTypeSub + '\'' +
                ", shareType='" + shareType + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareSummary=" + shareSummary +
                ", weiboTitle=" + weiboTitle +
                ", pTextTitle=" + pTextTitle +
                ", pTextSummary=" + pTextSummary +
                '}';
    }
}
