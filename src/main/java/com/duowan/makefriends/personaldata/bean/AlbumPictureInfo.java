/*
 * Holds one album picture as a serializable value object with public fields, and builds it from a
 * PhotoInfo protocol message.
 */
package com.duowan.makefriends.personaldata.bean;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;

import java.io.Serializable;

public class AlbumPictureInfo implements Serializable {
    /**
     * {@link Serializable}
     */
    private static final long serialVersionUID = 0L;

    public String url;
    public int sequence;
    public String localPath;
    public boolean selected;

    /**
     * Returns a new object on each call and fills all four fields from the photo's getters. The
     * photo must be non-null, or the first getter throws NullPointerException.
     */
    public static AlbumPictureInfo fromPhotoInfo(YyfriendsWwuserinfo.PhotoInfo photo) {
        AlbumPictureInfo albumPictureInfo = new AlbumPictureInfo();
        albumPictureInfo.url = photo.getUrl();
        albumPictureInfo.sequence = photo.getLikeCount();
        albumPictureInfo.localPath = photo.getUrl();
        albumPictureInfo.selected = photo.isLiked();
        return albumPictureInfo;
    }

}
