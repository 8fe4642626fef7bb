/*
 * Sends user feedback, optionally with a log archive, as a multipart form to an upload service,
 * and starts automatic log uploads after games when a remote config selects them. startUpload
 * stores the request in feedbackInfo and registers itself with ILog. It then either uploads at
 * once or lets ILog collect logs, with onCompressFinished or onCompressError resuming through
 * uploadCurrentFeedback, sendFeedback and uploadFeedback. onSvcReady loads the AutoReportLog
 * config into autoReportConfig, which onAutoupLoad checks before building a request for the last
 * half hour and passing it to startUpload. onCreate must run first because it sets logger, and
 * feedbackInfo holds one request at a time, so a new startUpload replaces a pending one.
 */
package com.duowan.makefriends.feedback.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.log.ILog;
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.feedback.data.AutoReportLogBean;
import com.duowan.makefriends.feedback.data.FeedbackNyyValue;
import com.duowan.makefriends.feedback.data.UploadRequestInfo;
import com.duowan.makefriends.feedback.http.IBs2UploadService;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.DebugHelper;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@HubInject(api = {IUploadToReport.class, IAutoUpLoadApi.class})
public class IUploadToReportImpl implements IAutoUpLoadApi, LogCompressListener, SvcCallback, IUploadToReport {

    // Path of the copy made by copyFeedBackImagePath; it is deleted before each new copy and when
    // null is passed.
    private String imagePath;
    // The request being uploaded; the compress callbacks read it and may replace its filePath with
    // the packed archive.
    private UploadRequestInfo feedbackInfo;
    // Stays null until the config request from onSvcReady delivers, so auto uploads are skipped
    // before then.
    private AutoReportLogBean autoReportConfig;

    private ILog logger;

    @Override
    public void onCreate() {
        logger = Transfer.getImpl(ILog.class);
        Transfer.subscribe(this);
    }

    @Override
    public Observable<Integer> uploadFeedback(final UploadRequestInfo info) {
        // A null request yields null rather than an Observable, so callers must check;
        // sendFeedback guards against null before calling.
        if (info == null) {
            return null;
        }
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    SLog.info("IUploadToReportImpl", "param %s %s %s %s", info.content, info.appId, info.contact, info.filePath);
                    // The content, app id and contact are folded into one value that is sent as
                    // the "nyy" form part.
                    String value = FeedbackNyyValue.convert(info.content, info.appId, info.contact).toString();

                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("nyy", value);

                    // The "file" part is attached only when info.filePath is set. An unreadable path
                    // surfaces through onError.
                    if (info.filePath != null) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(info.filePath));
                        builder.addFormDataPart("file", "logsZip.zip", body);
                    }
                    MultipartBody multipartBody = builder.build();

                    SLog.info("IUploadToReportImpl", "nyy %s", value);
                    // execute() blocks, which works because the work runs on the io scheduler; any
                    // HTTP status, including failures, is emitted through onNext, and only
                    // exceptions reach onError.
                    int resultCode = HttpHelper.getUploadService(IBs2UploadService.class).uploadFile("userFeedback",
                            multipartBody).execute().code();
                    SLog.info("IUploadToReportImpl", "code %d", resultCode);
                    emitter.onNext(resultCode);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void startUpload(UploadRequestInfo info, boolean uploadApp, boolean uploadSDK) {
        SLog.debug("IUploadToReportImpl", "startUpload");
        feedbackInfo = info;
        // Registering before collection lets the compress callbacks find this object; both
        // callbacks clear it again.
        logger.setCompressListener(this);
        logger.setLogProvider();
        logger.setIsNeedAppLogs(uploadApp);
        logger.setIsNeedSdkLogs(uploadSDK);
        // Without an existing file at info.filePath, logs are collected first and the upload resumes in
        // onCompressFinished or onCompressError. Otherwise it uploads at once.
        if (FP.empty(info.filePath) || !FileHelper.isPathExists(info.filePath)) {
            // endTimeMillis is used only by the time-based branch; the size-based branch passes
            // info.reportTime instead.
            long beginTimeMillis = TimeUtil.parseDateTime(info.startTime);
            long endTimeMillis = TimeUtil.parseDateTime(info.endTime);
            if (info.collectBySize) {
                logger.collectLogBySize(beginTimeMillis, 3, Transfer.getImpl(ILogin.class).getMyUid(), info.reportTime);
            } else {
                logger.collectLogByTime(beginTimeMillis, endTimeMillis, Transfer.getImpl(ILogin.class).getMyUid());
            }
        } else {
            uploadCurrentFeedback();
        }
    }

    private void uploadCurrentFeedback() {
        // Both branches call sendFeedback the same way.
        if (feedbackInfo.collectBySize) {
            sendFeedback(feedbackInfo);
        } else {
            sendFeedback(feedbackInfo);
        }
    }

    @Override
    public void copyFeedBackImagePath(String imgPath) {
        // Passing null clears the stored image: its file is deleted and imagePath is reset.
        if (imgPath == null) {
            FileHelper.deleteFileByPath(imagePath);
            imagePath = null;
            return;
        }
        File nomedia = new File(Transfer.getImpl(IAppDirectory.class).getLogDir(), ".nomdia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                SLog.e("IUploadToReportImpl", DebugHelper.getStackTraceString(e));
            }
        }
        String newPath = Transfer.getImpl(IAppDirectory.class).getLogDir().getAbsolutePath();

        FileHelper.deleteFileByPath(imagePath);
        File file = new File(imgPath);
        // The threshold is 3 * 1024 * 1024 = 3,145,728 bytes; a larger image, for example
        // 4000x3000, is decoded and saved at half size (2000x1500) as JPEG, and smaller files are
        // copied byte for byte.
        if (file.exists() && file.length() >= 3 * 1024 * 1024) {
            SLog.info("IUploadToReportImpl", "feedback image is larger then 3M, need scale to 0.5");
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            Bitmap resizeBmp = YYImageUtils.zoomBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            imagePath = YYImageUtils.saveImg(resizeBmp, "upload_pic.jpg", newPath, false, Bitmap.CompressFormat.JPEG);
        } else {
            imagePath = newPath + File.separator + "upload_pic.jpg";
            FileHelper.copyFileByPath(imgPath, imagePath);
        }
    }

    @Override
    public void onCompressError(int errno) {
        SLog.debug("IUploadToReportImpl", "onCompressError errNo:%d", errno);
        logger.setCompressListener(null);
        // On failure, only requests with info.collectBySize set are still uploaded, with info.filePath as it was.
        if (feedbackInfo.collectBySize) {
            uploadCurrentFeedback();
        }
    }

    @Override
    public void onCompressFinished(String orgPath, String packPath) {
        SLog.debug("IUploadToReportImpl", "onCompressFinished packPath:%s", packPath);
        logger.setCompressListener(null);
        // With no archive on disk, nothing is uploaded and feedbackInfo keeps its previous
        // filePath.
        if (FP.empty(packPath) || !FileHelper.isPathExists(packPath)) {
            SLog.e("IUploadToReportImpl", "anwei-startUpload() packPath non-existent");
        } else {
            feedbackInfo.filePath = packPath;
            uploadCurrentFeedback();
        }
    }

    private void sendFeedback(final UploadRequestInfo feedbackInfo) {
        if (feedbackInfo == null) {
            return;
        }
        SLog.info("IUploadToReportImpl", "uploadFeedBack");
        SystemClock.elapsedRealtime();
        final UploadRequestInfo info = feedbackInfo;
        uploadFeedback(feedbackInfo).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer code) throws Exception {
                SLog.info("IUploadToReportImpl", "uploadFeedBack accept code:%d", code);
                // Only status 204 counts as success, and only then is the uploaded archive
                // removed; any other code leaves the file in place.
                if (code == 204) {
                    SLog.info("IUploadToReportImpl", "uploadFeedBack success");
                    if (!FP.empty(feedbackInfo.filePath) && FileHelper.isPathExists(info.filePath)) {
                        FileHelper.deleteFileByPath(info.filePath);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SLog.error("IUploadToReportImpl", "uploadFeedBack accept throwable ", throwable, new Object[0]);
            }
        });
    }

    @Override
    public void onSvcReady() {
        SLog.info("IUploadToReportImpl", "onSvcReady:");
        fetchAutoReportConfig();
    }

    private void fetchAutoReportConfig() {
        // Each onSvcReady refetches the config and replaces autoReportConfig with the latest bean.
        Transfer.getImpl(IBossConfig.class).getConfig("AutoReportLog", AutoReportLogBean.class).subscribe(new SafeConsumer<AutoReportLogBean>() {
            @Override
            public void safeAccept(AutoReportLogBean configBean) throws Exception {
                SLog.info("IUploadToReportImpl", "safeAccept");
                autoReportConfig = configBean;
            }
        });
    }

    @Override
    public void onAutoupLoad(final String gameId, final String exitType, final long commonTargetUid, final String roomId) {
        // Without a game id or room id there is nothing to match against the config, so the call
        // is ignored.
        if (gameId == null || roomId == null) {
            return;
        }
        SLog.info("IUploadToReportImpl", "onAutoupLoad:gameId = [" + gameId + "], exitType = [" + exitType + "], commonTargetUid = [" + commonTargetUid + "]" + "roomId%100=" + Math.abs(roomId.hashCode()) % 100);
        // Flushes buffered log output before the check below may start log collection.
        SLoggerFactory.getLogger(IUploadToReportImpl.class.getSimpleName()).flush();
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the Runnable, so it sees whatever config has arrived by
                // the time it runs.
                if ((autoReportConfig != null) && !FP.empty(autoReportConfig.getGameList())) {
                    for (AutoReportLogBean.GameUploadBean bean : autoReportConfig.getGameList()) {
                        // The room id hash gives a bucket from 0 to 99; for example, hash -1234
                        // gives 34, which is chosen only when the entry's percent is above 34. The
                        // first enabled entry for the game decides, and return stops the scan.
                        if (bean.isOpen() && gameId.equals(bean.getGameid()) && (Math.abs(roomId.hashCode()) % 100 < bean.getPercent())) {
                            //满足条件
                            startAutoReportUpload(gameId, exitType, commonTargetUid, roomId);
                            return;
                        }
                    }

                }
            }
        }, 500);


    }

    private void startAutoReportUpload(String gameId, String exitType, long commonTargetUid, String roomId) {
        SLog.info("IUploadToReportImpl", "autoUpLoadLog:gameId = [" + gameId + "], exitType = [" + exitType + "], commonTargetUid = [" + commonTargetUid + "]");
        // Packs room, game, exit type and opponent uid into one #-separated tag; for example, room
        // "r1", game "g2", exit "quit" and uid 5 give "#roomId:r1#gameid:g2#quit#对手uid:5#".
        String logTag = "#roomId:" + roomId + "#gameid:" + gameId + "#" + exitType + "#对手uid:" + commonTargetUid + "#";
        //上报时间
        String endTime = TimeUtil.formatTimeTemplate(System.currentTimeMillis(), "year-mon-day hour:min:sec");
        //上报前半小时日志
        String startTime = TimeUtil.formatTimeTemplate(System.currentTimeMillis() - 30 * 60 * 1000, "year-mon-day hour:min:sec");
        SLog.info("IUploadToReportImpl", "autoUpLoadLog startTime:%s  endTime:%s", startTime, endTime);
        // The final null leaves filePath empty, so startUpload always collects logs first for an
        // automatic report.
        UploadRequestInfo info = new UploadRequestInfo(startTime, endTime, false, logTag, "pkgame-auto-report", endTime, "007", null);
        // Requests app logs only; SDK logs are not included.
        startUpload(info, true, false);
    }


}
