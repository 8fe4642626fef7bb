package com.yy.mobile.ui.report;

import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.report.listener.ReportViewPageChangedListener;

/**
 * A page of the report pager (type, submit, feedback): the activity hands it the listener it tells
 * its page changes to.
 */
public abstract class ReportPagerFragment extends PagerFragment {

    public abstract void setReportViewPageChangedListener(ReportViewPageChangedListener listener);
}
