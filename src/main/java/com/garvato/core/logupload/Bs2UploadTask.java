/*
 * Drives one file through a chunked upload to a bucket-based file store. For feedback it instead
 * sends one form post carrying the log archive to the feedback server. The upload path fetches a
 * token, queries the file state, then opens an upload id or asks for the last stored part, sends
 * one ranged request per chunk, and finally commits, accepting the result only when the returned
 * ETag equals the file's SHA-1. Each step writes its code to uploadState and to the shared
 * UploadBS2Info, resolves a host IP through the single DnsLookupTask when none is cached, and
 * resumes through onGetDns; every network callback acts only while uploadState still equals its
 * own step. Failures go to the bound UploadBS2Transport, either with a retry Runnable or as a
 * final response, and success is posted on the Handler to the state listener; bindController must
 * run before initUploadInfo and setStateListener.
 */
package com.garvato.core.logupload;

import android.os.Handler;
import android.os.SystemClock;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.guid.GuidManager;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.HttpParams;
import com.yy.mobile.http.ParamRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.http.StringPostRequest;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.Sha1Util;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.FileUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.garvato.core.CoreManager2;
import com.garvato.core.AppContextHolder;
import com.garvato.core.UrlConfig;
import com.garvato.core.setting.SuggestImpl;
import com.garvato.core.statistic.StatisticClient;
import com.ixnofen.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the DNS result callback, so each lookup it starts resumes the step that asked for it,
 * and the transport's error listener, so the transport can deliver failures to onError.
 */
public class Bs2UploadTask implements DnsLookupTask.DnsResultListener, UploadBS2Transport.UploadErrorListener {
    /**
     * Caller's request description; it is only attached to each UploadResponse this task builds,
     * so the receiver can match a result to its request.
     */
    public UploadRequestInfo requestInfo;
    /**
     * Shared mutable record of the upload. Steps read bucket, file name, token, cached IPs and
     * HOST names from it and write the current state, last URL, progress text and cost into it.
     * onGetDns replaces it with the instance the lookup returns. It must be non-null before
     * initUploadInfo runs, because that method reads it directly.
     */
    public UploadBS2Info uploadInfo;
    /**
     * Receives final failures through handleUploadResult and retryable ones through
     * errorHandleStrategy; initUploadInfo and setStateListener dereference it, so it has to be
     * bound first.
     */
    private UploadBS2Transport uploadController;
    /**
     * One lookup task, created once with this instance as listener; every resolve step
     * reconfigures it with a host and a type code and resubmits it to TaskExecutor.
     */
    private DnsLookupTask dnsTask;
    /**
     * Thread on which finishUpload delivers the success response to the state listener.
     */
    private Handler handler;
    /**
     * Expected SHA-1 of the file, compared with the ETag of the commit response; computed from the
     * file when the caller passes an empty one.
     */
    private String fileSha1;
    /**
     * Set by quitChunkUpload and read only at the top of startChunkUpload, so a chunk request
     * already queued still reaches its callback, where the state check drops it.
     */
    private boolean quit = false;
    /**
     * Absolute byte offset at the last progress-text update; the text changes only after the
     * offset has moved by at least 1% of the file since this value.
     */
    private long lastProgressSize = 0;
    /**
     * Current step code. Every success, error and progress callback compares it with the step that
     * issued the request and does nothing on a mismatch, which drops responses that arrive after a
     * quit, an error or a move to another step.
     */
    private int uploadState;

    /**
     * Elapsed-realtime moment the most recent chunk request was queued; zero means no chunk has
     * been sent, and each chunk success adds the time since this moment to uploadCost.
     */
    private long chunkStartTime = 0;

    /**
     * The lookup task is built here with this instance as its listener, so every DNS result comes
     * back to onGetDns.
     */
    public Bs2UploadTask(Handler handler) {
        this.handler = handler;
        dnsTask = new DnsLookupTask(this);
    }

    /**
     * Also registers this task as the controller's error listener, so failures the controller
     * detects arrive at onError.
     */
    public void bindController(UploadBS2Transport controller) {
        this.uploadController = controller;
        this.uploadController.setErrorListener(this);
    }

    /**
     * Entry point. Of the parameters only sha1 and info are used; the file path and the feedback
     * flag come from uploadInfo. An empty sha1 is replaced by one computed synchronously from
     * uploadInfo.uploadFilePath; if that throws, the error is logged and fileSha1 stays empty, so
     * a later commit cannot match its ETag and ends with a SHA-1 mismatch. Finally either the
     * feedback post or the token chain starts.
     */
    public void initUploadInfo(String filePath,
                               String fileName,
                               String opName,
                               String opId,
                               String fileExten,
                               String sha1, UploadRequestInfo info) {
        fileSha1 = sha1;
        requestInfo = info;
        // The lookup task is given the controller's record; whatever it resolves returns through
        // onGetDns, which adopts that record.
        dnsTask.setUploadInfo(this.uploadController.getUploadInfo());
        if (EmptyCheckUtil.isEmpty(fileSha1)) {
            try {
                fileSha1 = Sha1Util.getFileSha1(uploadInfo.uploadFilePath);
            } catch (Exception e) {
                LogFacade.exception(TAG, "lena-initUploadInfo get sha1 error", e);
            }
        }
        if (uploadInfo.isFeedBack) { //如果上传的是反馈，同正常上传过程相比，不需要获取token去请求上传到bs，而是直接将应用日志发送给应用服务器。
            startFeedback("");
        }else {
            beginGetToken();
        }
    }

    /**
     * Starts the upload chain from the token request; it is also the step after a 407 and the
     * retry action for failed token requests.
     */
    public void beginGetToken() {
        uploadState = STATE_GET_TOKEN;
        uploadInfo.uploadState = uploadState;
        fetchUploadToken();
    }

    /**
     * File-state step. Many retry actions come back here after clearing a cached IP, so the
     * server's view of the file decides whether to finish, open a new upload or resume.
     */
    public void queryFileState() {
        uploadState = STATE_GET_FILE_STATE;
        uploadInfo.uploadState = uploadState;
        resolveStateIp();
    }
    /**
     * 返回文件状态，只处理两种状态，
     * -1：需要获取uploadid或查询已上传的分片
     * 0：文件已存在，直接完成
     * 其它结果，认为失败。
     */
    public void onFileStateResult(int fileState) {
        uploadState = STATE_FILE_STATE_RESULT;
        uploadInfo.uploadState = uploadState;
        if (fileState == 0) {//文件已经存在
            onFileVerified();
        } else if (fileState == -1) {
            // A uploadid kept from an earlier attempt means parts may already be stored, so the
            // last part is queried instead of opening a new upload.
            if (EmptyCheckUtil.isEmpty(uploadInfo.uploadid)) {
                gettingUploadid();
            } else {
                queryPartNumber();
            }
        }
    }

    /**
     * 用uploadid已经上传的part number查询获取上传的最后位置
     */
    public void onGetLastProgress(long finishedLength, long currentPartNumber) {
        uploadState = STATE_LAST_PROGRESS;
        uploadInfo.uploadState = uploadState;
        String s = "lena-onGetLastProgress got lastprogress startIndex=" + finishedLength + ", partnumber=" + currentPartNumber;
        LogFacade.info(TAG, s);
        // finishedLength becomes the byte offset the next chunk starts from, and currentPartNumber
        // the part number it is sent with.
        uploadChunk(finishedLength, currentPartNumber);
    }


    /**
     * 服务器当前所有的上传到的数据块Part Number，以及应该从那个位置接着传。
     */
    public void queryPartNumber() {
        uploadState = STATE_GET_PART_NUMBER;
        uploadInfo.uploadState = uploadState;
        // Resolves the chunk host when no chunk IP is cached; otherwise the part-number request
        // goes out directly.
        resolveChunkIp();
    }

    /**
     * 文件收到uploadid，开始上传
     */
    public void onUploadIdReceived() {
        uploadState = STATE_UPLOAD_ID_RECEIVED;
        uploadInfo.uploadState = uploadState;
        LogFacade.info(TAG,"lena-onGetUploadInfo got uploadid, now begin to upload one chunk");
        // A fresh upload starts at byte 0 with part number 0; startChunkUpload sends that number
        // and hands number + 1 to the following chunk.
        uploadChunk(0, 0);
    }

    /**
     * 请求上传文件的一个数据块，范围是startIndex~endIndex，序列号是partnumber
     * @param startIndex 本次上传数据块的开始位置
     * @param partnumber 本次上传的分片序号
     */
    public void uploadChunk(long startIndex,long partnumber) {
        uploadState = STATE_UPLOAD_CHUNK;
        uploadInfo.uploadState = uploadState;
        startChunkWithDns(startIndex,partnumber);
    }

    /**
     * Opens a new multipart upload. Reached when the file state is -1 and no uploadid is held,
     * from a type-1 DNS result, and as the retry for upload-id failures.
     */
    @Override
    public void gettingUploadid() {
        uploadState = STATE_GET_UPLOAD_ID;
        uploadInfo.uploadState = uploadState;
        resolveUploadIdIp();
    }

    /**
     * Reached when the server already holds the file (state 0) or when the commit's ETag matched;
     * reports the public download URL built from bucket and file name, with an empty message.
     */
    public void onFileVerified() {
        uploadState = STATE_DOWNLOAD_FILE;
        uploadInfo.uploadState = uploadState;
        finishUpload("http://" + uploadInfo.bucketname + ".dl.filestore.example/" + uploadInfo.filename,"");
    }

    /**
     * partcount is the number of parts startChunkUpload reached, passed on unchanged to the commit
     * request body.
     */
    public void commitFile(long partcount) {
        uploadState = STATE_COMMIT_FILE;
        uploadInfo.uploadState = uploadState;
        commitBs2File(partcount);
    }

    /**
     * Terminal success. The local file is deleted before reporting. The response is built inside
     * the posted Runnable, so it reads uploadInfo and requestInfo as they are when the handler
     * runs it, and with no listener set nothing is reported at all.
     */
    public void finishUpload(final String resultUrl,final String resultMsg) {
        uploadState = STATE_FINISHED;
        uploadInfo.uploadState = uploadState;
        if (FileUtils2.isFileExist(uploadInfo.uploadFilePath)) {
            FileUtils2.removeFile(uploadInfo.uploadFilePath);
        }
        if (stateListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UploadResponse response = new UploadResponse(STATE_FINISHED, true, resultUrl, resultMsg,
                            uploadInfo.uploadSessionid);
                    response.requestInfo = requestInfo;
                    response.uploadInfo = uploadInfo;
                    stateListener.onUploadStateResult(response);
                }
            });
        }
    }

    /**
     * DNS callback. The type code names the step that asked: 0 file state, 1 upload id, 2 part
     * number, 3 chunk upload, the only one that uses startIndex and partNumber. Each re-entered
     * step checks its cached IP again, so a lookup that leaves it empty starts another lookup; any
     * other type code does nothing.
     */
    @Override
    public void onGetDns(UploadBS2Info uploadInfo, int type, long startIndex,
                         long partNumber) {
        // Adopts the record the lookup handed back; every later step reads IPs, token and file
        // data from this instance.
        this.uploadInfo = uploadInfo;
        switch (type) {
            case 0:
                queryFileState();
                break;
            case 1:
                gettingUploadid();
                break;
            case 2:
                queryPartNumber();
                break;
            case 3:
                uploadChunk(startIndex,partNumber);
                break;
        }
    }

    /**
     * Called when a file-store request answers HTTP 407. A new token is fetched and the chain
     * continues from the file-state query; uploadid is not cleared, so a partial upload can resume
     * from its last stored part.
     */
    public void onTokenExpired() {
        uploadState = STATE_TOKEN_EXPIRED;
        uploadInfo.uploadState = uploadState;
        LogFacade.error(TAG, "lena-onTokenExpire token expired, try to get token again");
        beginGetToken();
    }

    /**
     * Feedback path only, and the retry action for failed feedback posts; resultUrl is passed to
     * sendFeedback, which only writes it to the log.
     */
    public void startFeedback(String resultUrl) {
        uploadState = STATE_FEEDBACK;
        uploadInfo.uploadState = uploadState;
        sendFeedback(resultUrl);
    }

    /**
     * Terminal failure: marks the task failed, deletes the local file and gives the controller a
     * response holding the failed stage, the code and the retry flag. The parameter named
     * uploadState carries the code (call sites pass an ERROR_ value or the token service's result)
     * and shadows the field, hence the explicit this. With no controller nothing is reported.
     */
    @Override
    public void onError(int failState, int uploadState, final String msg, boolean isRetry) {
        this.uploadState = ERROR_UPLOAD_FAILED;
        uploadInfo.uploadState = this.uploadState;
        if (FileUtils2.isFileExist(uploadInfo.uploadFilePath)) {
            FileUtils2.removeFile(uploadInfo.uploadFilePath);
        }
        if (uploadController != null) {
            UploadResponse uploadResponse = new UploadResponse(failState, uploadState,msg,isRetry);
            uploadResponse.uploadInfo = uploadInfo;
            uploadResponse.requestInfo = requestInfo;
            uploadController.handleUploadResult(uploadResponse);
        }
    }

    /**
     * Setting ERROR_QUIT makes every pending callback's state check fail, so their responses are
     * ignored, and the quit flag stops startChunkUpload before it queues another chunk.
     * uploadInfo.uploadState keeps the previous step.
     */
    public void quitChunkUpload() {
        uploadState = ERROR_QUIT;
        quit = true;
        LogFacade.info(TAG, "lena-upload chunk quit.");
    }

    /**
     * The lookup host is the zone returned with the uploadid, or the bucket's file-store host when
     * no zone is known; type 2 routes the result back to queryPartNumber.
     */
    private void resolveChunkIp() {
        if (StringUtils3.isNullOrEmptyBoxed(uploadInfo.uploadChunkIp)) {
            String host;
            if (EmptyCheckUtil.isEmpty(uploadInfo.zone)) {
                host = uploadInfo.bucketname + ".filestore.example";
            } else {
                host = uploadInfo.zone;
            }
            dnsTask.lookup(host, 2, uploadInfo);
            TaskExecutor.getInstance().execute(dnsTask, 0);
        } else {
            requestPartNumber();
        }
    }

    /**
     * Asks the chunk host which parts of this uploadid it stores and where to continue. The
     * request goes to the cached IP, with uploadChunkHost in the HOST header and the token in
     * Authorization.
     */
    public void requestPartNumber() {
        LogFacade.debug(TAG,"lena-getBS2UploadPartNumber0 uploadinfo=" + uploadInfo);
        String url = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
        String lastPartNumberUrl = url + "?getlastpart";
        HttpParams params = new RequestParams();
        // With no uploadid the query carries no uploadid parameter.
        if (!StringUtils3.isNullOrEmptyBoxed(uploadInfo.uploadid)) {
            params.put("uploadid", uploadInfo.uploadid);
        }
        HttpRequestManager.getInstance();
        final String requestUrl = HttpRequestManager.appendParams(lastPartNumberUrl, params);
        LogFacade.info(TAG,"lena-getBS2UploadPartNumber0 url=" + requestUrl + " mUploadState = " + uploadState);
        uploadInfo.url = requestUrl;
        final StringRequest getPartNumberRequest = new StringRequest(HttpRequestManager.getInstance().getCache(), requestUrl, null, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String errstr = "lena-getBS2UploadPartNumber0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                LogFacade.info(TAG,errstr);
                // Errors are ignored once the task has left the part-number step.
                if (uploadState == STATE_GET_PART_NUMBER) {
                    if (error.responseData != null && error.responseData.statusCode == 407) {
                        onTokenExpired();
                    } else {
                        // With no response data, for example when no connection was made, the code
                        // becomes ERROR_UNKNOWN.
                        final int statusCode = error.responseData != null ? error.responseData.statusCode : ERROR_UNKNOWN;
                        // 400 and 507 restart from the file-state query; any other code retries
                        // this part-number query. Both retries clear the chunk IP so the host is
                        // resolved again.
                        if (statusCode == 400 || statusCode == 507){
                            uploadController.errorHandleStrategy(STATE_GET_PART_NUMBER, statusCode, errstr,
                                    false,"getBS2UploadPartNumber", new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadInfo.uploadChunkIp = null;
                                            queryFileState();
                                        }
                                    });
                        } else {
                            uploadController.errorHandleStrategy(STATE_GET_PART_NUMBER, statusCode, errstr,
                                    false,"getBS2UploadPartNumber", new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadInfo.uploadChunkIp = null;
                                            queryPartNumber();
                                        }
                                    });
                        }
                    }
                }
            }
        });
        getPartNumberRequest.setSuccessListener(new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                if (uploadState == STATE_GET_PART_NUMBER) {
                    LogFacade.info(TAG,"lena-getBS2UploadPartNumber0 get response=" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        // getString and getLong throw on a missing key, so an incomplete reply
                        // takes the parse-error retry below; empty string values leave the stored
                        // bucket, file name, zone and uploadid in place.
                        String bucketname = json.getString("bucket");
                        if (!EmptyCheckUtil.isEmpty(bucketname)) {
                            uploadInfo.bucketname = bucketname;
                        }
                        String filename = json.getString("filename");
                        if (!EmptyCheckUtil.isEmpty(filename)) {
                            uploadInfo.filename = filename;
                        }
                        long partnumber = json.getLong("partnumber");
                        long currentsize = json.getLong("currentsize");
                        String zone = json.getString("zone");
                        if (!EmptyCheckUtil.isEmpty(zone)) {
                            uploadInfo.zone = zone;
                        }
                        String uploadid = json.getString("uploadid");
                        if (!EmptyCheckUtil.isEmpty(uploadid)) {
                            uploadInfo.uploadid = uploadid;
                        }
                        // A negative stored size is treated as nothing stored, so the upload
                        // restarts at byte 0.
                        if (currentsize <= 0) {
                            currentsize = 0;
                        }
                        //服务器返回的分片序号以1开始
                        onGetLastProgress(currentsize, partnumber + 1);
                    }catch (JSONException e) {
                        String remark = "getBS2UploadPartNumber0 parse json error:" + e;
                        // The raw HTTP response is appended to the log text when the request kept
                        // one.
                        if (getPartNumberRequest.getResponse() != null && getPartNumberRequest.getResponse().rawResponse != null) {
                            remark += ",httpresponse" + getPartNumberRequest.getResponse().rawResponse;
                        }
                        LogFacade.info(TAG,remark);
                        uploadController.errorHandleStrategy(STATE_GET_PART_NUMBER, ERROR_PARSE, remark, false,"getBS2UploadPartNumber",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadInfo.uploadChunkIp = null;
                                        queryPartNumber();
                                    }
                                });
                    }
                }
            }
        });
        getPartNumberRequest.getHeaders().put("Authorization", uploadInfo.token);
        getPartNumberRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
        HttpRequestManager.getInstance().addRequest(getPartNumberRequest);
    }

    /**
     * Closes the multipart upload by posting a JSON body whose partcount is the count as a string,
     * for example {"partcount":"3"}, to the file URL with the uploadid. A JSONException while
     * building that body ends the upload with ERROR_PARSE and no retry.
     */
    private void commitBs2File(long totalPartcount) {
        LogFacade.debug(TAG,"lena-commitBS2File uploadinfo=" + uploadInfo);
        String url = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename + "?uploadid=" + uploadInfo.uploadid;
        // The params stay empty; the body is attached with setBody below.
        final RequestParams params = new RequestParams();
        final JSONObject json = new JSONObject();
        LogFacade.info(TAG,"lena-commitBS2File url=" + url + ",param=" + params + ",uploadInfo=" + uploadInfo + ",partcount=" + totalPartcount + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        try {
            json.put("partcount", String.valueOf(totalPartcount));
            final StringPostRequest commitRequest = new StringPostRequest(url, params, null, new ErrorListener() {

                @Override
                public void onErrorResponse(RequestError error) {
                    String errstr = "lena-commitBS2File commitBSFile error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                    LogFacade.info(TAG,errstr);
                    if (uploadState == STATE_COMMIT_FILE) {
                        // 407 refreshes the token. Any other failure clears the chunk IP and
                        // retries from the file-state query, so the server's reported state
                        // decides whether the file is done or the upload resumes from its last
                        // part.
                        if (error.responseData != null && error.responseData.statusCode == 407) {
                            onTokenExpired();
                        } else {
                            final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                            uploadController.errorHandleStrategy(STATE_COMMIT_FILE, statusCode, errstr, false,"commitBS2File",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadInfo.uploadChunkIp = null;
                                            queryFileState();
                                        }
                                    });
                        }
                    }
                }
            });
            commitRequest.getHeaders().put("Authorization", uploadInfo.token);
            commitRequest.getHeaders().put("Content-Type", uploadInfo.contentType);
            commitRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
            commitRequest.setBody(json.toString());
            commitRequest.setSuccessListener(new SuccessListener<String>() {

                @Override
                public void onResponse(String response) {
                    LogFacade.info(TAG,"lena-commitBS2File response=" + response + " mUploadState = " + uploadState);
                    if (uploadState == STATE_COMMIT_FILE) {
                        //成功提交后，通过sha1判断传输文件是否完整
                        if ((commitRequest.getResponse() != null) && (commitRequest.getResponse().rawResponse != null)) {
                            Map responseHeaders = commitRequest.getResponse().rawResponse.headers;
                            String responseSha1 = (String) responseHeaders.get("Etag");
                            if (StringUtils3.isNullOrEmptyBoxed(responseSha1)) {
                                //再尝试ETag
                                responseSha1 = (String) responseHeaders.get("ETag");
                            }
                            LogFacade.info(TAG,"lena-commitBS2File response sha1=" + responseSha1 + ", responseHeaders=" + responseHeaders);
                            if (!StringUtils3.isNullOrEmptyBoxed(responseSha1) && responseSha1.equals(fileSha1)) {
                                onFileVerified();
                                return;
                            }
                        }
                        String remark = "lena-commitBS2File sha1 error mFileSha1=" + fileSha1;
                        LogFacade.info(TAG,remark);
                        onError(STATE_COMMIT_FILE, ERROR_SHA1_MISMATCH, remark, false);
                    }
                }
            });
            HttpRequestManager.getInstance().addRequest(commitRequest);
        } catch (JSONException e) {
            String remark = "lena-commitBS2File build partcount json JSONException=" + e;
            LogFacade.info(TAG,remark);
            onError(STATE_COMMIT_FILE, ERROR_PARSE, remark, false);
        }
    }
    /**
     * 上传文件的数据块，如果服务器已经上传了一部分数据，每一块上传成功会接着上传下一块。
     */
    public void startChunkWithDns(long startIndex,long partnumber) {
        // With no cached chunk IP the zone is resolved, and startIndex and partnumber travel with
        // the lookup, so onGetDns resumes this same chunk.
        if (StringUtils3.isNullOrEmptyBoxed(uploadInfo.uploadChunkIp)) {
            String host = uploadInfo.zone;
            dnsTask.lookupWithRange(host, 3, startIndex, uploadInfo, partnumber);
            TaskExecutor.getInstance().execute(dnsTask, 0);
        } else {
            startChunkUpload(startIndex,partnumber);
        }
    }

    /**
     * Sends one part, or commits once the offset has reached the end of the file. With a
     * 600000-byte file and CHUNK_SIZE 262144: part 0 covers 0 to 262144, part 1 covers 262144 to
     * 524288 and part 2 covers 524288 to 600000. The following call, with startIndex 600000 and
     * partnumber 3, then commits 3 parts.
     */
    public void startChunkUpload(final long startIndex,long partnumber) {
        LogFacade.debug(TAG,"lena-startChunkUpload0 uploadinfo=" + uploadInfo + " mQuit = " + quit);
        // A quit task returns silently, reporting neither an error nor a result.
        if (quit) {
            return;
        }
        // A missing or invalid file ends the upload with ERROR_CHUNK_PATH_INVALID and no retry.
        if (!FileUtils3.isValidFile(uploadInfo.uploadFilePath)) {
            String remark = "lena-startChunkUpload0 chunk UploadPath error: mUploadPath = " + uploadInfo.uploadFilePath;
            LogFacade.error(TAG,remark);
            onError(STATE_UPLOAD_CHUNK, ERROR_CHUNK_PATH_INVALID, remark, false);
            return;
        }
        File uploadFile = new File(uploadInfo.uploadFilePath);
        // The length is read again for each chunk, so every range check below uses the file's
        // current size.
        final long fileLen = uploadFile.length();
        //起始位置超出范围时从头开始上传
        if ((startIndex < 0) || (startIndex > (fileLen + CHUNK_SIZE * 2))) {
            startChunkUpload(0, partnumber);
            return;
        }
        // A part number below zero or above the byte length is reset to 0.
        if ((partnumber < 0) || (partnumber > fileLen ) ) {
            partnumber = 0;
        }
        //分片的结束位置对齐到CHUNK_SIZE的整数倍
        long endIndex = CHUNK_SIZE - startIndex % CHUNK_SIZE + startIndex;
        // The end is the next multiple of CHUNK_SIZE above startIndex, capped at the file length.
        // For example, startIndex 100000 gives 262144 - 100000 + 100000 = 262144, so a resumed
        // offset inside a chunk finishes that chunk, while startIndex 262144 gives 524288.
        if (endIndex > fileLen) {
            endIndex = fileLen;
        }
        // Only an empty file reaches an end of 0, since any start maps to a positive end before
        // capping. This ends the upload without retry.
        if (endIndex <= 0) {
            LogFacade.error(TAG,"lena-startChunkUpload0 chunk endIndex is 0");
            onError(STATE_UPLOAD_CHUNK, ERROR_CHUNK_PATH_INVALID, "lena-startChunkUpload0 chunk endIndex is 0", false);
        } else {
            final long partNumber;
            // The request carries partnumber and the next chunk receives partnumber + 1.
            partNumber = partnumber + 1;
            LogFacade.info(TAG,"lena-startChunkUpload0 fileLen=" + fileLen + ",startIndex=" + startIndex + ",endIndex=" + endIndex + ",partnumber=" + partnumber);
            // After capping, endIndex never exceeds fileLen, so this branch runs whenever
            // startIndex lies before the end of the file.
            if (startIndex < fileLen && endIndex <= fileLen) {
                String url = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
                HttpParams params = new RequestParams();
                params.put("partnumber", String.valueOf(partnumber));
                params.put("uploadid", uploadInfo.uploadid);
                final String requestUrl = HttpRequestManager.appendParams(url,params);
                LogFacade.info(TAG,"omar-startChunkUpload0 url=" + requestUrl);
                uploadInfo.url = requestUrl;
                final long cEndIndex = endIndex;
                FileUploadRequest uploadRequest = new FileUploadRequest(
                        requestUrl, null, new SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogFacade.info(TAG,"lena-startChunkUpload upload one chunk success, now go to next chunk  mUploadState = " + uploadState);
                        if (uploadState == STATE_UPLOAD_CHUNK) {
                            // Adds the time from queueing this chunk to its success to the running
                            // uploadCost.
                            if (chunkStartTime > 0) {
                                long uploadPartNumberTime = SystemClock.elapsedRealtime() - chunkStartTime;
                                LogFacade.debug(TAG,"lena-ChunkUpload uploadPartNumberTime = " + uploadPartNumberTime);
                                uploadInfo.uploadCost += uploadPartNumberTime;
                            }
                            // Each success chains directly to the next chunk starting at this
                            // chunk's end, re-checking the cached chunk IP first.
                            startChunkWithDns(cEndIndex,partNumber);
                        }
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(RequestError error) {
                        String errstr = "lena-startChunkUpload0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                        LogFacade.info(TAG,errstr);
                        if (uploadState == STATE_UPLOAD_CHUNK) {
                            // 407 refreshes the token. Other failures clear the chunk IP and retry
                            // from the file-state query, which resumes through the last stored
                            // part because uploadid is set by now.
                            if (error.responseData != null && error.responseData.statusCode == 407) {
                                onTokenExpired();
                            } else {
                                final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                                uploadController.errorHandleStrategy(STATE_UPLOAD_CHUNK, statusCode, errstr, false,"startChunkUpload",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadInfo.uploadChunkIp = null;
                                                queryFileState();
                                            }
                                        });
                            }
                        }
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(ProgressInfo info) {
                        if (uploadState == STATE_UPLOAD_CHUNK) {
                            uploadInfo.uploadSumSize = fileLen;
                            // uploadedSize is absolute: the bytes of this chunk sent so far plus
                            // the chunk's start offset.
                            uploadInfo.uploadedSize = info.getProgress() + startIndex;
                            if ((info.getProgress() + startIndex - lastProgressSize) >= (fileLen * 0.01)) {//间隔1%更新进度
                                lastProgressSize = info.getProgress() + startIndex;
                                // With fileLen 600000 the step is 6000 bytes; at offset 300000 the
                                // text becomes (int)(0.5 * 100) + "%", which is "50%".
                                uploadInfo.uploadProgroess = (int)((lastProgressSize / (double)fileLen) * 100) + "%";
                            }
                        }
                    }
                }, uploadFile);
                uploadRequest.setSequence(2);
                uploadRequest.getHeaders().put("Content-Type", uploadInfo.contentType);
                uploadRequest.setRangeStart(startIndex);
                uploadRequest.setRangeEnd(endIndex);
                uploadRequest.getHeaders().put("Authorization", uploadInfo.token);
                uploadRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
                HttpRequestManager.getInstance().addRequest(uploadRequest);
                // The timestamp is taken after the request is queued, so the measured chunk time
                // includes any wait in the request queue.
                chunkStartTime = SystemClock.elapsedRealtime();
            } else {
                // The offset is at or past the end, so the upload commits only if partnumber lies
                // strictly between 0 and (fileLen / CHUNK_SIZE + 1) * 2. For 600000 bytes the
                // limit is (2 + 1) * 2 = 6, so 3 parts commit; part number 0, meaning nothing was
                // sent, goes to the retry below.
                long partCountTop = (fileLen / CHUNK_SIZE + 1) * 2;
                if ((partnumber > 0) && (partnumber < partCountTop)) {//启动提交信息
                    uploadInfo.uploadTimes = partnumber;
                    commitFile(partnumber);
                } else {
                    String remark = "omar-startChunkUpload0 unknow error fileLen=" + fileLen
                        + ",startIndex=" + startIndex + ",endIndex=" + endIndex + ",partnumber=" + partnumber + ",topLimit=" + partCountTop;
                    LogFacade.info(TAG,remark);
                    // Out-of-range part numbers are handed to the controller with a retry that
                    // clears the chunk IP and restarts from the file-state query.
                    uploadController.errorHandleStrategy(STATE_UPLOAD_CHUNK, ERROR_CHUNK_PATH_INVALID, remark, false,"startChunkUpload",
                            new Runnable() {
                                @Override
                                public void run() {
                                    uploadInfo.uploadChunkIp = null;
                                    queryFileState();
                                }
                            });
                }
            }
        }
    }

    /**
     * Type 1 routes the lookup result back to gettingUploadid; the host is the bucket's upload
     * host.
     */
    private void resolveUploadIdIp() {
        if (EmptyCheckUtil.isEmpty(uploadInfo.getUploadidIp)) {//如果是空白，需要进行dns解析
            String host = uploadInfo.bucketname + ".ul.filestore.example";
            dnsTask.lookup(host, 1, uploadInfo);
            TaskExecutor.getInstance().execute(dnsTask, 0);
        } else {
            requestUploadId();
        }
    }

    /**
     * 上传反馈信息和日志压缩包，然后回调结果
     */
    public void sendFeedback(String resultUrl) {
        final HttpParams params = new RequestParams();
        // The feedback message, app id and contact info are combined into a single form field
        // named nyy.
        final String ssid = uploadInfo.feedbackMsg;
        SuggestImpl suggest = new SuggestImpl();
        params.put("nyy", suggest.new FeedbackNyyValue(ssid, uploadInfo.appId, uploadInfo.contactInfo).toString());
        // A missing file, or one of MAX_FEEDBACK_FILE_SIZE bytes or more, is not attached, but the
        // feedback text is still posted.
        if (FileUtils2.isFileExist(uploadInfo.uploadFilePath)) {
            File uploadFile = new File(uploadInfo.uploadFilePath);
            //不传大于等于10M的文件
            if (uploadFile.length() < MAX_FEEDBACK_FILE_SIZE) {
                params.putFile("file", new HttpParams.FileWrapper(uploadFile, "logsZip.zip"));
            }
        }
        LogFacade.info(TAG,"lena-uploadFeedBack url=" + UrlConfig.userFeedbackUrl + ", param=" + params + " resurl = " + resultUrl + " mUploadState = " + uploadState);
        // Start of the feedback timing; on success the elapsed time replaces uploadCost instead of
        // being added to it.
        final long feedbackStartTime = SystemClock.elapsedRealtime();

        HttpRequestManager.getInstance().postRequest(UrlConfig.userFeedbackUrl, params, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                LogFacade.info(TAG,"lena-uploadFeedBack response=" + response + " mUploadState = " + uploadState);
                if (uploadState == STATE_FEEDBACK) {
                    if (feedbackStartTime > 0) {//记录反馈耗时
                        long uploadPartNumberTime = SystemClock.elapsedRealtime() - feedbackStartTime;
                        uploadInfo.uploadCost = uploadPartNumberTime;
                    }
                    // Reports a fixed statistic event for the current user before the success
                    // result goes out.
                    CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "50206", "0005");
                    // Success carries an empty URL and the localized success string as its
                    // message.
                    finishUpload("", AppConfig.getInstance().getContext().getString(R.string.str_feedback_success));
                    if (FileUtils2.isFileExist(uploadInfo.uploadFilePath)) {
                        FileUtils2.removeFile(uploadInfo.uploadFilePath);
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                String errstr = "lena-uploadFeedBack error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                LogFacade.info(TAG,errstr);
                if (uploadState == STATE_FEEDBACK) {//提交出现连接错误时，如果是文件过大，只回调失败；如果是请求失败，回调重新发送。
                    // A failed request with no response data is treated as ERROR_UNKNOWN.
                    final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                    try {
                        // A ServerError with status 413 ends the upload as oversize, with no
                        // retry. If responseData is null this read throws; the exception is caught
                        // and logged, and the error falls through to the retry below.
                        if (error instanceof ServerError && error.responseData.statusCode == 413) {
                            onError(STATE_FEEDBACK, ERROR_FEEDBACK_OVERSIZE, AppContextHolder.getContext().getString(R.string.str_feedback_error), false);
                            return;
                        }
                    } catch (Exception e) {
                        LogFacade.exception(TAG,"lena-sendSendback remove oversize log error", e);
                    }
                    // Every other failure goes to the controller with startFeedback as the retry
                    // action.
                    uploadController.errorHandleStrategy(STATE_FEEDBACK, statusCode, AppContextHolder.getContext().getString(R.string.str_feedback_error), false,"uploadFeedBack",
                            new Runnable() {
                                @Override
                                public void run() {
                                    startFeedback("");
                                }
                            });
                }
            }
        });
    }

    /**
     * Posts the user's web token, APP_ID, uid, app version, guid, IMEI, UPLOAD_BUCKET and the
     * target file name to the token service. A result of 0 stores the token and moves on to the
     * file-state query. Any other result ends the upload with that result as its code. An
     * unparsable body or an HTTP failure goes to the controller with beginGetToken as the retry.
     */
    public void fetchUploadToken() {
        HttpParams params = new RequestParams();
        params.put("token", LoginProtocolApi.Holder.getInstance().getWebToken());
        params.put("appid", APP_ID);
        params.put("uid", String.valueOf(LoginUtil.getCurrentUserId()));
        params.put("version", AppVersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionName());
        params.put("guid", GuidManager.getInstance().getGuid());
        params.put("imei", DeviceUtils.getImei(AppContextHolder.getContext()));
        params.put("bucket", UPLOAD_BUCKET);
        params.put("fileName", uploadInfo.filename);
        LogFacade.debug(TAG,"lena-getUploadToken url=" + UrlConfig.uploadTokenUrl + " mUploadState = " + uploadState);

        HttpRequestManager.getInstance().postRequest(UrlConfig.uploadTokenUrl, params, new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                LogFacade.info(TAG,"lena-getUploadToken response received mUploadState = " + uploadState);
                if (uploadState == STATE_GET_TOKEN) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int result = json.getInt("result");
                        if (result == 0) {
                            String token = json.getString("token");
                            uploadInfo.token = token;
                            queryFileState();
                        } else {
                            String remark = "lena-getUploadToken error response=" + response;
                            onError(STATE_GET_TOKEN, result, remark, false);
                        }
                    } catch (JSONException e) {
                        String remark = "lena-getUploadToken parse json error:" + e;
                        uploadController.errorHandleStrategy(STATE_GET_TOKEN, ERROR_PARSE, remark,false,"getUploadToKen",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        beginGetToken();
                                    }
                                });
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                String errstr= "lena-getUploadToken get token error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                LogFacade.info(TAG,errstr);
                if (uploadState == STATE_GET_TOKEN) {
                    final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                    uploadController.errorHandleStrategy(STATE_GET_TOKEN,statusCode, errstr,false,"getUploadToKen",
                            new Runnable() {
                                @Override
                                public void run() {
                                    beginGetToken();
                                }
                            });
                }
            }
        });
    }

    /**
     * Type 0 routes the lookup result back to queryFileState; the host is the bucket's download
     * host.
     */
    private void resolveStateIp() {
        if (EmptyCheckUtil.isEmpty(uploadInfo.getStateIp)) {
            String host = uploadInfo.bucketname + ".dl.filestore.example";
            dnsTask.lookup(host, 0, uploadInfo);
            TaskExecutor.getInstance().execute(dnsTask, 0);
        } else {
            requestFileState();
        }
    }

    /**
     * Asks the upload host to open a multipart upload for the file. The reply must hold zone,
     * uploadid and chunk, and the zone becomes the host that later chunk lookups resolve.
     */
    private void requestUploadId() {
        LogFacade.debug(TAG,"lena-getUploadid0 uploadinfo=" + uploadInfo);
        String url = "http://" + uploadInfo.getUploadidIp + "/" + uploadInfo.filename + "?uploads";
        LogFacade.info(TAG,"lena-getUploadid0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        RequestParams params = new RequestParams();
        // The request is sent with empty params; the token, content type and HOST header are added
        // below.
        final ParamRequest uploadIdRequest = new ParamRequest(url, params, null, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                String errstr = "lena-getUploadid error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                LogFacade.info(TAG,errstr);
                if (uploadState == STATE_GET_UPLOAD_ID) {
                    if (error.responseData != null && error.responseData.statusCode == 407) {
                        onTokenExpired();
                    } else {
                        final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                        // Retries clear getUploadidIp, so the upload host is resolved again before
                        // the next attempt.
                        uploadController.errorHandleStrategy(STATE_GET_UPLOAD_ID, statusCode, errstr, false,"getUploadid",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadInfo.getUploadidIp = null;
                                        gettingUploadid();
                                    }
                                });
                    }
                }
            }
        });
        uploadIdRequest.setSuccessListener(new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                LogFacade.info(TAG,"lena-getUploadid response=" + response + " mUploadState = " + uploadState);
                if (uploadState == STATE_GET_UPLOAD_ID) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing key makes getString or getLong throw, which takes the
                        // parse-error retry below.
                        uploadInfo.zone = json.getString("zone");
                        uploadInfo.uploadid = json.getString("uploadid");
                        uploadInfo.chunk = json.getLong("chunk");
                        onUploadIdReceived();
                    }catch (JSONException e) {
                        String remark = "lena-getUploadid parse json error:" + e;
                        if (uploadIdRequest.getResponse() != null && uploadIdRequest.getResponse().rawResponse != null) {
                            remark += ",httpresponse" + uploadIdRequest.getResponse().rawResponse;
                        }
                        LogFacade.info(TAG,remark);
                        uploadController.errorHandleStrategy(STATE_GET_UPLOAD_ID, ERROR_PARSE, remark,false,"getUploadid",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadInfo.getUploadidIp = null;
                                        gettingUploadid();
                                    }
                                });
                    }
                }
            }
        });
        uploadIdRequest.getHeaders().put("Authorization", uploadInfo.token);
        uploadIdRequest.getHeaders().put("Content-Type", uploadInfo.contentType);
        uploadIdRequest.getHeaders().put("HOST", uploadInfo.getUploadidHost);
        HttpRequestManager.getInstance().addRequest(uploadIdRequest);
    }

    /**
     * Queries the file's state on the download host. Only filestatus 0 and -1 are passed on; any
     * other value ends the upload with ERROR_UNKNOWN_FILE_STATUS and no retry.
     */
    private void requestFileState() {
        LogFacade.debug(TAG,"lena-getBSFileState0 uploadinfo=" + uploadInfo);
        String url = "http://" + uploadInfo.getStateIp + "/" + uploadInfo.filename + "?fileinformationv2";
        LogFacade.info(TAG,"lena-getBSFileState0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        final StringRequest stateRequest = new StringRequest(HttpRequestManager.getInstance().getCache(), url, null, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                String errstr = "lena-getBSFileState0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                LogFacade.info(TAG,errstr);
                if (uploadState == STATE_GET_FILE_STATE) {
                    if (error.responseData != null && error.responseData.statusCode == 407) {
                        onTokenExpired();
                    } else {
                        final int statusCode = error.responseData != null ? error.responseData.statusCode:ERROR_UNKNOWN;
                        // Retries clear getStateIp, so the download host is resolved again before
                        // the state is queried.
                        uploadController.errorHandleStrategy(STATE_GET_FILE_STATE, statusCode, errstr,false,"getBSFileState",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadInfo.getStateIp = null;
                                        queryFileState();
                                    }
                                });
                    }
                }
            }
        });
        stateRequest.setSuccessListener(new SuccessListener<String>() {
            @Override
            public void onResponse(String response) {
                if (uploadState == STATE_GET_FILE_STATE) {
                    LogFacade.info(TAG,"lena-getBSFileState0 get response=" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        int fileState = json.getInt("filestatus");
                        if (fileState == 0 || fileState == -1) {
                            onFileStateResult(fileState);
                        } else {
                            String errstr = "lena-getBSFileState0 unknown filestatus:" + fileState;
                            LogFacade.info(TAG,errstr);
                            // Set here, then overwritten with ERROR_UPLOAD_FAILED by onError.
                            uploadState = ERROR_UNKNOWN_FILE_STATUS;
                            onError(STATE_GET_FILE_STATE, ERROR_UNKNOWN_FILE_STATUS, errstr, false);
                        }
                    }catch (JSONException e) {
                        String remark = "lena-getBSFileState0 parse json error:" + e;
                        if (stateRequest.getResponse() != null && stateRequest.getResponse().rawResponse != null) {
                            remark += ",httpresponse" + stateRequest.getResponse().rawResponse;
                        }
                        LogFacade.info(TAG,remark);
                        uploadController.errorHandleStrategy(STATE_GET_FILE_STATE, ERROR_PARSE, remark,false,"getBSFileState",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadInfo.getStateIp = null;
                                        queryFileState();
                                    }
                                });
                    }
                }
            }
        });
        stateRequest.getHeaders().put("HOST", uploadInfo.getStateHost);
        stateRequest.getHeaders().put("Authorization", uploadInfo.token);
        HttpRequestManager.getInstance().addRequest(stateRequest);
    }

    /**
     * Reads the field, which is ERROR_QUIT after quitChunkUpload even though
     * uploadInfo.uploadState still shows the earlier step.
     */
    public int getUploadState() {
        return uploadState;
    }

    /**
     * The listener is shared with the controller, so bindController must run first; finishUpload
     * reports only once a listener is set here.
     */
    public void setStateListener(UploadStateListener listener) {
        stateListener = listener;
        uploadController.setStateListener(stateListener);
    }

    /**
     * Receives the final success response on the Handler's thread.
     */
    public static interface UploadStateListener extends UploadCallback {
        void onUploadStateResult(UploadResponse result);
    }

    /**
     * Null until setStateListener is called; until then finishUpload reports nothing.
     */
    private UploadStateListener stateListener;

    /**
     * 获取上传token时使用的appid
     */
    public static final String APP_ID = "APP_ID_PLACEHOLDER";

    /**
     * 用户反馈上传的bucket
     */
    public static final String UPLOAD_BUCKET = "logupload";

    /**
     * Step codes stored in uploadState and uploadInfo.uploadState; the network callbacks compare
     * against them before acting.
     */
    public static final int STATE_GET_TOKEN = 1;

    public static final int STATE_GET_FILE_STATE = 2;

    public static final int STATE_FILE_STATE_RESULT = 3;

    public static final int STATE_DOWNLOAD_FILE = 4;

    public static final int STATE_DOWNLOAD_CHECK = 5;

    public static final int STATE_GET_UPLOAD_ID = 6;

    public static final int STATE_UPLOAD_ID_RECEIVED = 7;

    public static final int STATE_TOKEN_EXPIRED = 8;

    public static final int STATE_FINISHED = 9;

    public static final int STATE_UPLOAD_CHUNK = 10;

    public static final int STATE_COMMIT_FILE = 11;

    public static final int STATE_GET_PART_NUMBER = 12;

    public static final int STATE_LAST_PROGRESS = 13;

    public static final int STATE_FEEDBACK = 14;

    /**
     * Negative codes mark failures; they are passed to onError or errorHandleStrategy as codes,
     * and some are set as the final state.
     */
    public static final int ERROR_PARSE = -2;

    public static final int ERROR_UNKNOWN = -3;

    public static final int ERROR_UNKNOWN_FILE_STATUS = -4;

    public static final int ERROR_CHUNK_PATH_INVALID = -5;

    public static final int ERROR_UPLOAD_FAILED = -6;

    public static final int ERROR_SHA1_MISMATCH = -7;

    public static final int ERROR_CHUNK_ENDINDEX = -12;

    public static final int ERROR_PART_OUT_OF_RANGE = -13;

    public static final int ERROR_RESPONSE = -14;

    public static final int ERROR_FEEDBACK_OVERSIZE = -15;

    public static final int ERROR_QUIT = -16;

    /**
     * Operation names equal to the literal strings passed to errorHandleStrategy in the calls
     * above.
     */
    public static final String OP_GET_UPLOAD_TOKEN = "getUploadToKen";

    public static final String OP_GET_BS_FILE_STATE = "getBSFileState";

    public static final String OP_GET_UPLOAD_ID = "getUploadid";

    public static final String OP_GET_PART_NUMBER = "getBS2UploadPartNumber";

    public static final String OP_START_CHUNK_UPLOAD = "startChunkUpload";

    public static final String OP_COMMIT_BS2_FILE = "commitBS2File";

    public static final String OP_UPLOAD_FEEDBACK = "uploadFeedBack";

    /**
     * 分片上传的块大小
     */
    public static final long CHUNK_SIZE = 256*1024;

    /**
     * 最大超过10M的文件不传
     */
    public static final int MAX_FEEDBACK_FILE_SIZE = 10*1024*1024;

    /**
     * Log tag used for all of this class's messages.
     */
    private static final String TAG = Bs2UploadTask.class.getSimpleName();
}
