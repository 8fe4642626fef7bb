/*
 * Callbacks for a page's load states, each keyed by an int page tag.
 */
package com.yy.mobile.ui.widget.pager;

public interface PagerStateListener {
    void onPageLoading(int pagetag);

    void onPageLoaded(int pagetag);

    void onPageError(int pagetag);

    void onPageEmpty(int pagetag);
}
