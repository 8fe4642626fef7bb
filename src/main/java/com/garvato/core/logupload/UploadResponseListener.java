/*
 * Callback that receives the outcome of an upload as an UploadResponse.
 */
package com.garvato.core.logupload;

public interface UploadResponseListener {

    /**
     * 返回的上传结果
     */
    void uploadResponseResult(UploadResponse uploadResponse);

}
