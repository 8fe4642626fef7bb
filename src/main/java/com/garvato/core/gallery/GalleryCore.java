/*
 * Groups the gallery calls by album, rule, photo and comment work. Most methods return void, so
 * callers get their outcome later through the client rather than from the call; only the getters
 * and boolean checks hand back a value at once.
 */
package com.garvato.core.gallery;

import com.garvato.core.CoreApi;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadStatus;

import java.util.List;

/**
 * The anchor gallery core of the ym screens: albums, photos, comments (barrage) and praise;
 * answers arrive through IGalleryClient. Members as the ym gallery/profile/moment screens call them.
 */
public interface GalleryCore extends CoreApi {

    // albums
    void queryAlbumInfos(long anchorId);

    List<AlbumInfo> getAlbumInfos(long anchorId);

    AlbumInfo getAlbumInfo(long anchorId, long albumId);

    AlbumInfo getDefaultAlbum(long anchorId);

    void createAlbum(long anchorId, String name, String desc, int type);

    /**
     * Takes albumId before anchorId, the reverse of createAlbum and getAlbumInfo, so swapping the
     * two long arguments compiles without error; deleteAlbum below keeps this same order.
     */
    void modifyAlbum(long albumId, long anchorId, String name, String desc);

    void deleteAlbum(long albumId, long anchorId);

    void queryGalleryMainList(long anchorId, int pageNo, int pageSize);

    void queryPersonGallery(long anchorUid);

    // rules
    void queryGalleryRule(long anchorId);

    List<String> getAuth(long anchorId);

    boolean hasCreateRule(long anchorId);

    /**
     * The permission codes to compare for the given anchor arrive as an int array.
     */
    boolean compareRule(long anchorId, int[] permission);

    // photos
    void queryGalleryStaggerdList(long anchorId, long albumId, int pageNo, int pageSize, int type);

    void queryHotPhotos(int pageNo, long lastId);

    void queryRecentPhotos(int pageNo);

    List<PhotoInfo> getPhotoCenterInfos(int photoType);

    /**
     * A photo is looked up by four keys together: photoType first, then the anchor, album and
     * photo ids.
     */
    PhotoInfo getPhotoInfo(int photoType, long anchorId, long albumId, long photoId);

    void queryPhotoDec(long anchorId, long albumId, long photoId);

    void batchDeleteStaggerPhoto(long anchorId, long albumId, long photoId, List<PhotoInfo> photos);

    boolean getIsDeleteRefresh();

    boolean isUploading();

    UploadStatus getUploadStatus();

    // comments, barrage, praise, share
    void queryPhotoDetailDanMu(int type, long anchorId, long albumId, long photoId, int isDanmu, int withTotalNum);

    /**
     * Besides the text, the comment carries two integer scales and a logo location, all plain ints
     * the caller fills.
     */
    void addPhotoComment(long anchorId, long albumId, long photoId, String content, int leftScale, int topScale, int logoLoc);

    void sendComment(long anchorId, long photoId, String content);

    void cancelSendComment(long anchorId, long photoId);

    void publishComment(long anchorId, long photoId);

    void openComment(long anchorId, long photoId);

    void closeComment(long anchorId, long photoId);

    void clearComment();

    void commentPraise(long anchorId, long albumId, long photoId, long commentId);

    void getMyCommentPraise();

    void parsePhotoDianZan(long anchorId, long photoId, long time);

    void queryPhotoShare(long anchorId, long photoId, int type);

    void shareForResult(long anchorId, long albumId, long photoId, int type, String model, long channelId, long uid);
}
