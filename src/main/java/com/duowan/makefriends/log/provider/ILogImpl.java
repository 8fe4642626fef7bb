/*
 * Provides the log module's service: it adds app and SDK log files to caller-supplied lists,
 * forwards log collection and path queries to the LogManager singleton, and uploads logs for trace
 * requests. Upload requests come from two places. One is a server notify. The other is a single
 * value from XhTraceLannoVo's upload LiveData, which is observed once the service is ready and
 * only if the network is up. Either source replaces uploadDataList and calls uploadLogs, which
 * hands the list to IUploadModel from a Runnable given to TaskScheduler.a. The need* flags, set
 * through their setters, decide whether the fill methods add anything.
 */
package com.duowan.makefriends.log.provider;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.XhTrace;
import com.duowan.makefriends.common.provider.log.ILog;
import com.duowan.makefriends.common.provider.log.LogProvider.LogProvider;
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.log.LogManager;
import com.duowan.makefriends.log.api.IUploadModel;
import com.duowan.makefriends.log.callback.UploadCallback;
import com.duowan.makefriends.log.data.UploadData;
import com.duowan.makefriends.log.dispatcher.XhTraceLannoVo;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@HubInject(api = ILog.class)
public class ILogImpl implements ILog,
        LogProvider, UploadCallback{
    /**
     * Pending upload requests. Both sources replace the whole list rather than appending to it,
     * and the list becomes null if the LiveData emits null.
     */
    private List<UploadData> uploadDataList = new ArrayList<>();

    /**
     * 是否收集 sdk 与 UdbSdk 日志
     */
    private boolean needSdkLogs = true;
    /**
     * When false, fillAppLogs adds nothing and still reports success.
     */
    private boolean needAppLogs = true;
    private boolean needExtraLogs = true;


    @Override
    public void onCreate() {
        Transfer.register(this);
    }

    @Override
    public void onSvcReady() {
        SLog.info("ILogImpl", "onSvcReady");
        // Subscription waits until the service is ready; if the network is down at this moment, no
        // observer is attached.
        subscribeUploadData();
    }

    @Override
    public void setIsNeedAppLogs(boolean isNeedAppLogs) {
        this.needAppLogs = isNeedAppLogs;
    }

    @Override
    public void setIsNeedSdkLogs(boolean isNeedSdkLogs) {
        this.needSdkLogs = isNeedSdkLogs;
    }

    @Override
    public void setIsNeedExtraLogs(boolean isNeedExtraLogs) {
        this.needExtraLogs = isNeedExtraLogs;
    }

    @Override
    public void setCompressListener(LogCompressListener listener) {
        LogManager.getInstance().setCompressListener(listener);
    }

    @Override
    public boolean collectLogBySize(long currTime, int overdueDay, long maxSize, String logDirName) {
        return LogManager.getInstance().collectLogBySize(currTime, overdueDay, maxSize, logDirName);
    }

    @Override
    public boolean collectLogByTime(String dirName, long currTime, long fileTime, long endTime) {
        return LogManager.getInstance().collectLogByTime(dirName, currTime,  fileTime,  endTime);
    }
    @Override
    public boolean collectLogByTime(long currTime, long fileTime, long endTime) {
        return LogManager.getInstance().collectLogByTime(currTime,  fileTime,  endTime);
    }

    @Override
    public void setLogProvider() {
        LogManager.getInstance().setLogProvider(this);
    }

    @Override
    public String getLogPath() {
        return LogManager.getInstance().getLogPath();
    }

    @Override
    public String sdkLogDir() {
        // Both SDK folders come from IAppDirectory by key, "audio" here and "udb" below;
        // fillSdkLogs lists the files of each.
        return Transfer.getImpl(IAppDirectory.class).getSdkLogDir("audio").getAbsolutePath();
    }

    @Override
    public String udbSdkLogDir() {
        return Transfer.getImpl(IAppDirectory.class).getSdkLogDir("udb").getAbsolutePath();
    }

    /**
     * Appends every entry of the app log directory, files and subfolders alike, to fillLogs.
     * Returns true without touching the list when app logs are off. Returns false and reports -8
     * to the listener when the directory is missing, or -9 when listFiles gives null, as it does
     * for a non-directory or a read error.
     */
    @Override
    public boolean fillAppLogs(List<File> fillLogs, LogCompressListener listener) {
        if (!needAppLogs) {
            return true;
        }
        File[] files;
        String logDir = Transfer.getImpl(ILog.class).getLogPath();
        File file = new File(logDir);

        if (!file.exists()) {
            if (listener != null) {
                listener.onCompressError(-8);
            }
            return false;
        }else{
            files = file.listFiles();
            if (files == null) {
                if (listener != null) {
                    listener.onCompressError(-9);
                }
                return false;
            } else {

                Collections.addAll(fillLogs, files);
            }
        }



        return true;

    }

    /**
     * Adds only plain files, not subfolders, from both SDK directories. A missing or unreadable
     * directory is skipped silently, so the result is always true and the listener is never
     * called.
     */
    @Override
    public boolean fillSdkLogs(List<File> fillLogs, LogCompressListener listener) {
        if (needSdkLogs) {
            File[] sdkFiles = new File(Transfer.getImpl(ILog.class).sdkLogDir()).listFiles();
            if (sdkFiles != null) {
                for(File sdkFile : sdkFiles) {
                    if(!sdkFile.isDirectory()) {
                        fillLogs.add(sdkFile);
                    }
                }
            }

            File[] udbSdkFiles =  new File(Transfer.getImpl(ILog.class).udbSdkLogDir()).listFiles();
            if (udbSdkFiles != null) {
                for(File udbSdkFile : udbSdkFiles) {
                    if(!udbSdkFile.isDirectory()) {
                        fillLogs.add(udbSdkFile);
                    }
                }
            }

        }
        return true;
    }

    @Override
    public boolean fillExtraFiles(List<File> extraFiles, LogCompressListener listener) {
        return true;
    }

    @Override
    public void onUploadNotify(XhTrace.PXHTraceUploadNotify notify) {
        uploadDataList = new ArrayList<>();
        // Start and end are scaled by 1000, so a start of 12 becomes 12000; the long literal makes
        // the product long arithmetic.
        UploadData data = new UploadData(notify.getTraceId(),notify.getUploadUrl(),notify.getStartTime() * 1000L,notify.getEndTime() * 1000L);
        uploadDataList.add(data);
        uploadLogs();
    }

    /**
     * 订阅是否需要uploadUrl
     */
    private void subscribeUploadData(){
        if (isNetworkAvailable()) {
            // observeForever has no lifecycle owner, so this observer stays attached until it
            // removes itself.
            XhTraceLannoVo.getInstance2().getUploadData().observeForever(new Observer<List<UploadData>>() {
                @Override
                public void onChanged(@Nullable List<UploadData> data) {
                    updateUploadDataList(data);
                }

                public void updateUploadDataList(@Nullable List<UploadData> data){
                    // Detaching on the first emission makes the subscription one-shot: only the
                    // first value, or the value already held when observing starts, triggers an
                    // upload.
                    XhTraceLannoVo.getInstance2().getUploadData().removeObserver(this);
                    // The emitted list is used as is; if it is null or empty, uploadLogs returns
                    // without scheduling anything.
                    uploadDataList = data;
                    uploadLogs();
                }
            });
        }
    }

    private boolean isNetworkAvailable(){
        return NetworkUtils.isNetworkAvailable();
    }


    /**
     * 上传日志
     */
    private void uploadLogs(){
        if(uploadDataList == null || uploadDataList.isEmpty()){
            return;
        }
        // The Runnable reads the uploadDataList field when it runs, not when it is scheduled, so
        // it uploads whichever list is current at that time.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                for (UploadData data : uploadDataList){
                    SLog.info("ILogImpl","uploadUrl id:%s,startTime:%d,endTime:%d",data.getUploadId(),data.getStartTime(),data.getEndTime());
                }
                // The whole list goes out in one call, after each entry's id and time range has
                // been logged.
                Transfer.getImpl(IUploadModel.class).uploadUrl(uploadDataList);

            }
        });
    }
}
