package com.garvato.core.camera;

import com.garvato.core.ICoreService;
import com.garvato.core.alertmonitor.AlertEvent;
import com.garvato.core.ent.EntError;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * <p> 录像相关接口。</>
 */
public interface ICameraCore extends ICoreService  {

    /**
     * <p> 是否正在拍摄录像。</>
     */
    public boolean getCameraState();

    /**
     * <p> 设置录像状态。</>
     */
    public void setCameraState(boolean state);

	/**
	 * <p>设置默认图</>
	 * @param resId
	 */
	public void setDefaultImage(int resId);

	/**
     * <p> 上传视频。</>
     *
     */
    public boolean commonUpload(BaseVideoResource videoFile);

    /**
     * <p> 上传录像视频。</>
     *
     */
    public boolean uploadCameraVideo(VideoInfo videoInfo, UploadVideoCallback uploadCallback);

    /**
     * <p> 得到本地视频列表。</>
     *
     */
    public Map<String, VideoInfo> getLocalVideoInfos(boolean paiDao);
    
    /**
     * <p> 得到本地视频列表。</>
     */
    public Map<String, VideoInfo> getLocalVideoInfos(boolean hatConfig, boolean paiDao);

    /**
     * <p> 根据视频id获取本地视频信息。</>
     *
     * @param videoId 视频id
     */
    public VideoInfo getLocalVideoInfoByVideoId(String videoId);

    /**
     * <p> 保存视频信息到本地。</>
     *
     * @param videoInfo 视频消息
     */
    public void saveLocalVideoInfo(final VideoInfo videoInfo);
    
    /**
     * <p> 根据视频id获取本地作品视频信息。</>
     *
     * @param videoId 视频id
     */
    public VideoInfo getLocalVideoWorkByVideoId(String videoId);
    
    /**
     * <p> 获取所有的本地视频作品信息</>
     */
    public Map<String, VideoInfo> getLocalVideoWorks();

    /**
     * <p> 保存本地作品视频信息。</>
     *
     * @param videoInfo 视频消息
     */
    public void saveLocalVideoWork(VideoInfo videoInfo);

    /**
     * <p>保存所有的作品视频</>
     */
    public void saveLocalVideoWorks();

    /**
     * <p> 删除本地视频消息。</>
     *
     * @param videoPath 视频路径
     */
    public boolean deleteLocalVideo(String videoPath);
    
    /**
     * <p> 删除本地作品消息。</>
     *
     * @param videoId 作品id
     */
    public boolean deleteLocalWork(String videoId);

    /**
     * <p> 截取videoPath中的第millisecond毫秒对应的图片。</>
     *
     */
    public String createVideoScreenShot(String videoPath, int millisecond);

    /**
     * <p> 使用小视频SDK截取videoPath中的第millisecond毫秒对应的图片。</>
     *
     */
    public String createVideoScreenShotSDK(String videoPath, int millisecond);

    /**
     * <p> 获取小视频的截图保存的目录。</>
     *
     * @return 目录
     */
    public File getScreenDir();

    /**
     * 根据视频路径获取视频信息
     *
     */
    public ZalsaZaMediaInfo getZalsaZaMediaInfo(String videoPath);

    /**
     * 取消多张截图
     *
     */
    public void cancelCaptureMultipleSnapshot(VideoInfo localMediaInfo);
    
    /**
     * 取消多张截图
     *
     */
    public void cancleMultiSnapshot(VideoInfo videoInfo);

    /**
     * 截取多张截图
     *
     */
    public void captureMultipleSnapshot(VideoInfo videoInfo, int display);

    /**
     * @param videoInfo
     * @param captureFrame 截图的数量
     * @param bufferSize   获取的图像宽
     * @param display      获取的图像高
     */
    public void captureMultiSnapshot(VideoInfo videoInfo, int captureFrame, int bufferSize, int display);

    /**
     * @param videoInfo
     * @param captureFrame 截图的数量
     * @param bufferSize   获取的图像宽
     * @param display      获取的图像高
     */
    public void captureMultiSnapshotOfImageVideo(VideoInfo videoInfo, int captureFrame, int bufferSize, int display);

    /**
     * 获取多张截图
     *
     */
    public void captureMultiSnapshot(VideoInfo videoInfo, int display);

    /**
     * 生成一份视频描述文件（短、小视频），回调截图文件地址+videoinfo
     *
     * @param videoInfo
     * @param display            截图的数量
     * @param screenShotCallback
     */
    public void genearteScreenShotAndVideoInfo(VideoInfo videoInfo, final int display, final ScreenShotCallback screenShotCallback);

    /**
     * <p> 是否正在加载视频。</>
     *
     * @return true => 在加载
     */
    public boolean isLoadingVideo();

    /**
     * <p> 查询本地视频列表。</>
     */
    public Map<String, List<LocalMediaInfo>> queryLocalVideos(boolean isUpdate);

    /**
     * 请求删除短视频
     *
     */
    public void doPTinyVideoDeleteReq(long videoId);

    /**
     * <p> 请求主播是否可以使用录像。</>
     *
     */
    public void requestAnchorCanUseCamera();

    /**
     * <p> 请求视频状态。</>
     */
    public void requestCameraVideoStatus(List<String> traceIds, int pageId);

    /**
     * 垃圾检测
     */
    public void reqCheckTextLegality(Map<Integer, String> acyCtrl);

    /**
     * 转码视频
     */
    public void transcodeVideo(final VideoInfo videoInfo, final String videoPath, final int videoWidth, final int videoHeight, final int videoBitrate, final int videoQuality, final double startTime, final double endTime);

    /**
     * 按时间剪裁音乐
     */
    public void cutMusicByTime(String inputPath, String outPath, double startTime, double endTime);

    /**
     * 停止查询任务
     */
    public void stopQueryTask();

    /**
     * 保存官方资源
     *
     */
    public void saveOfficialResource(OfficialResourceInfo officialResourceInfo);
    
    /**
     * 拍Pin统计
     *
     * @param errorType
     * @param errorCode
     * @param errorMsg
     */
    public void addFuncAlertEvent(AlertEvent.AlertEventErrorType errorType,int errorCode,String errorMsg);
    
    /**
     * 拍Pin统计  协议超时
     *
     * @param uri
     * @param errorType
     * @param error
     * @param errorIp
     */
    public void addProtocolEntTimeoutAlertEvent(int uri,int errorType,EntError error,String errorIp);

    /**
     * 对本地视频进行排序
     *
     */
    public List<VideoInfo> sortLocalVideoInfos(List<VideoInfo> localVideoInfos);
    
    /**
     * <p> 清除缓存的视频信息。</>
     */
    public void clearTempVideoInfo();

    /**
     * <p>缓存视频信息</>
     *
     */
    public void putTempVideoInfo(String key, VideoInfo videoInfo);

    /**
     * <p>根据 key 获取 某缓存视频信息</>
     */
    public VideoInfo getTempVideoInfo(String key);
}
