package com.garvato.core.gallery;

import com.google.gson.UploadTask;
import com.garvato.core.ICoreClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PersonPagePhotoInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.ShareModel;
import com.garvato.core.gallery.module.StaggeredGridInfo;

import java.util.List;

/**
 * Gallery 模块业务接口
 */
public interface IGalleryClient extends ICoreClient {
    /**
     * 发现页查询后回调接口
     *
     * @param code 0表示成功
     * @param albumInfos 图集信息：id, entryflag排序， 图片列表
     * @param morePhotoFlag 图集请求类型
     * @param anchorId 主播id
     */
    void onQueryGalleryMainList(List<AlbumInfo> albumInfos, int code, boolean morePhotoFlag, long anchorId);

    /**
     * 查询主播相册回调
     */
    void onQueryAlbumInfos(boolean isLoadMore, String errorMessage, List<AlbumInfo> albumInfos);

    /**
     * Result of a photo description query, returned as an AlbumInfo, with the outcome in
     * resultCode plus errorMessage.
     */
    void onQueryPhotoDec(int resultCode, String errorMessage, AlbumInfo lastPhoto);

    /**
     * Success comes as a boolean here, not a code; newName and newDesc travel with the ids of the
     * album they belong to.
     */
    void onModifyAlbum(boolean isSuceess, String erroMessage, long anchorId, long albumId, String newName, String newDesc);

    /**
     * Carries both a success flag and a separate int result, so a listener may need to check both.
     */
    void onCreateAlbum(boolean isSuceess, String erroMessage, AlbumInfo albumInfos, int reuslt);

    /**
     * anchorId and albumId tell the listener which album the outcome belongs to.
     */
    void onDeleteAlbum(boolean isSuceess, String errorMessage, long anchorId, long albumId);

    /**
     * The recent and hot list callbacks take the same arguments, so one handler can serve both.
     */
    void onBatchRecentPhotoList(final List<PhotoInfo> picInfos, int code, boolean morePhotoFlag);

    void onBatchHotPhotoList(final List<PhotoInfo> picInfos, int code, boolean morePhotoFlag);

    /**
     * Each removed-id array comes with its own offset, passed separately from the array.
     */
    void onBatchDetelePhoto(long anchorId, long alumId, long sumbmitId, int successCount, int[] removePhotoIds,
                            int removePhotoOffset, int[] removeAlumIds, int removeAlumOffset, String errorMes);

    void onQueryStaggerList(StaggeredGridInfo staggeredGridInfo, int code);

    /**
     * Returns a single PhotoInfo, where onQueryPhotoDec returns an AlbumInfo.
     */
    void onNewQueryPhotoDec(int thisTimesize, String errorMessage, PhotoInfo photo);

    /**
     * 评论是否打开回调函数
     * @param code 回调标志,0表示成功，用户没有权限则返回302/401
     * @param anchorId 主播id
     * @param photoId 图片Id
     */
    void onOpenComment(int code, long anchorId, long photoId);

    /**
     * 关闭评论后回调，主播使用
     * @param code 回调标志,0表示成功
     * @param anchorId 主播ID
     * @param photoId 图片ID
     */
    void onCloseComment(int code, long anchorId, long photoId);

    /**
     * 发送评论成功后回调函数
     * @param code Code回调标志,0表示成功，用户没有权限返回401
     * @param anchorId 主播ID
     * @param photoId 图片ID
     */
    void onPublishComment(int code, long anchorId, long photoId);

    /**
     * 赞评论回调函数
     * @param code Int, 回调标志，0表示成功，非0表示失败，各客户端自行处理 end
     * @param commentId Long, 评论id，请求命令时传入。
     */
    void onCommentPraise(int code, long commentId, long anchorId, long photoId, long addPraise);

    /**
     * 发表点赞结果
     */
    void onPhotoPrase(int thisTiemSize, String errorMes, long anchorId);

    /**
     * 图片在发现列表被点击一下的回调
     */
    void onSharePhotoUrl(int errorCode, String errorMessage, List<ShareModel> shareList, long photoId);

    /**
     * 上传开始的回调
     */
    void onUploadStart();

    /**
     * 上传进度的回调
     * @param errorCode 0：成功，其他表示失败
     * @param progress 上传进度
     * @param task 当前任务
     * @param picId 若上传的照片，则返回上传后的照片ID
     */
    void onUploadProgress(int errorCode, int progress, UploadTask task, String picId);

    /**
     * 上传完成后的回调
     * @param errorCode 0：上传成功，其他表示上传失败
     * @param type 当前任务类型 0：照片上传，1：视频上传，2：照片在大图页面中上传
     * @param picId 若是照片上传成功，则返回上传后图片ID
     * @param task 当前任务
     */
    void onUploadFinish(int errorCode, int type, String picId, UploadTask task);

    /**
     * 点击新建相册按钮后，获取权限后通知界面，拉起相册操作界面
     */
    void onGetAuthFinish(boolean isOpen);

    /**
     * 获取主播个人中心信息回调
     * @param code 请求结果
     * @param personPagePhotoInfo 个人中心信息
     */
    void onQueryPersonGalleryInfo(int code, PersonPagePhotoInfo personPagePhotoInfo);

    /**
     * @param code 0表示成功
     */
    void onGetDiscoveryPhotoInfo(int code, List<PhotoInfo> photoInfos);

    /**
     * 提交相册图片评论
     */
    void onSendComment(final String subUrl, long uid, long photoId);

    /**
     * 直接结束预发评论动画
     */
    void onClearComment(int thisTimeSize);

    /**
     * 评论添加到list中操作
     */
    void onAddPhotoComment(int errorCode, CommentInfo comment, long anchorId, long photoId);

    /**
     * 取消评论
     */
    void onCancelSendComment(int errorCode, long anchorId, long photoId);

    /**
     * 图片watchCount回调结果
     */
    void photoWatchCountRespMsg(int resultCode, String resultMsg, long anchorId);
}
