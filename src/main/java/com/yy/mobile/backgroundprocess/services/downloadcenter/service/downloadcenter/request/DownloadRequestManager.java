/*
 * Queues download tasks, runs at most three at a time through HttpRequestManager, checks finished
 * files and decides whether failed tasks are retried or reported to an IDownloadListener.
 * submitTask adds a task to the waiting list. excuteNextDownloadTasks moves waiting tasks into
 * mSubmitedTasks while the network is up, and startDownload builds or reuses a DownloadRequest
 * whose callbacks are moved onto the main thread. A finished file is checked off the main thread:
 * it must exist, be non-empty, match its SHA-1 or MD5 against the ETag, and unzip if flagged.
 * Failures go to RetryManager, which moves the task into mRetryTasks, keeps a short error history
 * in the task's process-local info and probes the network. It then puts the task back at the front
 * of the waiting list, possibly pinned to a resolved IP address, or reports a final error. Every
 * path reads and changes the same three task collections and the same network flags.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.smartdns.SmartDnsBridge;
import com.yy.mobile.backgroundprocess.Util.ThreadManager;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadUtil;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.EmptyFileError;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.EtagError;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.ShaCheckError;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.UnzipError;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.FileHashUtils;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Registers itself as each request's started listener. Each request callback re-posts itself to
 * ThreadManager queue 2 unless it is already on the main thread, so the task collections and
 * network flags are changed from that path.
 */
public class DownloadRequestManager implements IRequestStartedListener{

    /**
     * Pairs a waiting task with the request to start it with. A null request makes startDownload
     * build a new one. A retry may carry the failed request itself or a new one pinned to a
     * resolved IP address.
     */
    private static class WaitingTask {
        public DownloadTask task;
        public DownloadRequest request;

        public WaitingTask(DownloadTask task, DownloadRequest request) {
            this.task = task;
            this.request = request;
        }
    }

    static final private int MAX_TIMEOUT_MS = 30000;
    static private final int JUST_USE_IPS = 1;
    static private final int USE_HOST = 2;
    /**
     * Static, so every manager instance shares one value, and each constructor resets it to
     * USE_HOST. Under JUST_USE_IPS, startDownload resolves the URL host first and connects to an
     * address instead of building a plain host request.
     */
    static private int mRequestType;
    static public boolean isJustUseIpsType() {
         return mRequestType == JUST_USE_IPS;
    }
    /**
     * Compares thread ids with the main Looper's thread. The request listeners use this to decide
     * whether to call straight through or post to queue 2.
     */
    static public boolean isInMainThread(){
        Thread thread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        return (thread.getId() == mainThread.getId());
    }

    /**
     * Set by onNetConnectChanged and cleared 5 seconds after the last connectivity broadcast.
     * While it is true, excuteNextDownloadTasks starts nothing, and handleError skips the
     * error-type analysis and retries with a delay.
     */
    private boolean mCheckingNet;
    private Runnable mCheckNetRunnable;
    private IDownloadListener mListener;
    private RetryManager mRetryManager;
    /**
     * Starts false and is only refreshed by updateNetWorkInfo. The first excuteNextDownloadTasks
     * call made by submitTask therefore returns before anything starts, because the receiver that
     * refreshes these fields is registered only after it.
     */
    private boolean mIsNetConnected = false;
    private int mNetWorkType;
    private BroadcastReceiver mNetWorkBroadcastReceiver;

    /**
     * Looks only at mSubmitedTasks, so tasks that are waiting, or parked in mRetryTasks during a
     * retry delay, do not make this true.
     */
    public boolean isTaskDownloading(){
        return !mSubmitedTasks.isEmpty();
    }
    /**
     * The listener may be null; every callback site checks it before use.
     */
    public DownloadRequestManager(IDownloadListener listener){
        mListener = listener;
        mRetryManager = new RetryManager();
        mRequestType = USE_HOST;
    }

    /**
     * Takes a fresh snapshot of connectivity and network type from the application context. It is
     * called before each failure is recorded and after each debounced connectivity change.
     */
    private void updateNetWorkInfo(){
        mIsNetConnected = NetworkUtils2.isNetworkAvailable(AppConfig.getInstance().getContext());
        mNetWorkType = NetworkUtils2.getNetworkType(AppConfig.getInstance().getContext());
    }
   

    /**
     * Handles a failed task. It appends the failure to the task's "errorinfo" list, runs the
     * needed probes off the main thread, then chooses how to continue: reuse the same request,
     * rebuild one, move to the next resolved IP, wait until a reference host answers, or report a
     * final error.
     */
    private class RetryManager{
        
        /**
         * Looks one level into getCause as well, because the HTTP layer may wrap the EtagError.
         */
        private boolean isEtagError(Exception e){
            return (e instanceof EtagError || (e != null && e.getCause() instanceof EtagError));
        }

        /**
         * Decides whether an error entry looks like an HTML page served in place of the file. All
         * of these must hold: "contentlength" is present, "exc" is present, "netc" is "1", "wnet"
         * is not "1", and either the exception text names EtagError or it names ServerError with
         * an httpcode from 400 to 599. The content type must also be text/html, with or without
         * parameters. Example: exc containing ServerError, httpcode "503", contenttype "text/html;
         * charset=utf-8" gives true.
         */
        private boolean shouldJudgeResponedContent(HashMap<String, String> errorInfo) {
            boolean ret = false;
            if(errorInfo == null) return ret;
            String contentLength = errorInfo.get("contentlength");
            if(contentLength == null || contentLength.length() <= 0) return ret;
            String exception = errorInfo.get("exc");
            if(exception == null) return ret;
            if(StringUtils3.isEqual("1", errorInfo.get("netc")) && !StringUtils3.isEqual("1", errorInfo.get("wnet"))){
                String httpCode = errorInfo.get("httpcode");
                String contentType = errorInfo.get("contenttype");
                boolean contentOk = false;
                if(exception.contains("EtagError")){
                    contentOk = true;
                }
                else {
                    if(exception.contains("com.yy.mobile.http.ServerError")){
                        int code = -1;
                        // A missing or non-numeric httpcode leaves code at -1, which fails the
                        // 400..599 range, so the entry is not judged.
                        try {
                            code = Integer.parseInt(httpCode);
                        }
                        catch (Exception e){

                        }
                        if(code >= 400 && code <= 599){
                            contentOk = true;
                        }
                    }
                }
                if(contentOk){
                    if(StringUtils3.isEqual("text/html", contentType))
                    {
                        ret = true;
                    }
                    else if(contentType != null && contentType.startsWith("text/html;")){
                        ret = true;
                    }
                }
            }
            return ret;
        }
        
        /**
         * Runs once retries are exhausted. If the three newest error entries all pass
         * shouldJudgeResponedContent, it fetches the task URL's HTML before reporting the error;
         * otherwise it reports at once.
         */
        private void notifyErrorAfterCollectHtmlError(final DownloadRequest request, final DownloadTask task, final Exception e){
            if(task == null) return;
            HashMap<String, String> errorInfo = null;
            Object lastErrorInfoObj = task.getProcessLocalInfo().get("errorinfo");
            ArrayList<HashMap<String, String>> infos = null;
            if(lastErrorInfoObj instanceof ArrayList<?>){
                infos = (ArrayList<HashMap<String, String>>)lastErrorInfoObj;
            }
            boolean ok = false;
            // Needs at least three entries. With five entries it checks indexes 4, 3 and 2,
            // stopping at the first that fails.
            if(infos != null && infos.size() >= 3){
                errorInfo = infos.get(infos.size() - 1);
                ok = shouldJudgeResponedContent(errorInfo);
                HashMap<String, String> one = infos.get(infos.size() - 2);
                if(ok){
                    ok = shouldJudgeResponedContent(one);
                }
                if(ok){
                    one = infos.get(infos.size() - 3);
                    ok = shouldJudgeResponedContent(one);
                }
            }
            if(ok){
                final String taskUrl = task.getString("url");
                final Object[] htmlResult = new Object[1];
                final HashMap<String, String> fLastErrorInfo = errorInfo;
                // The first runnable fetches the page into htmlResult. The second stores it as
                // "fhead" in the newest entry, so the text is attached to the record, then reports
                // the error.
                ThreadManager.post(0, null, new Runnable() {
                    @Override
                    public void run() {
                        htmlResult[0] = DownloadUtil.getHtmlContent(taskUrl);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if(fLastErrorInfo != null && htmlResult[0] instanceof String){
                            fLastErrorInfo.put("fhead", (String)htmlResult[0]);
                        }
                        notifyError(request, task, e);
                    }
                },true, 0L);
            }
            else {
                notifyError(request, task, e);
            }
        }
        
        /**
         * Chooses a retry strategy from the exception type, the retry counters kept on the task,
         * and the newest recorded error entries. It must run after onDownloadErrorResponse has put
         * the task in mRetryTasks, or every retryTask call below returns without effect.
         */
        private void handleError(final DownloadTask task, final DownloadRequest request, final Exception e){
            int maxRetry = task.getInt("mrtimes");
            int retryTimes = task.getInt("crtimes");
            // Retries remain only while mrtimes is positive and above crtimes. For example,
            // mrtimes 3 with crtimes 3 skips all retries and goes to the final-error path.
            if(maxRetry > 0 && maxRetry > retryTimes) {
                if (isNoSpaceError(e)) {
                    handleNoSpaceOnDevice(request, task, e);

                } else if (e instanceof UnzipError) {
                    handleUnzipError(request, task, e);

                } else {
                    // An ETag mismatch discards the file, since its content cannot be trusted.
                    if (isEtagError(e)) {
                        deleteDownloadFile(request, task);
                        HashMap<String, String> lastErrorInfo = getLastExceptionInfo(task);
                        // A missing or failed "pnet" ping means connectivity is doubtful, so it
                        // waits for a successful ping. When the ping succeeded, the host itself is
                        // suspect and the next IP is tried. If there is no newest entry at all, it
                        // also goes to the IP path.
                        if(lastErrorInfo != null && !StringUtils3.isEqual("1", lastErrorInfo.get("pnet"))){
                            retryAfterPingBaiduSuccess(task, request, e, 0);
                        }
                        else{
                            useIpRetry(task);
                        }
                    } else if (e instanceof ShaCheckError) {
                        deleteDownloadFile(request, task);
                        String lastLastExcToString = getPenultimateExceptionInfo(task);
                        if(StringUtils3.isNullOrEmptyBoxed(lastLastExcToString) || !lastLastExcToString.contains("ShaCheckError")) {
                            retryTask(task, request, true, 0);
                        }
                        else{
                            useIpRetry(task);
                        }
                    } else if (e instanceof EmptyFileError) {
                        deleteDownloadFile(request, task);
                        String lastLastExcToString = getPenultimateExceptionInfo(task);
                        if(StringUtils3.isNullOrEmptyBoxed(lastLastExcToString) || !lastLastExcToString.contains("EmptyFileError")) {
                            retryTask(task, request, true, 0);
                        }
                        else{
                            retryTask(task, null, true, 0);
                        }
                    } else {
                        // The finer analysis only runs while the snapshot says the network is
                        // connected and no connectivity change is settling. Otherwise the branch
                        // below retries the same request after the back-off delay.
                        if(mIsNetConnected && !mCheckingNet) {
                            // Both the exception and its direct cause are tested, because the HTTP
                            // layer may wrap the original.
                            if (isFileNotFoundExceptionError(e) || isFileNotFoundExceptionError(e.getCause())) {
                                { 
                                    handleFileNotFoundExceptionError(request, task, e);
                                }

                            } else {
                                if (isThrowableHostError(e) || isThrowableHostError(e.getCause())) {
                                    handleHostError(task, request);

                                } else {
                                    if (isConnectTimeoutException(e)) {
                                        { 
                                            handleConnectTimeoutException(task, request);

                                        }
                                    } else {
                                        { 
                                            // Any other error drops the old request; the task is
                                            // rebuilt from scratch after the back-off delay.
                                            retryTask(task, null, false, getDelayTime(task, task.getInt("crtimes")));
                                        }
                                    }
                                }
                            }
                        }
                        else{
                            { 
                                retryTask(task, request, false, getDelayTime(task, task.getInt("crtimes")));
                            }
                        }

                    }
                }
                // Each retry path frees the slot the failed task held, so waiting tasks get a
                // chance to start. The final-error path does the same inside notifyError.
                excuteNextDownloadTasks();
            }
            else{
                notifyErrorAfterCollectHtmlError(request, task, e);
            }
        }

        /**
         * Checks only the given throwable; callers pass both the exception and its cause.
         */
        private boolean isThrowableHostError(Throwable e){
            return (e instanceof UnknownHostException || e instanceof HttpHostConnectException);
        }
        private boolean isConnectTimeoutException(Exception e){
            return (e instanceof ConnectTimeoutException || (e != null && e.getCause() instanceof ConnectTimeoutException));
        }

        /**
         * Pings a public reference host until it answers, then retries with the back-off delay.
         * Each failed ping posts another attempt with the counter raised. After 10 failed attempts
         * it retries at once with the same request. A probe result that is not a Boolean schedules
         * nothing further.
         */
        private void retryAfterPingBaiduSuccess(final DownloadTask task, final DownloadRequest request, final Exception e, final int retryConncetTimes){
            if(retryConncetTimes >= 10){
                retryTask(task, request, false); 
                return;
            }
            final Object[] connectBaiduResult = new Object[1];
            // The first runnable stores the ping result in connectBaiduResult, and the second
            // reads it from there.
            ThreadManager.post(0, null, new Runnable() {
                @Override
                public void run() {
                    connectBaiduResult[0] = NetworkUtils2.pingHost("www.baidu.com");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (connectBaiduResult[0] instanceof Boolean) {
                        boolean b = (Boolean) connectBaiduResult[0];
                        if (b) {
                            int retryTimes = task.getInt("crtimes");
                            int delay = getDelayTime(task, retryTimes);
                            retryTask(task, request, false, delay);
                        } else {
                            retryAfterPingBaiduSuccess(task, request, e, retryConncetTimes + 1);
                        }
                    }
                }
            }, true, 60000L);
        }
        
        /**
         * Moves a task to another IP address of its URL host. The back-off delay is computed up
         * front from crtimes, so every branch below waits the same time.
         */
        private void useIpRetry(final DownloadTask task){
            final int delay = getDelayTime(task, task.getInt("crtimes"));
            // Example: with stored ips [A,B,C] and lastipindex 2, every address has been tried.
            if(isAllIpRetryed(task)){
                // Removing the index makes the next useIpRetry call restart at the first address,
                // because createRequest falls back to index 0 when no index is stored. Meanwhile
                // this retry goes back to a host-based request.
                task.getProcessLocalInfo().remove("lastipindex");
                retryTask(task, null, false, delay);
            }
            else {
                // Returns null only when no address list is stored yet. In that case the host is
                // resolved below.
                DownloadRequest reqRetry = createRequest(task, true);
                if (reqRetry != null) {
                    retryTask(task, reqRetry, false, delay);
                } else {
                    // Resolves the host off the main thread. If that yields addresses, they are
                    // stored with lastipindex 0 and the first one is used. If it yields none, the
                    // task is rebuilt normally.
                    final ArrayList<String> hostAddrs = new ArrayList<String>();
                    String url = task.getString("url");
                    final String url_host = DownloadUtil.getHostFromUrl(url);
                    ThreadManager.post(0, null, new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils3.isNullOrEmptyBoxed(url_host)) {
                                // Under USE_HOST this is true. getHostAddresses then returns only
                                // smart-DNS addresses that system DNS did not give, so IP retries
                                // avoid addresses the host-name request may already have used.
                                boolean system = !(mRequestType == JUST_USE_IPS) ? true : false;
                                List<String> addrs = getHostAddresses(url_host, system);
                                hostAddrs.addAll(addrs);
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (!hostAddrs.isEmpty()) {
                                task.getProcessLocalInfo().put("ips", hostAddrs);
                                task.getProcessLocalInfo().put("lastipindex", 0);
                                DownloadRequest req = DownloadRequestBuilder.createRequest(task, hostAddrs.get(0));
                                retryTask(task, req, false, delay);
                            } else {
                                retryTask(task, null, false, delay);
                            }
                        }
                    }, true);

                }
            }
        }
        

        
        /**
         * Same loop as retryAfterPingBaiduSuccess, but the probe is an HTTP connection to the
         * reference host instead of a ping. It is used after host errors when the last probe had
         * marked the network as not working.
         */
        private void retryAfterConnectBaiduSuccess(final DownloadTask task, final DownloadRequest request, final int retryConncetTimes){
            if(retryConncetTimes >= 10){
                retryTask(task, request, false); 
                return;
            }
            final Object[] connectBaiduResult = new Object[1];
            ThreadManager.post(0, null, new Runnable() {
                @Override
                public void run() {
                    connectBaiduResult[0] =  DownloadUtil.isNetWorkOkByConnectedUrl("http://www.baidu.com");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (connectBaiduResult[0] instanceof Boolean) {
                        boolean b = (Boolean) connectBaiduResult[0];
                        if (b) {
                            int retryTimes = task.getInt("crtimes");
                            int delay = getDelayTime(task, retryTimes);
                            retryTask(task, request, false, delay);
                        } else {
                            retryAfterConnectBaiduSuccess(task, request, retryConncetTimes+1);
                        }
                    }
                }
            }, true, 60000L);
        }

        /**
         * A single connect timeout rebuilds the request after the back-off delay. When the
         * previous entry was also a connect timeout with the "Connect to" text, it switches to the
         * next IP instead.
         */
        private void handleConnectTimeoutException(final DownloadTask task, DownloadRequest request){
            String lastLastExcToString = getPenultimateExceptionInfo(task);
            if(StringUtils3.isNullOrEmptyBoxed(lastLastExcToString) || lastLastExcToString.contains("org.apache.http.conn.ConnectTimeoutException: Connect to")  == false) {
                retryTask(task, null, false, getDelayTime(task, task.getInt("crtimes")));
            }
            else {
                useIpRetry(task);
            }
        }
        
        /**
         * Under USE_HOST, a host error with no sign of a network outage ("wnet" not "1", or no
         * entry) moves to IP retries. When the probe had marked the network down, it waits for the
         * reference host first. Under JUST_USE_IPS the task is simply rebuilt after the delay.
         */
        private void handleHostError(final DownloadTask task, final DownloadRequest request){
            if (!(mRequestType == JUST_USE_IPS)) {
                HashMap<String, String> lastErrorInfo = getLastExceptionInfo(task);
                if (lastErrorInfo == null || !StringUtils3.isEqual("1", lastErrorInfo.get("wnet"))) {
                    useIpRetry(task);
                } else {
                    retryAfterConnectBaiduSuccess(task, request, 0);
                }
            }
            else {
                retryTask(task, null, false, getDelayTime(task, task.getInt("crtimes")));
            }
        }

        /**
         * Logs the URL, the exception and the state of the target file: its size, whether it is
         * unwritable or a directory, or a missing parent directory. It does nothing when there is
         * no exception or no target file.
         */
        private void printErrorInfo(DownloadTask task, DownloadRequest request, Exception e){
            File f = getTaskFile(task);
            if(e == null || f == null) return;
            StringBuilder builder = new StringBuilder();
            builder.append("[download] url:");
            builder.append(task.getString("url"));
            builder.append(" error:");
            builder.append(e.toString());
            builder.append(" context info:[");
            if(f.exists()){
                builder.append(" filesize:");
                builder.append(String.valueOf(f.length()));
                if(!f.canWrite()){
                    builder.append(" file can not write");
                }
                if(f.isDirectory()){
                    builder.append(" file is dir");
                }
            }
            else{
                File parent = f.getParentFile();
                if(parent == null || !parent.exists() || !parent.isDirectory()){
                    builder.append(" parent dir:");
                    builder.append(parent != null ? parent.getPath() : "");
                    builder.append(" not Existed");
                }
            }
            builder.append("]");
            LogFacade.error(this, builder.toString());
        }

        /**
         * Builds one error entry and appends it to the task's "errorinfo" list, creating the list
         * on first use. It returns the entry so callers can add probe results to it later. It
         * returns null without recording anything if the task or request is null.
         */
        private HashMap<String, String> addErrorInfo(DownloadTask task, DownloadRequest request, Exception e){
            if(task == null || request == null) return null;
            HashMap<String, String> errorinfo = new HashMap<String, String>();
            Object lastErrorInfoObj = task.getProcessLocalInfo().get("errorinfo");
            ArrayList<HashMap<String, String>> infos = null;
            if(lastErrorInfoObj instanceof ArrayList<?>){
                infos = (ArrayList<HashMap<String, String>>)lastErrorInfoObj;
                // Caps the history at five entries by dropping the oldest before appending. The
                // penultimate and last-three checks elsewhere read from the end of this list.
                if(infos.size() == 5){
                    infos.remove(0);
                }
            }
            else{
                infos = new ArrayList<HashMap<String, String>>(5);
                task.getProcessLocalInfo().put("errorinfo", infos);
            }
            if(e != null)
            {
                // Keeps at most the first 250 characters of the exception text. Later decisions
                // use contains() on this text, so a marker past 250 characters would be lost.
                if(e.toString().length() > 250){
                    errorinfo.put("exc", e.toString().substring(0, 250));
                }
                else{
                    errorinfo.put("exc", e.toString());
                }
            }
            // A no-space failure records only "exc" and returns early, because handleError reports
            // it as a final error without using the other fields.
            if(isNoSpaceError(e)){
               infos.add(errorinfo);
               return errorinfo;
            }
            boolean ioError = false;
            // File size is recorded only for unzip, hash and I/O failures, and only if the file
            // exists.
            if(e instanceof UnzipError || e instanceof ShaCheckError || isIoError(e)){
                ioError = true;
            }
            if(ioError){
                File f = getTaskFile(task);
                if(f != null && f.exists()){
                    errorinfo.put("filesize", String.valueOf(f.length()));
                }
            }
            File f = getTaskFile(task);
            if(f != null) {
                File parent = f.getParentFile();
                // "nodir" makes onDownloadErrorResponse recreate the parent directory off the main
                // thread before handleError runs.
                if(parent == null || !parent.exists() || !parent.isDirectory()){
                    errorinfo.put("nodir", String.valueOf("1"));
                }
                errorinfo.put("name", f.getName());
            }
            errorinfo.put("useuptime", String.valueOf(request.getExtendParamLong(DownloadRequest.ExtendKey.NETWORK_USE_TIME)));
            errorinfo.put("cthreaduptime", String.valueOf(request.getExtendParamLong(DownloadRequest.ExtendKey.THREAD_USE_TIME)));
            int httpCode = request.getExtendParamInt(DownloadRequest.ExtendKey.RESPONSE_CODE);
            // A response code of -1 means no response details were stored, so the header fields
            // are skipped. Entries from connection failures therefore lack "contentlength", which
            // makes shouldJudgeResponedContent return false for them.
            if(httpCode != -1){
                errorinfo.put("httpcode", String.valueOf(httpCode));
                errorinfo.put("etag", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.ETAG)));
                errorinfo.put("contentlength", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.CONTENT_LENGTH)));
                errorinfo.put("contentlocation", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.CONTENT_LOCATION)));
                errorinfo.put("contenttype", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.CONTENT_TYPE)));
                errorinfo.put("location", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.LOCATION)));
                errorinfo.put("dsize", String.valueOf(request.getExtendParam(DownloadRequest.ExtendKey.RECEIVED_SIZE)));
            }
            Object spaceinfo = null;
            if((spaceinfo = request.getExtendParam(DownloadRequest.ExtendKey.SPACE_INFO)) != null){
                errorinfo.put("spaceinfo", String.valueOf(spaceinfo));
            }
            int renameError = request.getExtendParamInt(DownloadRequest.ExtendKey.RENAME_ERROR);
            // Temporary-file details are recorded only when the request flagged a rename failure.
            if(renameError == 1){
                errorinfo.put("renameerror", String.valueOf(renameError));
                int notexist = request.getExtendParamInt(DownloadRequest.ExtendKey.TEMP_FILE_NOT_EXIST);
                errorinfo.put("notempfile", String.valueOf(notexist));
                int tempfileSize = request.getExtendParamInt(DownloadRequest.ExtendKey.TEMP_FILE_SIZE);
                errorinfo.put("tempfilesize", String.valueOf(tempfileSize));
            }
            errorinfo.put("url", request.getExtendParam(DownloadRequest.ExtendKey.URL));
            errorinfo.put("net", String.valueOf(mNetWorkType));
            // "netc" is read from the snapshot refreshed just before this call in
            // onDownloadErrorResponse.
            errorinfo.put("netc", mIsNetConnected ? "1" : "0");
            infos.add(errorinfo);
            return errorinfo;
        }
       

        /**
         * Returns the "exc" text of the entry before the newest, which after addErrorInfo is the
         * previous failure. Returns null when fewer than two entries exist, and callers treat that
         * as the first occurrence.
         */
        private String getPenultimateExceptionInfo(DownloadTask task){
            Object lastErrorInfoObj = task.getProcessLocalInfo().get("errorinfo");
            ArrayList<HashMap<String, String>> infos = null;
            if(lastErrorInfoObj instanceof ArrayList<?>){
                infos = (ArrayList<HashMap<String, String>>)lastErrorInfoObj;
            }
            if(infos == null || infos.size() < 2) return null;
            HashMap<String, String> errorinfo = infos.get(infos.size() - 2);
            String ret = errorinfo.get("exc");
            return ret;
        }
        /**
         * Returns the newest entry, the one for the failure being handled, or null if the list is
         * missing or empty.
         */
        private HashMap<String, String> getLastExceptionInfo(DownloadTask task){
            Object lastErrorInfoObj = task.getProcessLocalInfo().get("errorinfo");
            ArrayList<HashMap<String, String>> infos = null;
            if(lastErrorInfoObj instanceof ArrayList<?>){
                infos = (ArrayList<HashMap<String, String>>)lastErrorInfoObj;
            }
            if(infos == null || infos.size() < 1) return null;
            HashMap<String, String> errorinfo = infos.get(infos.size() - 1);
            return errorinfo;
        }
        
        /**
         * Entry point for every failure, from the HTTP layer or from post-download checks. It
         * moves the task from mSubmitedTasks to mRetryTasks, records the failure, runs the needed
         * probes off the main thread, merges their results into the entry, then calls handleError.
         */
        private void onDownloadErrorResponse(final DownloadTask task, final DownloadRequest request, final Exception e){
            if(task == null || request == null){
                excuteNextDownloadTasks();
                return;
            }
            // A task that is no longer submitted, for example one removed by deleteTask, is
            // ignored apart from starting waiting tasks.
            if(mSubmitedTasks.containsKey(task)){
                mSubmitedTasks.remove(task);
            }
            else{
                excuteNextDownloadTasks();
                return;
            }
            // Must come before handleError, because retryTask only proceeds for tasks found in
            // mRetryTasks.
            addRetryTask(task);
            updateNetWorkInfo();
            printErrorInfo(task, request, e);
            final HashMap<String, String> errorInfo = addErrorInfo(task, request, e);
            final File f = DownloadUtil.getTaskFile(task);
            // Each flag selects one background probe. Hash failures read the file's head and tail.
            // Creating the directory needs the "nodir" mark. ETag errors ping the reference host.
            // The connectivity check runs only when connected and the error is neither no-space
            // nor unzip.
            final boolean needReadHead = errorInfo != null && e instanceof ShaCheckError;
            final boolean ensureDir = errorInfo != null && f != null && StringUtils3.isEqual("1", errorInfo.get("nodir"));
            final boolean needPing = isEtagError(e);
            final boolean needCollect = errorInfo != null && mIsNetConnected && needCollectNetInfo(e);
            final Object[] getFileHeadAndTailResult = new Object[2];
            final Object[] connectBaiduErrorResult = new Object[1];
            final Object[] pingBaiduResult = new Object[1];
            final Exception error = e;
            // The first runnable does the blocking work and fills the result arrays. The second
            // copies the results into errorInfo as "fhead", "ftail", "wnet" and "pnet".
            // handleError reads "wnet" and "pnet" from there, so the copy must happen before it
            // runs.
            ThreadManager.post(0, null, new Runnable() {
                @Override
                public void run() {
                    if (needReadHead) {
                        getFileHeadAndTailResult[0] = DownloadUtil.readFileHead(f);
                        getFileHeadAndTailResult[1] = DownloadUtil.readFileTail(f);
                    }
                    if (needCollect) {
                        // Stored negated, so "wnet" is "1" when the reference host could not be
                        // reached.
                        connectBaiduErrorResult[0] = !DownloadUtil.isNetWorkOkByConnectedUrl("http://www.baidu.com");
                    }
                    if (ensureDir) {
                        File parent = f.getParentFile();
                        if (parent != null) {
                            if (!parent.mkdirs()) {
                                if (parent.getPath() != null) {
                                    LogFacade.error(DownloadRequestManager.this, "ensureDownloadDir error:" + parent.getPath());
                                }
                            }
                        }
                    }
                    if (needPing) {
                        pingBaiduResult[0] = NetworkUtils2.pingHost("www.baidu.com");
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if(needReadHead) {
                        if (getFileHeadAndTailResult[0] instanceof String) {
                            errorInfo.put("fhead", (String) getFileHeadAndTailResult[0]);
                        }
                        if (getFileHeadAndTailResult[1] instanceof String) {
                            errorInfo.put("ftail", (String) getFileHeadAndTailResult[1]);
                        }
                    }
                    if(needCollect) {
                        if (connectBaiduErrorResult[0] instanceof Boolean) {
                            boolean b = (Boolean) connectBaiduErrorResult[0];
                            errorInfo.put("wnet", b ? "1" : "0");
                        }
                    }
                    if(needPing){
                        if (pingBaiduResult[0] instanceof Boolean) {
                            boolean b = (Boolean) pingBaiduResult[0];
                            errorInfo.put("pnet", b ? "1" : "0");
                        }
                    }
                    handleError(task, request, error);
                }
            },true, ensureDir ? 90000L : 0L);
        }

        /**
         * No-space and unzip failures are local to the device, so probing the network tells
         * nothing about them.
         */
        private boolean needCollectNetInfo(Exception e){
            return !isNoSpaceError(e) && !(e instanceof UnzipError);
        }

        /**
         * Back-off by retry count. 0 or less waits 5s, 1 waits 10s, 2 or 3 wait 20s, and 4 or 5
         * wait 40s. From 6 on it waits 3 minutes, or 10 minutes while the screen is off. Example:
         * crtimes 3 gives 20000 ms.
         */
        private int getDelayTime(DownloadTask task, int retryTimes){
            int delayTime = 5000;
            if(retryTimes <= 0) { 
                delayTime = 5000; //5s; 

            }
            else if(retryTimes == 1) {
                delayTime = 10000; //10s 

            }
            else if(retryTimes == 2 || retryTimes == 3) {
                delayTime = 20000; //20s 

            }
            else if(retryTimes == 4 || retryTimes == 5){
                delayTime = 40000; //40s 

            }
            else{
                delayTime = 180000;//3min;

                if(!DownloadUtil.isScreenOn(AppConfig.getInstance().getContext())){
                    delayTime = 600000; //10min 

                }
            }
            return delayTime;
        }
        

        private boolean isFileNotFoundExceptionError(Throwable e){
            if(e instanceof FileNotFoundException){
                return true;
            }
            return false;
        }
        
        /**
         * With an ETag and a target file, it tries to unzip the existing file in place again after
         * the back-off delay, then moves back to queue 2. Without either, it deletes the file and
         * retries the same request at once.
         */
        private void handleUnzipError(final DownloadRequest request, final DownloadTask task, final Exception e){
            
            int retryTimes = task.getInt("crtimes");
            final String etag = request != null ? request.getExtendParam(DownloadRequest.ExtendKey.ETAG) : null;
            int delay = getDelayTime(task, retryTimes);
            boolean b = true;
            File f = DownloadUtil.getTaskFile(task);
            if(f == null || StringUtils3.isNullOrEmptyBoxed(etag)) {
                b = false;
            }
            if(b) {
                final String path = f.getPath();
                ThreadManager.postDelayed(0, new Runnable() {
                    @Override
                    public void run() {
                        boolean success = true;
                            try {
                                DownloadUtil.unzip(path, path);
                            } catch (UnzipError e1) {
                                success = false;
                            }
                        final boolean result = success;
                        // The outcome goes back through queue 2, where the task lists are changed.
                        ThreadManager.post(2, new Runnable() {
                                @Override
                                public void run() {
                                    if (result) {
                                        // The success is reported only if the task is still in the
                                        // retry set, so a task deleted during the delay is not
                                        // reported.
                                        if(mRetryTasks.contains(task)) {
                                            mRetryTasks.remove(task);
                                            if (mListener != null) {
                                                mListener.onSuccess(task);
                                            }
                                        }
                                        excuteNextDownloadTasks();
                                    } else {
                                        deleteDownloadFile(request, task);
                                        retryTask(task, request, true, 0);
                                    }
                                }
                            });
                    }
                }, delay);
            }
            else{
                deleteDownloadFile(request, task);
                retryTask(task, request, true, 0);
            }
        }
        
        private boolean isIoError(Exception e){
            return (e instanceof IOException || (e != null && e.getCause() instanceof IOException));
        }

        /**
         * Recognises a full disk by the "No space left on device" text in an IOException or in the
         * direct cause of another exception.
         */
        private boolean isNoSpaceError(Exception e){
            if(e instanceof IOException){
                if(e.toString().contains("No space left on device")) {
                    return true;
                }
            }
            else{
                Throwable t = e.getCause();
                if( t instanceof IOException){
                    if(t.toString().contains("No space left on device")) {
                        return true;
                    }
                }
            }
            return false;
        }
        
        /**
         * A full disk ends the task at once, with no retry.
         */
        private void handleNoSpaceOnDevice(DownloadRequest request, DownloadTask task, Exception e){
            notifyError(request, task, e);
        }
        
        private void handleFileNotFoundExceptionError(DownloadRequest request, DownloadTask task, Exception e){
            retryTask(task, request, false, getDelayTime(task, task.getInt("crtimes")) );
        }

        /**
         * Final failure: deletes the partial file, drops the task from every list, lets waiting
         * tasks start, then tells the listener.
         */
        private void notifyError(DownloadRequest request, DownloadTask task, Exception e){
            if(task == null) return;
            deleteDownloadFile(request, task);
            removeTaskFromLists(task);
            excuteNextDownloadTasks();
            if(mListener != null){
                mListener.onError(task, e);
            }
        }

        /**
         * Removes both the target file and the request's temporary file, so the next attempt
         * starts from zero bytes.
         */
        private void deleteDownloadFile(DownloadRequest request, DownloadTask task){
            File f = getTaskFile(task);
            if(f != null){
                if(f.exists()) {
                    f.delete();
                }
            }
            if(request != null){
                request.deleteTempFile();
            }
        }

        /**
         * Does nothing unless the task is still in mRetryTasks. This gate stops a task removed by
         * deleteTask or notifyError during a delay from coming back.
         */
        private void retryTask(DownloadTask task, DownloadRequest request, boolean isFileDelete){
            if(task == null || !mRetryTasks.contains(task)) return;
            mRetryTasks.remove(task);
            if(mListener != null){
                mListener.onRetry(task, isFileDelete);
            }
            // Index 0 puts retries ahead of tasks submitted earlier but not yet started.
            addToWaitingList(task, request, 0);
            excuteNextDownloadTasks();
        }

        /**
         * With a delay of zero or less, the immediate call below removes the task from
         * mRetryTasks, so the following contains check returns and nothing is scheduled. Otherwise
         * the retry is posted to queue 2 after the delay, and the task stays in mRetryTasks until
         * then.
         */
        private void retryTask(final DownloadTask task, final DownloadRequest request, final boolean isFileDelete, long delay){
            if(delay <= 0){
                retryTask(task, request, isFileDelete);
            }
            if(!mRetryTasks.contains(task)) return;
            ThreadManager.postDelayed(2, new Runnable() {
                @Override
                public void run() {
                    retryTask(task, request, isFileDelete);
                }
            }, delay);
            // Starts waiting tasks in the slot the delayed task left free.
            excuteNextDownloadTasks();
        }
    }

    /**
     * Running tasks, each mapped to its current request. The value may briefly be null while
     * startDownload resolves addresses, and the entry still counts toward the limit of three.
     */
    private final HashMap<DownloadTask, DownloadRequest> mSubmitedTasks = new HashMap<DownloadTask, DownloadRequest>();
    /**
     * Order matters: excuteNextDownloadTasks scans from index 0, new submissions go to the end and
     * retries to the front.
     */
    private final ArrayList<WaitingTask> mWaitingTasks = new ArrayList<WaitingTask>();
    /**
     * Tasks between a failure and their retry. Membership is what lets a pending retry go ahead.
     */
    private final ArrayList<DownloadTask> mRetryTasks = new ArrayList<DownloadTask>();
    /**
     * Rejects null tasks and tasks already running, waiting or retrying. It returns false in those
     * cases.
     */
    public boolean submitTask(DownloadTask task){
        boolean ret = true;
        if(task != null && !findTask(task)){
            addToWaitingList(task, (DownloadRequest)null, mWaitingTasks.size());
            excuteNextDownloadTasks();
            // Registers the connectivity receiver only once; later calls see it already set and
            // skip.
            registerNetWorkReceiver();
        }
        else{
          ret = false;
        }
        return ret;
    }

    private void removeTaskFromLists(DownloadTask task){
        if(task == null) return;
        mSubmitedTasks.remove(task);
        removeWaitingTask(task);
        mRetryTasks.remove(task);
    }
    
    /**
     * The request is looked up before the task is removed. Once removed, any late callback from
     * the cancelled request finds no task and is ignored.
     */
    public void deleteTask(DownloadTask task){
        DownloadRequest req = mSubmitedTasks.containsKey(task) ? mSubmitedTasks.get(task) : null;
        removeTaskFromLists(task);
        if(req != null){
            req.cancel();
        }
    }

    public boolean containTask(DownloadTask task){
        boolean b = false;
        if(task == null) return b;
        return findTask(task);
    }

    /**
     * Reverse lookup by reference identity. Every request callback maps back to its task this way,
     * so a request replaced or removed from the map has its callbacks dropped.
     */
    private DownloadTask getTaskFromSubmitedTasks(DownloadRequest req){
        DownloadTask task = null;
        if (req == null){
            return task;
        }
        Set<DownloadTask> set = mSubmitedTasks.keySet();
        if(set.size() <= 0) return task;
        for (DownloadTask tk : set){
            if(req == mSubmitedTasks.get(tk)){
                task = tk;
                break;
            }
        }
        return task;
    }
    
    private void removeWaitingTask(DownloadTask task){
        if(task == null) return;
        for (WaitingTask tk : mWaitingTasks){
            if(task == tk.task){
                // Returns straight after removing, so the for-each iterator is never advanced past
                // the change.
                mWaitingTasks.remove(tk);
                return;
            }
        }
    }

    /**
     * An index outside 0..size appends instead.
     */
    private void addToWaitingList(DownloadTask task, DownloadRequest request, int index){
        if(task == null) return;
        if(index >= 0 && index <= mWaitingTasks.size()){
            mWaitingTasks.add(index, new WaitingTask(task, request));
        }
        else{
            mWaitingTasks.add(new WaitingTask(task, request));
        }
    }
    private void addRetryTask(DownloadTask task){
        if(task != null && !mRetryTasks.contains(task)){
            mRetryTasks.add(task);
        }
    }
    
    /**
     * mSubmitedTasks uses the task's equals and hashCode, while the waiting-list check compares
     * references.
     */
    private boolean findTask(DownloadTask task){
        if(mSubmitedTasks.containsKey(task)){
            return true;
        }
        else{
            for (WaitingTask tk : mWaitingTasks){
                if(task == tk.task){
                    return true;
                }
            }
        }
        return mRetryTasks.contains(task);
    }

    /**
     * Resolves through system DNS and SmartDnsBridge (5 s timeout). When addSystem is false, the
     * system addresses come first. Smart-DNS addresses are then added only if system DNS did not
     * return them, and all are taken if system DNS returned none. Example: system [A,B], smart
     * [B,C] gives [A,B,C] with addSystem false, and [C] with true.
     */
    private List<String> getHostAddresses(String host, boolean addSystem){
        List<String> addrs = new ArrayList<String>();
        List<String> systemAddrs = getHostAddressesFromSystem(host);
        if(!addSystem) {
            addrs.addAll(systemAddrs);
        }
        List<String> smartDnsAddrs = null;
        SmartDnsBridge.DnsResponse resp = SmartDnsBridge.resolveHost(host, 5000L, 0);
        if(resp != null){
            smartDnsAddrs = resp.addresses;
        }
        if(smartDnsAddrs != null && smartDnsAddrs.size() > 0) {
            if(systemAddrs.size() > 0) {
                for (String smartAddr : smartDnsAddrs) {
                    if(StringUtils3.isNullOrEmptyBoxed(smartAddr)) continue;
                    // This fixed address from smart DNS is skipped.
                    if(StringUtils3.isEqual(smartAddr, "192.168.1.1")){
                        continue;
                    }
                    boolean hasAddr = false;
                    for (String systemAddr : systemAddrs) {
                        if(StringUtils3.isEqual(systemAddr, smartAddr)) {
                            hasAddr = true;
                            break;
                        }
                    }
                    if(!hasAddr){
                        addrs.add(smartAddr);
                    }
                }
            }
            else{
                addrs.addAll(smartDnsAddrs);
            }
        }
        return addrs;
    }
    
    /**
     * A host that cannot be resolved yields an empty list instead of an exception.
     */
    private ArrayList<String> getHostAddressesFromSystem(String host){
        ArrayList<String> addrs = new ArrayList<String>();
        InetAddress[] inetAddresses = null;
        try{
            inetAddresses = InetAddress.getAllByName(host);
        }
        catch (UnknownHostException e){

        }
        if(inetAddresses != null && inetAddresses.length > 0){
            int len = inetAddresses.length;
            String addr = null;
            for(int i=0; i< len; i++) {
                InetAddress address = inetAddresses[i];
                if(address != null){
                    addr = address.getHostAddress();
                }
                if(!StringUtils3.isNullOrEmptyBoxed(addr)){
                    addrs.add(addr);
                }
            }
        }
        return addrs;
    }

    /**
     * True once lastipindex has reached the last stored address. It is false when no list or no
     * index is stored.
     */
    private boolean isAllIpRetryed(DownloadTask task){
        ArrayList<String> addrs = null;
        Object ips = task.getProcessLocalInfo().get("ips");
        if(ips instanceof ArrayList){
            addrs = (ArrayList<String>) ips;
        }
        if(addrs != null && addrs.size() > 0){
            Object lastipindexObj = task.getProcessLocalInfo().get("lastipindex");
            if(lastipindexObj instanceof Integer && ((Integer)lastipindexObj).intValue() >= (addrs.size() - 1)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Picks an address from the stored "ips" list, stores its index as lastipindex and builds a
     * request pinned to it. With needLastIndex it advances one, wrapping: with 3 addresses and
     * index 2, the next is 3, which wraps to 0. Without a stored index it uses 0. It returns null
     * when no list is stored.
     */
    private DownloadRequest createRequest(DownloadTask task, boolean needLastIndex){
        
        DownloadRequest req = null;
        ArrayList<String> addrs = null;
        Object ips = task.getProcessLocalInfo().get("ips");
        if(ips instanceof ArrayList){
            addrs = (ArrayList<String>) ips;
        }
        if(addrs != null && addrs.size() > 0){
            int lastIndex = 0;
            Object lastipindexObj = task.getProcessLocalInfo().get("lastipindex");
            if(lastipindexObj instanceof Integer){
                if(needLastIndex) {
                    lastIndex = ((Integer) lastipindexObj).intValue();
                    lastIndex += 1;
                }
                if(lastIndex >= addrs.size()){
                    lastIndex = 0;
                }
            }
            String ipAddr = addrs.get(lastIndex);
            task.getProcessLocalInfo().put("lastipindex", lastIndex);
            req = DownloadRequestBuilder.createRequest(task, ipAddr);
        }
        return req;
    }
    
    /**
     * The map entry is made before the request exists, so the task holds a slot and findTask sees
     * it while addresses are resolved in the background.
     */
    private void startDownload(final DownloadTask task, DownloadRequest request){
        if(task == null) return;
        mSubmitedTasks.put(task, request);
        if(request == null){
            if(mRequestType == JUST_USE_IPS) {

                DownloadRequest reqRetry = createRequest(task, true);
                if(reqRetry != null){
                    mSubmitedTasks.put(task, reqRetry);
                    startDownload(reqRetry);
                }
                else {
                    final ArrayList<String> hostAddrs = new ArrayList<String>();
                    String url = task.getString("url");
                    final String url_host = DownloadUtil.getHostFromUrl(url);
                    ThreadManager.post(0, null, new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils3.isNullOrEmptyBoxed(url_host)) {
                                List<String> addrs = getHostAddresses(url_host, false);
                                hostAddrs.addAll(addrs);
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Resolution runs off the main thread. A task deleted in the meantime
                            // is no longer in the map, and the result is dropped.
                            if(!mSubmitedTasks.containsKey(task)){
                                return;
                            }
                            if(!hostAddrs.isEmpty()){
                                task.getProcessLocalInfo().put("ips", hostAddrs);
                                task.getProcessLocalInfo().put("lastipindex", 0);
                                DownloadRequest req = DownloadRequestBuilder.createRequest(task, hostAddrs.get(0));
                                if(req != null) {
                                    mSubmitedTasks.put(task, req);
                                    startDownload(req);
                                }
                                else{
                                    mSubmitedTasks.remove(task);
                                }
                            }
                            else{
                                // No addresses: the task goes back to the end of the waiting list
                                // to be tried again later.
                                mSubmitedTasks.remove(task);
                                addToWaitingList(task, (DownloadRequest) null, mWaitingTasks.size());
                            }
                        }
                    }, true);

                }
            }
            else{
                // Under USE_HOST a null request is dropped without notifying the listener.
                DownloadRequest req = DownloadRequestBuilder.createRequest(task);
                if(req != null) {
                    mSubmitedTasks.put(task, req);
                    startDownload(req);
                }
                else{
                    mSubmitedTasks.remove(task);
                }
            }
        }
        else {
            startDownload(request);
        }
    }

    /**
     * Wires the callbacks, each moved to the main thread through queue 2, then hands the request
     * to HttpRequestManager.
     */
    private void startDownload(final DownloadRequest request){
        if(request != null) {
            request.setSuccessListener(new SuccessListener() {
                @Override
                public void onResponse(final Object finalResponse) {
                    if(isInMainThread()) {
                        onSuccessResponse(request, finalResponse);
                    }
                    else{
                        ThreadManager.post(2, new Runnable() {
                            @Override
                            public void run() {
                                onSuccessResponse(request, finalResponse);
                            }
                        });
                    }
                }
            });
            request.setErrorListener(new ErrorListener() {
                @Override
                public void onErrorResponse(final RequestError finalError) {
                    if(isInMainThread()) {
                        DownloadRequestManager.this.onErrorResponse(request, finalError);
                    }
                    else{
                        ThreadManager.post(2, new Runnable() {
                            @Override
                            public void run() {
                                DownloadRequestManager.this.onErrorResponse(request, finalError);
                            }
                        });
                    }
                }
            });
            request.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(final ProgressInfo finalInfo) {
                    if(isInMainThread()) {
                        DownloadRequestManager.this.onProgress(request, finalInfo);
                    }
                    else{
                        ThreadManager.post(2, new Runnable() {
                            @Override
                            public void run() {
                                DownloadRequestManager.this.onProgress(request, finalInfo);
                            }
                        });
                    }
                }
            });
            request.setStartedListener(this);
            HttpRequestManager.getInstance().addRequest(request);
        }
    }

    /**
     * Starts waiting tasks until three are running. It does nothing while offline or while a
     * connectivity change is settling.
     */
    private void excuteNextDownloadTasks(){

        if(!mIsNetConnected || mCheckingNet){
            return;
        }

        // Example: with one task running, addSize is 2, so at most two waiting tasks start.
        int maxSize = 3;
        int addSize = (maxSize - mSubmitedTasks.size());
        if(addSize <= 0 ) return;
        if(mWaitingTasks.size() <= 0) return;

        // network types on which tasks flagged "tgabove" may start
        boolean isInWaifContainMobile = (mNetWorkType == 1 || mNetWorkType == 4 );
        if( mNetWorkType == 5 ) {
            isInWaifContainMobile = true;
        }

        DownloadRequest request = null;
        DownloadTask task = null;
        int index = 0;
        while(index < mWaitingTasks.size()){
            WaitingTask tk = mWaitingTasks.get(index);
            if(tk != null){
                task = tk.task;
                request = tk.request;
            }
            if(task != null){

                // Tasks with "tgabove" set to 1 start only on the network types above. Other tasks
                // start on any network. Skipped tasks keep their place in the list.
                boolean inTG = task.getInt("tgabove") == 1;
                if(inTG){
                    inTG = isInWaifContainMobile ? true : false;
                }
                else{
                    inTG = true;
                }

                if(inTG){
                    // Removing shifts the next task into this index, so the index is left
                    // unchanged after a start.
                    mWaitingTasks.remove(tk);
                    startDownload(task, request);
                    addSize--;
                    if(addSize <= 0){
                        break;
                    }
                    continue;
                }
            }
            index++;
        }

    }
   
    
    //progress module
    private void onProgress(DownloadRequest request, ProgressInfo info)
    {
        // Progress from a request no longer mapped to a task is dropped.
        DownloadTask task = getTaskFromSubmitedTasks(request);
        if(task != null && mListener != null)
        {
            mListener.onProgress(task, info);
        }
    }
    
    //success module
    private File getTaskFile(DownloadTask task){
        return DownloadUtil.getTaskFile(task);
    }
    
    /**
     * Errors from requests not mapped to a task, such as cancelled ones, are ignored.
     */
    private void onErrorResponse(DownloadRequest request, RequestError exception)
    {
        DownloadTask task = getTaskFromSubmitedTasks(request);
        if(task != null)
        {
            mRetryManager.onDownloadErrorResponse(task, request, exception);
        }
    }
    
    /**
     * Verifies a finished download off the main thread. It fails with EmptyFileError if the file
     * is missing or has size 0. It then compares the hash named by "etagkey" (sha1 or md5) with
     * the ETag, and unzips in place if "unzip" is 1. Any failure is sent to the retry path.
     */
    private void onSuccessResponse(final DownloadRequest request, final Object response){

        final DownloadTask task = getTaskFromSubmitedTasks(request);
        if(task != null)
        {
            final File f = getTaskFile(task);
            // A task with no target file is dropped from the map without any listener call.
            if(f == null) {
                mSubmitedTasks.remove(task);
                return;
            }
            // The ETag value is used as the expected file hash. If it is empty, the hash check is
            // skipped.
            final String etag = request.getExtendParam(DownloadRequest.ExtendKey.ETAG);
            final boolean needUnZip = task.getInt("unzip") == 1;
            final String fileCheckType = task.getString("etagkey"); 
            ThreadManager.post(0, new Runnable() {
                @Override
                public void run() {
                    boolean success = true;
                    String path = f.getPath();
                    Exception et = null;
                    if(!f.exists()){
                        et = new EmptyFileError("downloaded file:" + path + "not existed");
                        success = false;
                    }
                    else if(f.length() <= 0){
                        et = new EmptyFileError("downloaded file:" + path + "size is 0");
                        success = false;
                    }
                    // MD5 mismatches are also reported as ShaCheckError, so handleError treats
                    // both hash types alike.
                    if(StringUtils3.isEqual(fileCheckType, "sha1")){ 
                        if (success && !StringUtils3.isNullOrEmptyBoxed(etag)) {
                            try {
                                String shaHash = FileHashUtils.computeSha1(path);
                                if(etag.equalsIgnoreCase(shaHash) == false){
                                    et = new ShaCheckError("check SHA1 Hash failed, size:" + f.length() + " real hash:" + etag + " wrong hash:" + (shaHash != null ? shaHash : "null") );
                                    success = false;
                                }
                            } catch (Exception e) {
                                et = new ShaCheckError("check SHA1 Hash failed: size:" + f.length() + " " + e.toString());
                                success = false;
                            }
                        }
                    }
                    else if(StringUtils3.isEqual(fileCheckType, "md5")){ 
                        if (success && !StringUtils3.isNullOrEmptyBoxed(etag)) {
                            try {
                                String md5Hash = Md5Utils.computeFileMd5(path);
                                if(etag.equalsIgnoreCase(md5Hash) == false){
                                    et = new ShaCheckError("check Md5 Hash failed, size:" + f.length() + " real hash:" + etag + " wrong hash:" + (md5Hash != null ? md5Hash : "null") );
                                    success = false;
                                }
                            } catch (Exception e) {
                                et = new ShaCheckError("check Md5 Hash failed: size:" + f.length() + " " + e.toString());
                                success = false;
                            }
                        }
                    }
                    if(success && needUnZip){
                        try {
                            DownloadUtil.unzip(path, path);
                        } catch (UnzipError e) {
                            success = false;
                            et = e;
                        }
                    }
                    final boolean result = success;
                    final Exception errorResult = et;
                    // Back on queue 2, a success is reported only if the task is still submitted.
                    // A failure goes to onDownloadErrorResponse, which needs that same membership.
                    ThreadManager.post(2, new Runnable() {
                        @Override
                        public void run() {
                            if(result) {
                                if (mSubmitedTasks.containsKey(task)) {
                                    mSubmitedTasks.remove(task);
                                    if (mListener != null) {
                                        mListener.onSuccess(task);
                                    }
                                }
                                excuteNextDownloadTasks();
                            }
                            else{
                                mRetryManager.onDownloadErrorResponse(task, request, errorResult);
                            }
                        }

                    });
                }
            });

        }
    }

    
    /**
     * Called by the request's started callback, possibly off the main thread, so it re-posts to
     * queue 2 in that case.
     */
    @Override
    public void onStarted(final DownloadRequest request) {
        if(request != null) {
            if(isInMainThread()) {
                onRequestStarted(request);
            }
            else{
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        onRequestStarted(request);
                    }
                });
            }
        }
    }
    
    private void onRequestStarted(DownloadRequest request) {
        DownloadTask task = getTaskFromSubmitedTasks(request);
        if(task != null && mListener != null)
        {
            mListener.onStarted(task);
        }
    }
    
    /**
     * Takes a network snapshot and registers for connectivity broadcasts on the application
     * context; it runs only once per manager.
     */
    private void registerNetWorkReceiver(){
        if(mNetWorkBroadcastReceiver == null) {
            updateNetWorkInfo();
            mNetWorkBroadcastReceiver = new BroadcastReceiver() { 
                                                                  
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetConnectChanged();
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            AppConfig.getInstance().getContext().registerReceiver(mNetWorkBroadcastReceiver, filter);
        }
    }

    /**
     * Debounces connectivity broadcasts. Each one sets mCheckingNet, cancels the pending check and
     * posts it again 5 s later. Example: broadcasts at 0 s and 3 s give a single check at 8 s,
     * which clears the flag, refreshes the snapshot and starts waiting tasks.
     */
    public void onNetConnectChanged(){
        mCheckingNet = true;
        if(mCheckNetRunnable != null){
            ThreadManager.removeRunnable(mCheckNetRunnable);
        }
        else{
            mCheckNetRunnable = new Runnable() {
                @Override
                public void run() {
                    mCheckingNet = false;
                    updateNetWorkInfo();
                    excuteNextDownloadTasks();
                }
            };
        }
        ThreadManager.postDelayed(2, mCheckNetRunnable, 5000L);
    }

    /**
     * Callbacks for task state changes. The manager calls them from the paths above; onRetry
     * receives whether the partial file was deleted before the retry.
     */
    public interface IDownloadListener {
        void onStarted(DownloadTask task);
        void onPaused(DownloadTask task);
        void onProgress(DownloadTask task, ProgressInfo info);
        void onError(DownloadTask task, Exception error);
        void onSuccess(DownloadTask task);
        void onRetry(DownloadTask task, boolean isFileDeleted);
    }
}
