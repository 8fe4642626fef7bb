/*
 * Callbacks and error codes through which ImReportModule reports a submission's outcome.
 */
package com.yy.mobile.ui.report.module;

public interface ImReportModuleListener {
    int ERROR_CODE_FAILED = -1;
    int ERROR_CODE_EXCEPTION = -2;
    int ERROR_CODE_REPEATED = 1;

    void reportSuccessed();
    void reportFailed(int errorCode);
}
