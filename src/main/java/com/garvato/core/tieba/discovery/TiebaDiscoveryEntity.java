/*
 * Holds a discovery payload parsed by Gson from the JSON keys "more", "threads" and "tiebas", and
 * parcels it for passing between Android components. The outer entity writes its string and then
 * two typed lists, handing each element to the Threads and Tiebas CREATOR objects. Each nested
 * class writes and reads its own fields in one fixed sequence, so any new field must be added to
 * both sides at the same position.
 */
package com.garvato.core.tieba.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TiebaDiscoveryEntity implements Parcelable {

    @SerializedName(value = "more")
    public String more;

    @SerializedName(value = "threads")
    public List<Threads> threadList = new ArrayList();

    @SerializedName(value = "tiebas")
    public List<Tiebas> tiebasList = new ArrayList();

    public TiebaDiscoveryEntity(Parcel parcel) {
        // Calls the no-argument constructor first so the lists exist before readTypedList fills
        // them; threads are read before tiebas, matching writeToParcel.
        this();
        more = parcel.readString();
        parcel.readTypedList(threadList, Threads.CREATOR);
        parcel.readTypedList(tiebasList, Tiebas.CREATOR);
    }

    public TiebaDiscoveryEntity() {
        threadList = new ArrayList<>();
        tiebasList = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(more);
        dest.writeTypedList(threadList);
        dest.writeTypedList(tiebasList);
    }

    public static final Creator<TiebaDiscoveryEntity> CREATOR = new Creator<TiebaDiscoveryEntity>() {
        @Override
        public TiebaDiscoveryEntity createFromParcel(Parcel source) {
            return new TiebaDiscoveryEntity(source);
        }

        @Override
        public TiebaDiscoveryEntity[] newArray(int size) {
            return new TiebaDiscoveryEntity[size];
        }
    };

    /**
     * A forum entry whose only constructor reads from a Parcel.
     */
    public static class Tiebas implements Parcelable {
        public int tieba_id;
        public String url;
        public String tieba_name;
        public String text;
        public String like_num;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is tieba_id, tieba_name, text, like_num, url, which differs from
            // the field declaration order; the Parcel constructor below reads in this same order.
            dest.writeInt(tieba_id);
            dest.writeString(tieba_name);
            dest.writeString(text);
            dest.writeString(like_num);
            dest.writeString(url);
        }

        public Tiebas(Parcel parcel) {
            tieba_id = parcel.readInt();
            tieba_name = parcel.readString();
            text = parcel.readString();
            like_num = parcel.readString();
            url = parcel.readString();
        }

        public static final Creator<Tiebas> CREATOR = new Creator<Tiebas>() {
            @Override
            public Tiebas createFromParcel(Parcel source) {
                return new Tiebas(source);
            }

            @Override
            public Tiebas[] newArray(int size) {
                return new Tiebas[size];
            }
        };
    }

    /**
     * A thread entry linked to a forum by tieba_id; like Tiebas, its only constructor reads from a
     * Parcel.
     */
    public static class Threads implements Parcelable {
        public int thread_id;
        public int tieba_id;
        public String title;
        public String tieba_name;
        public String text;
        public String img;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints come first, then five strings; the constructor must read them in the same
            // sequence or later values shift into the wrong fields.
            dest.writeInt(thread_id);
            dest.writeInt(tieba_id);
            dest.writeString(title);
            dest.writeString(tieba_name);
            dest.writeString(text);
            dest.writeString(img);
            dest.writeString(url);
        }

        public Threads(Parcel parcel) {
            thread_id = parcel.readInt();
            tieba_id = parcel.readInt();
            title = parcel.readString();
            tieba_name = parcel.readString();
            text = parcel.readString();
            img = parcel.readString();
            url = parcel.readString();
        }

        public static final Creator<Threads> CREATOR = new Creator<Threads>() {
            @Override
            public Threads createFromParcel(Parcel source) {
                return new Threads(source);
            }

            @Override
            public Threads[] newArray(int size) {
                return new Threads[size];
            }
        };
    }
}
