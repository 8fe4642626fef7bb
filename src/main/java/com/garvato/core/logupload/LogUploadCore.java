/*
 * Declares the core-level operations for log collection: reporting functional alert events and
 * issuing the collection status, upload and acknowledgement requests. It also covers starting,
 * cancelling and resuming an upload described by an UploadRequestInfo, and supplying extra request
 * data as a JSON object.
 */
package com.garvato.core.logupload;

import com.garvato.core.alertmonitor.AlertEvent;
import com.garvato.core.CoreApi;

import org.json.JSONObject;

public interface LogUploadCore extends CoreApi {

    void addFuncAlertEvent(AlertEvent.AlertEventErrorType errorType, int errorCode, String errorMsg);

    void doPMobLogCollectStatusReq();

    void doPMobLogCollectUploadReq(String uploadId, String appId, String fileStartTime);

    void doPMobLogCollectNotifyAckReq(String fileId);

    void startUpload(UploadRequestInfo uploadRequestInfo);

    void cancelUpload();

    void resumeUpload();

    void requestLogSwitchFlag();

    JSONObject getRequestOtherInfo();

}
