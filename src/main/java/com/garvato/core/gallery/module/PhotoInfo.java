/*
 * Carries one photo with its album, author, URLs, share text, permission codes, size, praise and
 * comment counts and attached comments. Gson fills it from JSON keys such as albumId, uid, nick,
 * imlogo, maxUrl, minUrl and auths, and the same data is copied across Android parcels.
 * writeToParcel and the Parcel constructor walk the same field order, which differs from the
 * declaration order, so any new field must be added at the same place in both. morePhotoFlag,
 * addPhotoFlag, isRemoveListEnd and sysPhoto are not parcelled and come back as false, false, true
 * and 0. equals and hashCode key on photoId and photoUrl together.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.Arrays;

@DontProguardClass
public class PhotoInfo implements Parcelable {
    public long photoId;
    @SerializedName(value="albumId")
    public long photoAlumId;
    public String photoName;
    @SerializedName(value="uid")
    public long photoAnchorId;
    public int totalNum;
    @SerializedName(value="nick")
    public String photoAuthorName;
    @SerializedName(value="imlogo")
    public String photoAuthorLogo;
    public String creator;
    public long createUid;
    @SerializedName(value="maxUrl")
    public String photoUrl;
    @SerializedName(value="minUrl")
    public String thumbsUrl;
    public String shareContent;
    public String shareTitle;
    public boolean selected;
    public boolean morePhotoFlag;
    public boolean addPhotoFlag;
    public boolean isRemoveListEnd = true;
    @SerializedName(value="auths")
    public int[] permission;
    /**
     * Initialized here so the Parcel constructor's readTypedList has a list to fill, and so a
     * newly constructed instance starts with an empty comments list.
     */
    public ArrayList<CommentInfo> comments = new ArrayList<>();
    public int width;
    public int height;
    public long praiseNum;
    public long commentNum;
    public int isCreatorAnchor;
    public int myPraiseNum;
    public int sysPhoto;
    public String createTime;
    public long createTimeStamp;
    /*
* 此相册是否发生变化
*/
    public String isComposed;
    public String coverName;
    public String coverUrl;
    public int isAnchor;
    public String category;

    public PhotoInfo() {}

    public PhotoInfo(Parcel in) {
        photoId = in.readLong();
        photoName = in.readString();
        photoAnchorId = in.readLong();
        photoAlumId = in.readLong();
        totalNum = in.readInt();
        photoAuthorName = in.readString();
        photoAuthorLogo = in.readString();
        photoUrl = in.readString();
        thumbsUrl = in.readString();
        shareContent = in.readString();
        shareTitle = in.readString();
        selected = in.readInt() == 1 ? true : false;
        // Unlike PhotoDetail, a length of 0 leaves permission null, so a null or empty array
        // written out comes back as null.
        int authLength = in.readInt();
        if (authLength>0) {
            permission = new int[authLength];
            in.readIntArray(permission);
        }
        width = in.readInt();
        height = in.readInt();
        creator = in.readString();
        createUid = in.readLong();
        praiseNum = in.readLong();
        commentNum = in.readLong();
        isCreatorAnchor = in.readInt();
        myPraiseNum = in.readInt();
        // readTypedList fills the list created by the field initializer, matching the count and
        // entries written by writeTypedList.
        in.readTypedList(comments, CommentInfo.CREATOR);
        createTime = in.readString();
        isComposed = in.readString();
        coverName = in.readString();
        coverUrl = in.readString();
        isAnchor = in.readInt();
        createTimeStamp = in.readLong();
        category = in.readString();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(photoId);
        dest.writeString(photoName);
        dest.writeLong(photoAnchorId);
        dest.writeLong(photoAlumId);
        dest.writeInt(totalNum);
        dest.writeString(photoAuthorName);
        dest.writeString(photoAuthorLogo);
        dest.writeString(photoUrl);
        dest.writeString(thumbsUrl);
        dest.writeString(shareContent);
        dest.writeString(shareTitle);
        // selected is sent as 1 or 0 and read back as true only for 1.
        dest.writeInt(selected ? 1 : 0);
        if(permission != null && permission.length > 0) {
            dest.writeInt(permission.length);
            dest.writeIntArray(permission);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(creator);
        dest.writeLong(createUid);
        dest.writeLong(praiseNum);
        dest.writeLong(commentNum);
        dest.writeInt(isCreatorAnchor);
        dest.writeInt(myPraiseNum);
        dest.writeTypedList(comments);
        dest.writeString(createTime);
        dest.writeString(isComposed);
        dest.writeString(coverName);
        dest.writeString(coverUrl);
        dest.writeInt(isAnchor);
        dest.writeLong(createTimeStamp);
        dest.writeString(category);
    }
    @Override
    public boolean equals(Object obj) {
        // Beyond identity, two photos are equal only when photoId matches and both share a
        // photoUrl that is not null; two distinct instances with a null photoUrl are never equal,
        // even with the same id.
        if (this == obj) {
            return true;
        }
        PhotoInfo info = (PhotoInfo) obj;
        return photoUrl != null && photoUrl.equals(info.photoUrl) && photoId == info.photoId;
    }
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in the URL
        // hash; for photoId 5 and a null photoUrl this gives 31 * 5 + 0 = 155. Equal photos share
        // both inputs, so their hashes agree.
        int result = (int) (photoId ^ (photoId >>> 32));
        return 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
    }
    @Override
    public String toString() {
        return "PhotoInfo{" +
                "photoId=" + photoId +
                ", photoName='" + photoName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", thumbsUrl='" + thumbsUrl + '\'' +
                ", selected=" + selected + '\'' +
                ", permission=" + Arrays.toString(permission)+
                ", coverName='" + coverName + '\'' +
                ", coverUrl=" + coverUrl  +
                ", isAnchor=" + isAnchor  +
                ", photoAlumId=" + photoAlumId  +
                ", category =" + category  +
                '}';
    }
}
