/*
 * Parcelable page of replay entries. It carries the entry list, a last-page flag and the page
 * number, and each entry is itself Parcelable. Both classes write their fields to a Parcel and
 * read them back in the same order through their CREATOR, so the write order and the read
 * constructor must change together. Entries compare equal by live_id alone.
 */
package com.garvato.core.mobilelive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveReplayPage implements android.os.Parcelable {
    /**
     * Never null after either constructor; the Parcel constructor relies on that, because
     * readTypedList fills this existing list.
     */
    public List<MobileLiveReplayItem> replayList = new ArrayList<MobileLiveReplayItem>();
    public int isLastPage;
    public int page;

    /**
     * Calls this() first so replayList exists before readTypedList adds the decoded entries to it.
     * The read order, isLastPage then page then the list, must mirror writeToParcel.
     */
    public MobileLiveReplayPage(Parcel in) {
        this();
        isLastPage = in.readInt();
        page = in.readInt();
        in.readTypedList(replayList, MobileLiveReplayItem.CREATOR);
    }

    public MobileLiveReplayPage() {
        replayList = new ArrayList<MobileLiveReplayItem>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLastPage);
        dest.writeInt(page);
        // writeTypedList writes each entry through MobileLiveReplayItem.writeToParcel.
        dest.writeTypedList(replayList);
    }

    public static final Parcelable.Creator<MobileLiveReplayPage> CREATOR = new Creator<MobileLiveReplayPage>() {
        @Override
        public MobileLiveReplayPage createFromParcel(Parcel source) {
            return new MobileLiveReplayPage(source);
        }

        @Override
        public MobileLiveReplayPage[] newArray(int newSize) {
            return new MobileLiveReplayPage[newSize];
        }
    };

    @Override
    public String toString() {
        return "[ " +
                "isLastPage = " + isLastPage +
                ", replayList = " + replayList +
                ", page = " + page +
                "]";
    }

    public boolean isFirstPage() {
        // Page numbers start at 1; page 0 or 2 both give false.
        return page == 1;
    }

    public boolean isLastPage() {
        // The flag is an int and only exactly 1 counts: isLastPage = 2 returns false.
        return isLastPage == 1;
    }

    /**
     * One replay entry, filled from server data or from a Parcel.
     */
    public static class MobileLiveReplayItem implements android.os.Parcelable {
        public int ballotCount;
        public int guestCount;
        public long anchorUid;
        public String title;
        public String video_url;
        public String image_url;
        public String live_id;
        public String location;
        public int record_viewer;
        public long startTime;
        public long endTime;
        public int flag;
        public int vr;

        public MobileLiveReplayItem() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: anchorUid, ballotCount, guestCount,
         * record_viewer, location, title, startTime, endTime, video_url, image_url, flag, live_id,
         * vr. Adding a field means adding it at the same position in both methods.
         */
        public MobileLiveReplayItem(Parcel in) {
            anchorUid = in.readLong();
            ballotCount = in.readInt();
            guestCount = in.readInt();
            record_viewer = in.readInt();
            location = in.readString();
            title = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            video_url = in.readString();
            image_url = in.readString();
            flag = in.readInt();
            live_id = in.readString();
            vr = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(anchorUid);
            dest.writeInt(ballotCount);
            dest.writeInt(guestCount);
            dest.writeInt(record_viewer);
            dest.writeString(location);
            dest.writeString(title);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(video_url);
            dest.writeString(image_url);
            dest.writeInt(flag);
            dest.writeString(live_id);
            dest.writeInt(vr);
        }

        public static final Parcelable.Creator<MobileLiveReplayItem> CREATOR = new Creator<MobileLiveReplayItem>() {
            @Override
            public MobileLiveReplayItem createFromParcel(Parcel source) {
                return new MobileLiveReplayItem(source);
            }

            @Override
            public MobileLiveReplayItem[] newArray(int newSize) {
                return new MobileLiveReplayItem[newSize];
            }
        };

        @Override
        public boolean equals(Object o) {
            // Only live_id is compared, so two entries with the same id but different counts or
            // titles are equal, and List.contains or remove treats them as the same entry.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MobileLiveReplayItem that = (MobileLiveReplayItem) o;

            return live_id.equals(that.live_id);

        }

        @Override
        public int hashCode() {
            // Uses live_id only, matching equals.
            return live_id != null ? live_id.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "MobileLiveInfo{" +
                    "ballotCount=" + ballotCount +
                    ", guestCount=" + guestCount +
                    ", anchorUid=" + anchorUid +
                    ", title=" + title +
                    ", video_url=" + video_url +
                    ", guestCount=" + guestCount +
                    ", image_url='" + image_url + '\'' +
                    ", live_id=" + live_id +
                    ", location='" + location + '\'' +
                    ", record_viewer='" + record_viewer + '\'' +
                    '}';
        }
    }
}
