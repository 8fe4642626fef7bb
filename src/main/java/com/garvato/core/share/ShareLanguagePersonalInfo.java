/*
 * Holds one personal share-language entry decoded from the data object of the personal reply in
 * ShareTextCoreImpl and handed to IShareTextClient listeners. As a Parcelable, its eleven public
 * fields go through writeToParcel and the parcel constructor in one fixed order: six ints, then
 * five strings.
 */
package com.garvato.core.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class ShareLanguagePersonalInfo implements Parcelable {


    /**
     * Reads in the same order writeToParcel writes; a field added in one place and not the other
     * shifts every later value.
     */
    protected ShareLanguagePersonalInfo(Parcel in) {
        code = in.readInt();
        id = in.readInt();
        uid = in.readInt();
        contentType = in.readInt();
        contentTypeSub = in.readInt();
        shareType = in.readInt();
        title = in.readString();
        thumb = in.readString();
        shareTitle = in.readString();
        shareSummary = in.readString();
        weiboTitle = in.readString();
    }

    /**
     * Untyped Creator methods forward to typed helpers that build this class or an array of it.
     */
    public static final Creator<ShareLanguagePersonalInfo> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel in) {
            return createInfo(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public ShareLanguagePersonalInfo createInfo(Parcel in) {
            return new ShareLanguagePersonalInfo(in);
        }

        public ShareLanguagePersonalInfo[] createArray(int size) {
            return new ShareLanguagePersonalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are included, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeInt(contentType);
        dest.writeInt(contentTypeSub);
        dest.writeInt(shareType);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(shareTitle);
        dest.writeString(shareSummary);
        dest.writeString(weiboTitle);
    }

    /**
     * Public fields are set by JSON decoding through JsonHelper2, so their names must match the
     * reply keys.
     */
    public int code;
    public int id;
    public int uid;
    public int contentType;
    public int contentTypeSub;
    public int shareType;
    public String title;
    public String thumb;
    public String shareTitle;
    public String shareSummary;
    public String weiboTitle;

    @Override
    public String toString() {
        return "ShareLanguagePersonalInfo {" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentTypeSub='" + contentTypeSub + '\'' +
                ", shareType='" + shareType + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareSummary=" + shareSummary +
                ", weiboTitle=" + weiboTitle +
                '}';
    }
}
