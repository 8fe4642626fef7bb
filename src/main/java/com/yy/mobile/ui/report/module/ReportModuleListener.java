/*
 * Callback contract through which ReportModule delivers a report's outcome and error codes.
 */
package com.yy.mobile.ui.report.module;

public interface ReportModuleListener {

    int ERROR_CODE_FAILED = -1;

    int ERROR_CODE_EXCEPTION = -2;

    int ERROR_CODE_REPEATED = 1;

    void reportSuccessed();

    void reportFailed(int errorCode);

}
