/*
 * Runs the collection and upload of log files when the server asks for them. Replies from the
 * log-collect service arrive as Ent protocol messages and are re-sent to clients as events; this
 * class also handles those events, and start/end/sessionid entries from a notify or status result
 * become calls to startUpload. startUpload puts an UploadRequest into a priority queue, and each
 * upload response starts the head of the queue again. unfinishedUploadInfos is shared state:
 * cancelUpload adds entries to it and writes it to local storage, and loadUploadInfos reads it
 * back and restarts each entry.
 */
package com.garvato.core.logupload;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestErrorListener;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileRequestSuccessListener;
import com.yy.mobile.file.data.BytesDataPutRequest;
import com.yy.mobile.file.data.DataFileGetRequest;
import com.yy.mobile.file.data.DataPutResult;
import com.yy.mobile.file.data.SimpleDataRequestParams;
import com.yy.mobile.file.data.DataRequestParams;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.DispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.ValidUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.EntService;
import com.garvato.core.UrlConfig;
import com.garvato.core.alertmonitor.AlertEvent;
import com.garvato.core.alertmonitor.FuncAlertEvent;
import com.garvato.core.alertmonitor.ProtocolAlertEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.EntTimeoutError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see LogUploadCore
 */
public class LogUploadCoreImpl extends AbstractBaseCore implements LogUploadCore {
    public static final int MAX_CONCURRENT_UPLOADS = 3;
    public static final boolean ENABLE_UPLOAD_LOG = true;
    private static final String NEW_LOG_PREFIX = "newlog";
    private static final String LOG_STATUS_ON = "1";
    private static final String TAG = LogUploadCoreImpl.class.getSimpleName();
    /**
     * Public and static, so it is shared by every instance and readable from outside. Only
     * onConnectivityChange sets it to true, when the state changes to anything other than
     * NetworkUnavailable.
     */
    public static boolean networkStateChanged = false;
    /**
     * Holds the JSON object from the last successful requestLogSwitchFlag parse. It stays null
     * until one succeeds, and a failed parse leaves the earlier value in place.
     */
    protected JSONObject requestOtherInfo;
    /**
     * The last uid seen by onLoginSucceed, starting at 0. It lets a repeated login event with the
     * same uid skip reloading and re-querying.
     */
    private long userId;
    /**
     * Source of request sequence numbers. incrementAndGet makes the first value 1, and it stays
     * unique across threads.
     */
    protected AtomicInteger sequenceCounter = new AtomicInteger();
    /**
     * Uploads that were cancelled while persisted, or that were loaded from storage. contains and
     * remove on this list depend on UploadBS2Info equality, and that equality is what stops the
     * same start/end pair from being uploaded twice.
     */
    protected List<UploadBS2Info> unfinishedUploadInfos = new ArrayList<>();
    /**
     * 32 is only the initial capacity, because PriorityBlockingQueue is unbounded and grows as
     * needed. Order comes from how UploadRequest compares, and startUpload sets priority and
     * sequence before offering each request.
     */
    protected final PriorityBlockingQueue<IUploadBS2Request> uploadRequestQueue =
            new PriorityBlockingQueue<>(32);
    /**
     * Save and load both use this one storage location, a "garvato"/"fd" directory path with the
     * data name "LocalLogUploadInfo", so whatever cancelUpload writes is what resumeUpload and a
     * new login read.
     */
    protected DataRequestParams localUploadInfoParams = new SimpleDataRequestParams(
            new StringBuilder().append("garvato").append(File.separator).append("fd").toString(),
            "LocalLogUploadInfo");

    /**
     * Handler on the main looper. Every UploadRequest is given it, and worker-thread code uses it
     * to post toasts, since Toast needs a looper thread.
     */
    protected Handler uiHandler;

    public LogUploadCoreImpl() {
        CoreManager3.register(this);
        LogUploadProtocol.init();
        uiHandler = new DispatchHandler(Looper.getMainLooper());
    }

    @CoreEvent(value = IEntClient.class)
    public void onReceive(EntProtocol proto) {
        // Ent delivers replies for every service, so anything outside the log-collect service id
        // is ignored.
        if (!proto.getMax().equals(LogUploadProtocol.LogCollectService.SERVICE_ID)) {
            return;
        }
        Uint32 methodId = proto.getMin();
        // A collect notify has no result code, so it only goes to clients. The three response
        // types below first pass their result to the abnormal-result alert check.
        if (methodId.equals(LogUploadProtocol.LogCollectNotify.METHOD_ID)) {
            LogUploadProtocol.LogCollectNotify rsp = (LogUploadProtocol.LogCollectNotify) proto;
            Logger.debug(TAG, "jdoe-onReceive:PMobLogCollectNotify: rsp = " + rsp.toString());
            notifyClients(ILogUploadClient.class, "onLogCollectNotify", rsp.extendInfo);
        } else if (methodId.equals(LogUploadProtocol.LogCollectStatusRsp.METHOD_ID)) {
            LogUploadProtocol.LogCollectStatusRsp response = (LogUploadProtocol.LogCollectStatusRsp) proto;
            Logger.debug(TAG, "jdoe-onReceive:PMobLogCollectStatusRsp: rsp = " + response.toString());
            addProtocolAbnormalAlertEventIfAbnormal(response.getMax().intValue(),
                    response.getMin().intValue(), response.result.intValue(), null);
            notifyClients(ILogUploadClient.class, "onLogCollectStatusResult",
                    response.result.intValue(),
                    response.content, response.extendInfo);
        } else if (methodId.equals(LogUploadProtocol.LogCollectUploadRsp.METHOD_ID)) {
            LogUploadProtocol.LogCollectUploadRsp rsp = (LogUploadProtocol.LogCollectUploadRsp) proto;
            Logger.debug(TAG, "jdoe-onReceive:PMobLogCollectUploadRsp: rsp = " + rsp.toString());
            addProtocolAbnormalAlertEventIfAbnormal(rsp.getMax().intValue(),
                    rsp.getMin().intValue(), rsp.result.intValue(), null);
            notifyClients(ILogUploadClient.class, "onLogCollectUploadResult",
                    rsp.result.intValue(),
                    rsp.extendInfo);
        } else if (methodId.equals(LogUploadProtocol.LogCollectNotifyAckRsp.METHOD_ID)) {
            LogUploadProtocol.LogCollectNotifyAckRsp rsp = (LogUploadProtocol.LogCollectNotifyAckRsp) proto;
            Logger.debug(TAG, "jdoe-onReceive:PMobLogCollectNotifyAckRsp: rsp = " + rsp.toString());
            addProtocolAbnormalAlertEventIfAbnormal(rsp.getMax().intValue(),
                    rsp.getMin().intValue(), rsp.result.intValue(), null);
            notifyClients(ILogUploadClient.class, "onLogCollectNotifyAckResult",
                    rsp.result.intValue(),
                    rsp.extendInfo);
        }

    }


    @CoreEvent(value = IEntClient.class)
    public void onError(EntProtocol proto, EntError err) {
        // Only failures of the three requests this class sends are handled.
        // addProtocolEntTimeoutAlertEvent then ignores every error that is not a timeout.
        if (!proto.getMax().equals(LogUploadProtocol.LogCollectService.SERVICE_ID)) {
            return;
        }
        Uint32 methodId = proto.getMin();
        if (methodId.equals(LogUploadProtocol.LogCollectStatusReq.METHOD_ID)) {
            addProtocolEntTimeoutAlertEvent(proto.getMax().intValue(),
                    proto.getMin().intValue(), err, null);
        } else if (methodId.equals(LogUploadProtocol.LogCollectUploadReq.METHOD_ID)) {
            addProtocolEntTimeoutAlertEvent(proto.getMax().intValue(),
                    proto.getMin().intValue(), err, null);
        } else if (methodId.equals(LogUploadProtocol.LogCollectNotifyAckReq.METHOD_ID)) {
            addProtocolEntTimeoutAlertEvent(proto.getMax().intValue(),
                    proto.getMin().intValue(), err, null);
        }
    }

    @Override
    public void doPMobLogCollectStatusReq() {
        LogUploadProtocol.LogCollectStatusReq req = new LogUploadProtocol.LogCollectStatusReq();
        // Asks the server which log collections are pending. The reply comes back through
        // onReceive as LogCollectStatusRsp and then onLogCollectStatusResult. The other two
        // requests use the same retry policy.
        CoreManager2.getCore(EntService.class).sendRequest(req,new EntRetryPolicy(5000, 2, 0.5f));
    }

    /**
     * @see LogUploadCore#doPMobLogCollectUploadReq
     */
    @Override
    public void doPMobLogCollectUploadReq(String sessionid, String url, String status) {
        // Empty arguments are left out of the request. For example, with status "" and sessionid
        // "abc", params gets only "sessionid" and the url field keeps its default.
        Logger.debug(TAG, "jdoe-doPMobLogCollectUploadReq sessionid = "
                + sessionid + " url = " + url + " status = " + status);
        LogUploadProtocol.LogCollectUploadReq req = new LogUploadProtocol.LogCollectUploadReq();
        if (!ValidUtils.isEmpty(url)) {
            req.url = url;
        }

        if (!ValidUtils.isEmpty(sessionid)) {
            req.params.put("sessionid", sessionid);
        }
        if (!ValidUtils.isEmpty(status)) {
            req.params.put("status", status);
        }
        Logger.debug(TAG, "jdoe-doPMobLogCollectUploadReq req = " + req);
        CoreManager2.getCore(EntService.class).sendRequest(req, new EntRetryPolicy(5000, 2, 0.5f));
    }

    @Override
    public void doPMobLogCollectNotifyAckReq(String sessionid) {
        LogUploadProtocol.LogCollectNotifyAckReq req = new LogUploadProtocol.LogCollectNotifyAckReq();
        // The ack carries the session id from a collect notify. onLogCollectNotify calls this
        // before it checks the rest of the notify.
        req.sessionId = sessionid;
        CoreManager2.getCore(EntService.class).sendRequest(req,new EntRetryPolicy(5000, 2, 0.5f));
    }

    @Override
    public void addFuncAlertEvent(AlertEvent.AlertEventErrorType type, int code, String desc) {
        // Builds a function alert for the upload-log function. The numeric code goes in as the
        // "code" extra and desc is prefixed to make the description.
        Logger.info(TAG, "jdoe-addFuncAlertEvent code=" + code + ", desc=" + desc);
        String toastErrorMessage = "Upload video error message:" + desc;
        FuncAlertEvent event = new FuncAlertEvent(FuncAlertEvent.UgcFunction.UPLOAD_LOG, type);
        event.addExtra("code", String.valueOf(code));
        event.setDescription(toastErrorMessage);
    }

    @Override
    public void requestLogSwitchFlag() {
        // A GET to the switch-info URL with the common default parameters. The listeners run when
        // the HTTP manager delivers the response.
        HttpRequestManager.getInstance().getString(UrlConfig.otherSwitchInfoUrl, CommonParamUtil.getDefaultParams(),
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSwitchFlagResponse((String) response);
                    }

                    private void handleSwitchFlagResponse(String response) {
                        Logger.info(TAG, "jdoe-requestLogSwitchFlag get response=" + response);
                        try {
                            // A body that is not a JSON object throws JSONException. That path
                            // only logs, so clients are not notified and requestOtherInfo keeps
                            // its previous value.
                            JSONObject jsonObject = new JSONObject(response);
                            requestOtherInfo = jsonObject;
                            notifyClients(ILogUploadClient.class, "onRequestOtherInfoNotify", requestOtherInfo);
                        } catch (JSONException e) {
                            String errorMsg = "jdoe-requestLogSwitchFlag parse json error:" + e;
                            Logger.info(TAG, errorMsg);
                        }
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        String errorMsg = "jdoe-requestLogSwitchFlag error:" + error
                                + ",responseData=" + error.responseData;
                        Logger.info(TAG, errorMsg);
                    }
                });
    }

    @Override
    public JSONObject getRequestOtherInfo() {
        return requestOtherInfo;
    }

    @Override
    public void startUpload(UploadRequestInfo requestInfo) {
        // A null request info returns at once, so no request or sequence number is created.
        if (ValidUtils.isNull(requestInfo)) {
            Logger.info(TAG, "jdoe-startUpload requestInfo is null");
            return;
        }
        Logger.info(TAG, "jdoe-startUpload requestInfo = " + requestInfo
                + " mCurrentUploadRequestQueue.size()= " + uploadRequestQueue.size());
        UploadRequest request = new UploadRequest(uiHandler);
        // Feedback uploads get HIGH priority so they are placed ahead of ordinary collection
        // uploads in the queue.
        if (requestInfo.mIsFeedBack) {
            request.setPriority(IUploadBS2Request.Priority.HIGH);
        }
        request.setSequence(nextSequence());
        request.setRequestInfo(requestInfo);
        request.setResponseListener(uploadResponseListener);
        // The empty check runs before offer. That way a request is started at once only when
        // nothing else is queued; otherwise it waits for processUploadQueue to reach it after an
        // earlier upload responds.
        if (uploadRequestQueue.isEmpty()) {
            request.startUpload();
        }
        // contains uses UploadRequest equality, so an equal request already in the queue is not
        // added again.
        if (!uploadRequestQueue.contains(request)) {
            uploadRequestQueue.offer(request);
        }
        Logger.info(TAG, "jdoe-startUpload mCurrentUploadRequestQueue.size()= " + uploadRequestQueue.size());
    }

    /**
     * Also public, so other code can take numbers from the same counter.
     */
    public int nextSequence() {
        return sequenceCounter.incrementAndGet();
    }

    @Override
    public void cancelUpload() {
        Logger.info(TAG, "jdoe-cancelUpload mCurrentUploadRequestQueue size = "
                + uploadRequestQueue.size());
        // Each queued request is told to quit. A request is kept for later resumption only if its
        // request info was marked persisted and it is not a feedback upload.
        if (!uploadRequestQueue.isEmpty()) {
            for (IUploadBS2Request request : uploadRequestQueue) {
                if (request == null) {
                    continue;
                }
                request.quitUpload();
                Logger.debug(TAG, "jdoe-cancelUpload() requestInfo = " + ((UploadRequest) request).requestBase.uploadInfo);
                UploadBS2Info requestInfo = ((UploadRequest) request).requestBase.uploadInfo;
                if (requestInfo != null && ((UploadRequest) request).requestBase != null
                        && ((UploadRequest) request).requestBase.requestInfo != null
                        && ((UploadRequest) request).requestBase.requestInfo.mIsPersisted
                        && !requestInfo.isFeedBack) {
                    // Guards against a second copy of the same info when cancel runs more than
                    // once.
                    if (!unfinishedUploadInfos.contains(requestInfo)) {
                        unfinishedUploadInfos.add(requestInfo);
                    }
                }
            }
        }
        // Runs even when the queue is empty, so the current list (possibly empty) is always
        // written out.
        saveUploadInfos();
    }

    @Override
    public void resumeUpload() {
        // Loading both merges stored entries into the list and restarts every entry in it.
        loadUploadInfos();
    }

    UploadResponseListener uploadResponseListener = new UploadResponseListener() {
        @Override
        public void uploadResponseResult(UploadResponse response) {
            // The completed upload's info leaves the unfinished list, so a later cancel or load
            // will not restart it. The next queued request is then handled.
            if (!ValidUtils.isNullOrEmpty(unfinishedUploadInfos)) {
                unfinishedUploadInfos.remove(response.uploadInfo);
            }
            handleUploadResponse(response);
        }
    };


    @CoreEvent(value = IConnectivityClient.class)
    public void onConnectivityChange(
            IConnectivityCore.ConnectivityState previousState,
            IConnectivityCore.ConnectivityState currentState) {
        Logger.debug(TAG, "jdoe-LogUploadCoreImpl onConnectivityChange previousState="
                + previousState + ",currentState=" + currentState);
        // For example, NetworkUnavailable to any other state sets the flag. A change into
        // NetworkUnavailable, or a repeat of the same state, leaves it unchanged.
        if (previousState != currentState && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            networkStateChanged = true;
        }
    }

    @CoreEvent(value = IEntClient.class)
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    @CoreEvent(value = IAuthClient.class)
    public void onLoginSucceed(final long uId) {
        // Works only when the uid changes. It reloads saved uploads for resumption, then asks the
        // server for any pending collections.
        if (uId != userId) {
            userId = uId;
            Logger.info(TAG, "jdoe-onLoginSucceed, LogUploadCoreImpl userId = "
                    + uId);
            loadUploadInfos();
            doPMobLogCollectStatusReq();
        }
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLogout() {

    }


    public void addProtocolEntTimeoutAlertEvent(int maxType, int minType,
                                                EntError error,
                                                String desc) {
        // Only EntTimeoutError builds a PROTOCOL_NOT_ACK event. Every other EntError is ignored.
        if (error instanceof EntTimeoutError) {
            Logger.info(TAG, "jdoe-LogUploadCoreImpl addProtocolEntTimeoutAlertEvent "
                    + "maxType=" + maxType + ", minType=" + minType
                    + ",error=" + error + ",desc=" + desc);
            ProtocolAlertEvent event = new ProtocolAlertEvent(maxType,
                    minType, AlertEvent.AlertEventErrorType.PROTOCOL_NOT_ACK);
            event.setDescription(desc);
        }
    }


    public void addProtocolAbnormalAlertEventIfAbnormal(int maxType, int minType,
                                                        int result,
                                                        String desc) {
        // A result of 0 means success and builds nothing. For result 3 with desc null, the
        // description becomes "result:3,null" because of string concatenation.
        if (result != 0) {
            Logger.info(TAG, "jdoe-LogUploadCoreImpl addProtocolAbnormalAlertEventIfAbnormal "
                    + "maxType=" + maxType + ", minType=" + minType
                    + ",result=" + result + ",desc=" + desc);
            ProtocolAlertEvent event = new ProtocolAlertEvent(maxType,
                    minType,
                    AlertEvent.AlertEventErrorType.PROTOCOL_RESULT_ABNORMAL);
            event.setDescription("result:" + String.valueOf(result) + "," + desc);
        }
    }

    @CoreEvent(value = ILogUploadClient.class)
    public void onLogCollectNotify(Map<String, String> extendInfo) {
        Logger.debug(TAG, "jdoe-onLogCollectNotify extendInfo = " + extendInfo);
        String sessionid = "";
        String formatID = null;
        String formatTimeOutPut = null;
        // The ack is sent whenever a non-empty sessionid is present, even if start or end is
        // missing and the method returns next.
        if (extendInfo.containsKey("sessionid") && !ValidUtils.isEmpty(extendInfo.get("sessionid"))) {
            sessionid = extendInfo.get("sessionid");
            doPMobLogCollectNotifyAckReq(sessionid);
        }
        // Both "start" and "end" keys must be present. Their values may still be null, and they
        // are passed through unchanged.
        if (!extendInfo.isEmpty() && extendInfo.containsKey("start") && extendInfo.containsKey("end")) {

            formatID = extendInfo.get("start");
            formatTimeOutPut = extendInfo.get("end");
        } else {
            Logger.error(TAG, "jdoe-onLogCollectNotify extendInfo format wrong");
            return;
        }

        // A notify without a sessionid never starts an upload, though start and end were valid.
        if (!ValidUtils.isEmpty(sessionid)) {
            Map<String, String> extInfo = new HashMap<String, String>();
            extInfo.put("start", formatID);
            extInfo.put("end", formatTimeOutPut);
            extInfo.put("sessionid", sessionid);
            // This info is built only as an equality key. If the same start/end pair is already
            // unfinished, the notify is dropped, because that upload will be resumed from the
            // saved list.
            UploadBS2Info requestInfo = new UploadBS2Info(formatID, formatTimeOutPut);
            if (!unfinishedUploadInfos.contains(requestInfo)) {
                startUpload(new UploadRequestInfo(formatID, formatTimeOutPut, sessionid));
            }

        } else {
            Logger.error(TAG, "jdoe-onLogCollectNotify formatTimeOutPut wrong");
        }

    }

    @CoreEvent(value = ILogUploadClient.class)
    void onLogCollectNotifyAckResult(int result, Map<String, String> extendInfo) {
        Logger.debug(TAG, "jdoe-onLogCollectNotifyAckResult result = " + result
                + " extendInfo = " + extendInfo);
    }

    @CoreEvent(value = ILogUploadClient.class)
    public void onLogCollectUploadResult(int result, Map<String, String> extendInfo) {
        Logger.debug(TAG, "jdoe-onLogCollectUploadResult result = " + result);


    }

    @CoreEvent(value = ILogUploadClient.class)
    public void onLogCollectStatusResult(int result, List<Map<String, String>> content,
                                         Map<String, String> extendInfo) {
        Logger.debug(TAG, "jdoe-onLogCollectStatusResult result = " + result
                + " content = " + content + " extendInfo = " + extendInfo);
        // A non-zero result was already reported as an alert in onReceive, so here it starts
        // nothing.
        if (result == 0) {
            if (!ValidUtils.isNullOrEmpty(content)) {
                Iterator iterator = content.iterator();
                while (iterator.hasNext()) {
                    Map<String, String> map = (Map<String, String>) iterator.next();
                    // Each non-empty entry starts an upload. Unlike the notify path, sessionid is
                    // not checked here and may be null when the map lacks it.
                    if (!map.isEmpty()) {
                        String formatID = map.get("start");
                        String formatTimeOutPut = map.get("end");
                        String sessionid = map.get("sessionid");
                        UploadBS2Info requestInfo = new UploadBS2Info(formatID, formatTimeOutPut);
                        if (!unfinishedUploadInfos.contains(requestInfo)) {
                            startUpload(new UploadRequestInfo(formatID, formatTimeOutPut, sessionid));
                        }
                    }
                }
            }
        }


    }

    public void saveUploadInfos() {
        try {
            // The whole unfinished list is turned into JSON bytes with the platform default
            // charset. The put runs on the file request queue, and its outcome only reaches the
            // listeners, which log it.
            FileRequest<DataPutResult> request = new BytesDataPutRequest(getContext(),
                    localUploadInfoParams, JsonHelper2.toJson(unfinishedUploadInfos).getBytes());
            request.setSuccessListener(new FileRequestSuccessListener<DataPutResult>() {
                @Override
                public void onSuccess(DataPutResult result) {
                    onSaveSuccess(result);
                }

                private void onSaveSuccess(DataPutResult result) {
                    Logger.info(TAG, "jdoe-saveCurrentLogUploadInfo File data put %s",
                            result);
                }
            });
            request.setErrorListener(new FileRequestErrorListener() {
                @Override
                public void onError(FileRequestException error) {
                    Logger.error(TAG, "jdoe-saveCurrentLogUploadInfo File data put error."
                            + error);
                }
            });
            FileRequestManager.getInstance().addRequest(request);
        } catch (Throwable e) {
            Logger.error(TAG, "jdoe-saveCurrentLogUploadInfo File not found exception occurs, e = " + e);
        }
    }

    public void loadUploadInfos() {
        try {
            // An asynchronous read of the same location saveUploadInfos writes. Nothing is
            // restarted until onSuccess runs.
            FileRequest request = new DataFileGetRequest(getContext(),
                    localUploadInfoParams);
            request.setSuccessListener(new FileRequestSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] result) {
                    onGetSuccess(result);
                }

                private void onGetSuccess(byte[] result) {
                    // Decodes with the platform default charset, the same one save used in
                    // getBytes, so the JSON round-trips.
                    String data = new String(result);
                    Logger.verbose(TAG,
                            "jdoe-getUploadRequestListInfo File data get %s", data);

                    try {
                        // A parse failure is caught below, and the restart loop after it still
                        // runs for entries already in unfinishedUploadInfos.
                        List<UploadBS2Info> dataInfos = JsonHelper2.fromJsonList(data, UploadBS2Info.class);
                        if (!ValidUtils.isNullOrEmpty(dataInfos)) {
                            for (Iterator iterator = dataInfos.iterator(); iterator.hasNext(); ) {
                                UploadBS2Info info = (UploadBS2Info) iterator.next();
                                if (!unfinishedUploadInfos.contains(info)) {
                                    Logger.debug(TAG, "jdoe-getUploadRequestListInfo requestInfo = "
                                            + info);
                                    unfinishedUploadInfos.add(info);
                                } else {
                                    // Removes the duplicate only from the freshly parsed list. The
                                    // copy already in unfinishedUploadInfos stays and is restarted
                                    // below.
                                    iterator.remove();
                                }
                            }
                        }

                    } catch (Throwable e) {
                        Logger.error(TAG, "jdoe-getUploadLogPathInfo FileGetRequest JsonParser.parseJsonList Exception ");
                    }
                    // Every entry is restarted, not just the newly loaded ones. startUpload's
                    // contains check on the queue is what stops an equal request already queued
                    // from being added twice.
                    if (!ValidUtils.isNullOrEmpty(unfinishedUploadInfos)) {
                        Iterator iterator = unfinishedUploadInfos.iterator();
                        while (iterator.hasNext()) {
                            UploadBS2Info info = (UploadBS2Info) iterator.next();
                            if (info == null) {
                                continue;
                            }
                            // Rebuilds the full request from the saved fields (upload id, host,
                            // zone, chunk ip, timings, sizes and feedback data), so the resumed
                            // request carries its earlier progress values.
                            startUpload(new UploadRequestInfo(
                                    info.uploadFilePath,
                                    info.uploadid,
                                    info.host,
                                    info.zone,
                                    info.uploadChunkIp,
                                    info.uploadSessionid,
                                    info.uploadStartTime,
                                    info.uploadEndTime,
                                    info.isFeedBack,
                                    info.feedbackMsg,
                                    info.contactInfo,
                                    info.appId,
                                    info.uploadCost,
                                    info.uploadTimes,
                                    info.compressTime,
                                    info.uploadSumSize,
                                    info.uploadCurrentTime));
                        }
                    }
                }
            });
            request.setErrorListener(new FileRequestErrorListener() {
                @Override
                public void onError(FileRequestException error) {
                    Logger.info(TAG, "jdoe-getUploadLogPathInfo File data get error." + error);
                }
            });
            FileRequestManager.getInstance().addRequest(request);
        } catch (Throwable e) {
            Logger.debug(TAG, "jdoe-getUploadLogPathInfo FileGetRequest-Exception");
        }
    }

    private void handleUploadResponse(UploadResponse response) {
        Logger.info(TAG, "jdoe-uploadResponseHandle mCurrentUploadRequestQueue.size() = "
                + uploadRequestQueue.size());
        // The response itself is only logged. Its only effect here is to move the queue forward.
        processUploadQueue();
    }

    private void processUploadQueue() {
        Logger.info(TAG, "jdoe-uploadResponseQueue mCurrentUploadRequestQueue.size() = "
                + uploadRequestQueue.size());
        // An empty queue means nothing is waiting, so nothing is started.
        boolean isUploadIdle = uploadRequestQueue.isEmpty();
        try {
            if (!isUploadIdle) {
                IUploadBS2Request request = uploadRequestQueue.peek();
                if (request != null) {
                    UploadBS2Info fileInfo = ((UploadRequest) request).requestBase.uploadInfo;
                    // upload states 9 and -6: drop the head request and go on with the next one
                    if (!ValidUtils.isNull(fileInfo)
                            && (9 == fileInfo.uploadState || -6 == fileInfo.uploadState)) {
                        // The queue was just peeked as non-empty, so take returns at once. The
                        // recursion ends when the queue is empty or its head has any other state.
                        uploadRequestQueue.take();
                        processUploadQueue();
                    } else {
                        // The head is only started here, not removed. Removal happens only for the
                        // two states handled above.
                        request.startUpload();
                    }
                }

                Logger.info(TAG, "jdoe-uploadResponseHandle mCurrentUploadRequestQueue.size() = "
                        + uploadRequestQueue.size());
            }
        } catch (InterruptedException e) {
            Logger.error(TAG, "jdoe-uploadResponseResult InterruptedException e = " + e);
        }
    }

    @CoreEvent(value = ILogUploadClient.class)
    public void onReceiveUpLoadUrl(String url) {
        // An empty URL or the value "-1" shows the failure toast without sending any HTTP request.
        if (StringUtils.isEmpty(url) || url.equals("-1")) {
            Toast.makeText(this.getContext(), "上传文件失败", Toast.LENGTH_LONG).show();
            return;
        }
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onUploadUrlResponse((String) response);
            }

            private void onUploadUrlResponse(final String response) {

                // Parsing runs on the task executor with no delay. Results go back to the main
                // thread through uiHandler because toasts are posted there.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonElement jsonObject = jsonParser.parse(response);
                            // If the body has no "result" member, get returns null and getAsInt
                            // throws. The catch below turns that, and any malformed JSON, into the
                            // failure toast.
                            JsonElement result = jsonObject.getAsJsonObject().get("result");
                            if (result.getAsInt() == 0) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), "上传文件成功", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                showUploadUrlFailure("onReceiveUpLoadUrl onResponse failed");
                            }
                        } catch (Throwable e) {
                            showUploadUrlFailure(e.toString());
                        }
                    }

                }, 0L);
            }
        };
        ResponseErrorListener errorListener = new ResponseErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                showUploadUrlFailure(error.toString());
            }
        };
        // The uploaded file's URL goes as the "url" parameter of a GET to the perform-upload
        // address. The listeners above decide which toast appears.
        String urlRandom = UrlConfig.performUploadUrl;
        RequestParams params = new DefaultRequestParams();
        params.put("url", url);
        Logger.info(this, url);
        HttpRequestManager.getInstance().getString(urlRandom,
                params, listener, errorListener);
    }


    /**
     * Can be called from any thread because the toast is posted to the main looper. The error text
     * is only logged, and the user sees a fixed message.
     */
    private void showUploadUrlFailure(String error) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), "上传返回URL失败", Toast.LENGTH_LONG).show();
            }
        });
        Logger.error(this, "onReceiveUpLoadUrl Error = " + error);
    }

}
