package com.garvato.core.logupload;

/**
 * Result of one BS2 upload, handed from Bs2UploadTask to the transport and the listeners.
 * A finished upload carries the result url and message; a failed one the fail state and
 * whether it may be retried.
 */
public class UploadResponse {
    public int failState;
    public int uploadState;
    public boolean isSuccess;
    public boolean isRetry;
    public String resultUrl;
    public String msg;
    public String sessionId;
    public UploadRequestInfo requestInfo;
    public UploadBS2Info uploadInfo;

    public UploadResponse(int uploadState, boolean isSuccess, String resultUrl, String msg, String sessionId) {
        this.uploadState = uploadState;
        this.isSuccess = isSuccess;
        this.resultUrl = resultUrl;
        this.msg = msg;
        this.sessionId = sessionId;
    }

    public UploadResponse(int failState, int uploadState, String msg, boolean isRetry) {
        this.failState = failState;
        this.uploadState = uploadState;
        this.msg = msg;
        this.isRetry = isRetry;
    }

    @Override
    public String toString() {
        return "UploadResponse{failState=" + failState + ", uploadState=" + uploadState
                + ", isSuccess=" + isSuccess + ", isRetry=" + isRetry + ", resultUrl='" + resultUrl
                + "', msg='" + msg + "', sessionId='" + sessionId + "'}";
    }
}
