/*
 * Holds one share target's model name, URL, title, content and picture URL, with Gson mapping the
 * JSON keys url, title and content onto shareUrl, shareTitle and shareContent. The five strings
 * are copied across Android parcels in the order the Parcel constructor reads them, and toString
 * prints the first four and leaves picurl out.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareModel implements Parcelable {
    public String model;
    @SerializedName(value="url")
    public String shareUrl;
    @SerializedName(value="title")
    public String shareTitle;
    @SerializedName(value="content")
    public String shareContent;
    public String picurl;

    public ShareModel() {}

    public ShareModel(Parcel in) {
        model = in.readString();
        shareUrl =  in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        picurl = in.readString();
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read in the Parcel constructor at the
        // same position, or every later string shifts into the wrong field.
        dest.writeString(model);
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(picurl);
    }

    @Override
    public String toString() {
        return "ShareModel{" +
                "model=" + model +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }
}
