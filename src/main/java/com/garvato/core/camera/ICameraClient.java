package com.garvato.core.camera;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * ICameraClient  Client
 */
public interface ICameraClient extends ICoreClient {

    /**
     * 查询本地视频的callback
     */
    void onQueryLocalVideos(boolean sucess);

    /**
     * 删除视频的callback
     */
    void onPTinyVideoDeleteReq(int result, long videoId);

    /**
     * 查正在上传的视频的列表callback
     */
    void onUpdateProgress(String path, long progress, long mTargetId);

    /**
     * 上传视频成功的callback
     */
    void onPostCameraVideoResult(long mTargetId, long vid, boolean sucess);

    /**
     * 上传视频状态的通知
     */
    void onVideoStatusNotify(String path, long processValue, int result);

    /**
     * 视频封面抓去成功的通知
     */
    void onVideoScreenShot(String uploadOriginPath, String uploadCompressPath);

    /**
     * 登录后弹出的框
     */
    void showCameraUploadLogin(String token);

    /**
     * 点击空间查看时，对应窗口的高度的改变和根据状态读取本地视频
     */
    void notifyUpdateView(String path);

    /**
     * 获取本地视频的callback
     */
    void alertCameraUploadMsg(String imgPath);

    /**
     * 上传视频成功后更新列表
     */
    void saveLocalVideoInfo();

    /**
     * 本地视频文件丢失
     */
    void onLocalVideoFileMiss(String path, long targetId);

    /**
     * 服务端返回本地变更状态
     */
    void onCancalProgress(String path);

    /**
     * 页面销毁dialog的回调
     */
    void destoryPopupDialog();

    /**
     * 返回给ui，可以录制视频
     */
    void onGetAnchorCanUseCamera(int uAuth, String locationStr);

    /**
     * 主页卡片数据跟新的回调
     */
    void updateCardList();

    /**
     * 主页热门话题数据更新的回调
     */
    void updateHotTopic();

    /**
     * 删除视频接口的回调
     */
    void deleteVideoNotify();

    /**
     * 上传banner成功的通知
     */
    void uploadBannerImageSuccess();

    /**
     * 视频发布之后状态改变的通知
     */
    void videoReleaseStatus(boolean isSuccess);

    //跳到关注页面通知
    void onNotiyMoveToCare();

    //文本合法性检测
    void onCheckTextLegality(Map<Integer, Boolean> resultMap, Map<Integer, String> resultMsgMap);
}
