package com.yy.mobile.ui.report.listener;

/**
 * What the report pages tell their activity: move to page curItem (with the report style chosen),
 * submit the report from page curItem, or close.
 */
public interface ReportViewPageChangedListener {

    void OnReportViewPageChanged(int curItem, int style);

    void OnReportViewPageSubmited(int curItem, boolean isShielding, String content);

    void OnReportViewPageClosed();
}
