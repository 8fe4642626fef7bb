/*
 * Carries one photo comment between JSON and Android parcels: its text, author uid, nick and logo,
 * the left, top and imlogoLoc ints, an isAnchor flag and praise counts. Gson maps the JSON keys
 * nick and imlogo onto nickCommentsName and commentsMyLogo, and every other field keeps its own
 * name. writeToParcel and the Parcel constructor handle the eleven fields in one fixed order, and
 * CREATOR is what PhotoInfo uses to rebuild its comment list.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class CommentInfo implements Parcelable {
    public long commentId;
    public String content;
    public int left;
    public int top;
    public int imlogoLoc;
    public int isAnchor;
    public long uid;
    @SerializedName(value="nick")
    public String nickCommentsName;
    @SerializedName(value="imlogo")
    public String commentsMyLogo;
    public long praiseNum;
    public int myPraiseNum;

    /**
     * Leaves every field at its Java default: zero ids and counts and null strings.
     */
    public CommentInfo() {

    }

    public CommentInfo(Parcel in) {
        commentId = in.readLong();
        content = in.readString();
        left = in.readInt();
        top = in.readInt();
        imlogoLoc = in.readInt();
        isAnchor = in.readInt();
        uid = in.readLong();
        nickCommentsName = in.readString();
        commentsMyLogo = in.readString();
        praiseNum = in.readLong();
        myPraiseNum = in.readInt();
    }

    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read in the Parcel constructor must match this sequence of long, string and int writes;
     * swapping two ints, for instance left and top, would still read without error but exchange
     * their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentId);
        dest.writeString(content);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(imlogoLoc);
        dest.writeInt(isAnchor);
        dest.writeLong(uid);
        dest.writeString(nickCommentsName);
        dest.writeString(commentsMyLogo);
        dest.writeLong(praiseNum);
        dest.writeInt(myPraiseNum);
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "commentId=" + commentId +
                ", content='" + content + '\'' +
                ", left='" + left + '\'' +
                ", top='" + top + '\'' +
                ", imlogoLoc='" + imlogoLoc + '\'' +
                ", isAnchor='" + isAnchor + '\'' +
                ", uid='" + uid + '\'' +
                ", nickCommentsName=" + nickCommentsName +
                ", commentsMyLogo=" + commentsMyLogo +
                ", praiseNum=" + praiseNum +
                ", myPraiseNum=" + myPraiseNum +
                '}';
    }
}
