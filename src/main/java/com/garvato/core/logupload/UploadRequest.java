package com.garvato.core.logupload;

import android.os.Handler;

/**
 * One log or feedback upload that LogUploadCoreImpl queues: it fills the task's upload info from
 * the request info (file, session, feedback text, and what a resumed upload already had: upload
 * id, zone, hosts), starts the task (token, file state, chunks, commit; or the feedback post) and
 * hands the final UploadResponse to the response listener on the delivery handler.
 */
public class UploadRequest extends BaseUploadRequest {

    /** The task of this upload (its request info and upload info). */
    public final Bs2UploadTask requestBase;

    private UploadRequestInfo requestInfo;
    private UploadResponseListener responseListener;

    public UploadRequest(Handler deliveryHandler) {
        super(deliveryHandler);
        requestBase = uploadTask;
    }

    public void setRequestInfo(UploadRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        requestBase.requestInfo = requestInfo;
    }

    public void setResponseListener(UploadResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public Bs2UploadTask.UploadStateListener getUploadBS2RequestListener() {
        // Called from the base constructor: the listener reads responseListener only when a
        // result arrives.
        return new Bs2UploadTask.UploadStateListener() {
            @Override
            public void onUploadStateResult(UploadResponse result) {
                UploadResponseListener listener = responseListener;
                if (listener != null) {
                    listener.uploadResponseResult(result);
                }
            }
        };
    }

    @Override
    public void startUpload() {
        UploadRequestInfo info = requestInfo;
        if (info == null) {
            return;
        }
        UploadBS2Info uploadInfo = transport.getUploadInfo();
        uploadInfo.uploadFilePath = info.mUpload_Path;
        uploadInfo.filename = info.mUpload_Name;
        uploadInfo.uploadSessionid = info.mUpload_Sessionid;
        uploadInfo.uploadStartTime = info.mUpload_StartTime;
        uploadInfo.uploadEndTime = info.mUpload_EndTime;
        uploadInfo.isFeedBack = info.mIsFeedBack;
        uploadInfo.feedbackMsg = info.mFeedbackMsg;
        uploadInfo.contactInfo = info.mContactInfo;
        uploadInfo.imagePath = info.mImagePath;
        uploadInfo.appId = info.mAppId;
        uploadInfo.bucketname = Bs2UploadTask.UPLOAD_BUCKET;
        uploadInfo.contentType = "application/octet-stream";
        uploadInfo.uploadid = info.mUpload_Id;
        uploadInfo.zone = info.mUpload_Zone;
        uploadInfo.host = info.mUpload_Host;
        uploadInfo.uploadChunkIp = info.mUpload_ChunkIp;
        uploadInfo.uploadCost = info.uploadCost;
        uploadInfo.uploadTimes = info.uploadTimes;
        uploadInfo.compressTime = info.compressTime;
        uploadInfo.uploadCurrentTime = info.uploadCurrentTime;
        requestBase.uploadInfo = uploadInfo;
        requestBase.initUploadInfo(info.mUpload_Path, info.mUpload_Name, null, null, null, null, info);
    }

    @Override
    public void quitUpload() {
        requestBase.quitChunkUpload();
    }
}
