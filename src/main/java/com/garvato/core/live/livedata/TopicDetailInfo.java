/*
 * Holds one page of a topic: a banner, a name and description, a 1-based page number, a last-page
 * flag and the page's LiveItemInfo2 entries. The Parcel constructor and writeToParcel mirror each
 * other field by field, and the two boolean helpers read the paging state for callers.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailInfo implements Parcelable {
    public String bannerUrl;
    public List<LiveItemInfo2> dataList = new ArrayList<>();
    public int isLastPage;
    public int page;
    public String topicDesc;
    public String topicName;

    public TopicDetailInfo(Parcel in) {
        // Runs the no-arg constructor first, so dataList is a fresh empty list before
        // readTypedList fills it.
        this();
        this.isLastPage = in.readInt();
        this.bannerUrl = in.readString();
        this.topicName = in.readString();
        this.topicDesc = in.readString();
        this.page = in.readInt();
        in.readTypedList(this.dataList, LiveItemInfo2.CREATOR);
    }

    public TopicDetailInfo() {
        this.dataList = new ArrayList<>();
    }

    public static final Creator<TopicDetailInfo> CREATOR = new Creator<TopicDetailInfo>() {
        public TopicDetailInfo createFromParcel(Parcel in) {
            return new TopicDetailInfo(in);
        }

        public TopicDetailInfo[] newArray(int size) {
            return new TopicDetailInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isLastPage);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.topicName);
        dest.writeString(this.topicDesc);
        dest.writeInt(this.page);
        dest.writeTypedList(this.dataList);
    }

    /**
     * Labels dataList as "liveList" in the output.
     */
    public String toString() {
        return "[ isLastPage = " + this.isLastPage + ", liveList = " + this.dataList + ", page = " + this.page + ", bannerUrl = " + this.bannerUrl + ", topicName = " + this.topicName + ", topicDesc = " + this.topicDesc + " ]";
    }

    /**
     * Pages count from 1, so page 0 or page 2 both give false here.
     */
    public boolean isFirstPage() {
        return this.page == 1;
    }

    /**
     * Only the exact value 1 means last. A stored 0, 2 or -1 all give false. The field and this
     * method share a name, which Java allows.
     */
    public boolean isLastPage() {
        return this.isLastPage == 1;
    }
}
