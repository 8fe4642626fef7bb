package com.garvato.core.logupload;

import android.os.Handler;

/**
 * Sits between a Bs2UploadTask and its listeners: results are delivered on the given handler,
 * and a failed step is retried (its runnable runs again) a few times, then reported to the
 * task as a final error.
 */
public class UploadBS2Transport implements UploadErrorHandler {

    /** Told when a step failed for good. */
    public interface UploadErrorListener {
        void onError(int failState, int uploadState, String msg, boolean isRetry);
    }

    private final Handler deliveryHandler;
    private final UploadBS2Info uploadInfo = new UploadBS2Info();
    private UploadErrorListener errorListener;
    private Bs2UploadTask.UploadStateListener stateListener;
    private static final int MAX_RETRY = 3;
    private int retryCount;

    public UploadBS2Transport(Handler deliveryHandler) {
        this.deliveryHandler = deliveryHandler;
    }

    public void setErrorListener(UploadErrorListener listener) {
        errorListener = listener;
    }

    public void setStateListener(Bs2UploadTask.UploadStateListener listener) {
        stateListener = listener;
    }

    public UploadBS2Info getUploadInfo() {
        return uploadInfo;
    }

    @Override
    public void handleUploadResult(final UploadResponse uploadResponse) {
        retryCount = 0;
        final Bs2UploadTask.UploadStateListener listener = stateListener;
        if (listener == null) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                listener.onUploadStateResult(uploadResponse);
            }
        };
        if (deliveryHandler != null) {
            deliveryHandler.post(deliver);
        } else {
            deliver.run();
        }
    }

    @Override
    public void errorHandleStrategy(int dialogType, int errCode, String tip, boolean retry, String errMsg,
                                    Runnable okCompleteRunnable) {
        // A failed step is run again through its runnable up to MAX_RETRY times in a row;
        // after that the upload is given up and the task is told.
        if (okCompleteRunnable != null && retryCount < MAX_RETRY) {
            retryCount++;
            okCompleteRunnable.run();
            return;
        }
        retryCount = 0;
        if (errorListener != null) {
            errorListener.onError(dialogType, errCode, errMsg + ": " + tip, retry);
        }
    }
}
