package com.garvato.core.report;

import com.garvato.core.CoreApi;

/**
 * Uploads the file a report carries (a screenshot); the result arrives through IReportUploadClient
 * with the style, title and context given here.
 */
public interface ReportUploadCore extends CoreApi {

    void uploadFile(String path, int style, String title, String context);
}
