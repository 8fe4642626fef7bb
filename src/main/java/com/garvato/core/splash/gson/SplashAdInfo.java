/*
 * Describes a splash advertisement: identifiers, link, action URL, a time window and a list of
 * SplashAdImg media entries, all parcelled between Android components. Each class writes its
 * fields in a fixed order, and its Parcel constructor reads them back in that same order; the
 * image list is handled element by element by SplashAdImg.CREATOR. Two ads are equal only when
 * their image lists are equal, and two SplashAdImg entries are equal only when their thumb and
 * video strings match, so each hash code is built from the same fields.
 */
package com.garvato.core.splash.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashAdInfo implements Parcelable {
    public String id;
    public String name;
    public String link;
    public String actionUrl;
    public String beginTime;
    public String endTime;
    /**
     * Created eagerly so the Parcel constructor can fill it in place with readTypedList.
     */
    public List<SplashAdImg> images = new ArrayList();

    public static final String SPLASH_ID = "splash_id";
    public static final String SPLASH_NAME = "splash_name";
    public static final String SPLASH_IMAGE = "splash_image";
    public static final String SPLASH_ACTIONURL = "splash_actionUrl";
    public static final String SPLASH_BEGINTIME = "splash_beginTime";
    public static final String SPLASH_ENDTIME = "splash_endTime";

    public SplashAdInfo() {

    }

    public SplashAdInfo(Parcel parcel) {
        // Runs the field initialisers first so images exists before readTypedList appends into it;
        // the reads follow the exact order of writeToParcel.
        this();
        id = parcel.readString();
        name = parcel.readString();
        link = parcel.readString();
        actionUrl = parcel.readString();
        beginTime = parcel.readString();
        endTime = parcel.readString();
        parcel.readTypedList(images, SplashAdImg.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeString(actionUrl);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeTypedList(images);
    }

    @Override
    public String toString() {
        return "SplashAdInfo{" +
                "id=" + this.id +
                "', name='" + name + '\'' +
                ", link='" + link + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", images=" + images +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Two ads compare equal when their image lists are equal, regardless of id, name, link or
        // times; if either list is null the result is false unless both references are the same
        // object.
        boolean flag = false;
        if (this == o) {
            flag = true;
        } else if (o != null && getClass() == o.getClass()) {
            SplashAdInfo other = (SplashAdInfo) o;
            if (images == null || other.images == null) {
                flag = false;
            } else {
                flag = images.equals(other.images);
            }
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // Hashes only the image list to stay consistent with equals, which looks at nothing else.
        return images != null ? images.hashCode() : 0;
    }

    public static final Creator<SplashAdInfo> CREATOR = new Creator<SplashAdInfo>() {

        @Override
        public SplashAdInfo createFromParcel(Parcel source) {
            return new SplashAdInfo(source);
        }

        @Override
        public SplashAdInfo[] newArray(int size) {
            return new SplashAdInfo[size];
        }
    };

    /**
     * One media entry of an ad; ratioW and ratioH are parcelled but take no part in equals or
     * hashCode.
     */
    public static class SplashAdImg implements Parcelable {
        public String thumb;
        public String video;
        public float ratioW;
        public float ratioH;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(video);
            dest.writeFloat(ratioW);
            dest.writeFloat(ratioH);
        }

        @Override
        public String toString() {
            return "[thumb = " + thumb + " video = " + video + " ]";
        }

        @Override
        public boolean equals(Object o) {
            // flag starts false and is set only when thumb matches (both null or equal) and then
            // video matches in the same way; a thumb mismatch leaves it false.
            boolean flag = false;
            if (this == o) {
                flag = true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    SplashAdImg splashAdImg = (SplashAdImg) o;
                    if (thumb != null ? thumb.equals(splashAdImg.thumb) : splashAdImg.thumb == null) {
                        if (video != null) {
                            flag = video.equals(splashAdImg.video);
                        } else {
                            flag = splashAdImg.video == null;
                        }
                    }
                } else {
                    flag = false;
                }
            }
            return flag;
        }

        @Override
        public int hashCode() {
            // Example: thumb null and video "a" give 31 * 0 + 97 = 97, since "a".hashCode() is 97.
            int result = thumb != null ? thumb.hashCode() : 0;
            result = 31 * result + (video != null ? video.hashCode() : 0);
            return result;
        }

        public SplashAdImg() {

        }

        /**
         * Package-private and used by CREATOR below; it reads the two floats after the two strings
         * to match writeToParcel.
         */
        SplashAdImg(Parcel parcel) {
            this.thumb = parcel.readString();
            this.video = parcel.readString();
            this.ratioW = parcel.readFloat();
            this.ratioH = parcel.readFloat();
        }

        public static final Creator<SplashAdImg> CREATOR = new Creator<SplashAdImg>() {
            @Override
            public SplashAdImg createFromParcel(Parcel source) {
                return new SplashAdImg(source);
            }

            @Override
            public SplashAdImg[] newArray(int size) {
                return new SplashAdImg[size];
            }
        };
    }
}
