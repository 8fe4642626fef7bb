package com.garvato.core.logupload;

/**
 * Marker of the listeners that an upload reports to (Bs2UploadTask.UploadStateListener).
 */
public interface UploadCallback {
}
