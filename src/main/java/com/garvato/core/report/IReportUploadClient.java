/*
 * Upload outcome callback: success gets a URL, failure carries nothing.
 */
package com.garvato.core.report;

import com.garvato.core.ICoreClient;

public interface IReportUploadClient extends ICoreClient {
    void onUploadSuccess(String url);
    void onUploadFail();
}
