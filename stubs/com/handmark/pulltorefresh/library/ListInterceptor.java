// Stand-in for the pull-to-refresh library (the app's fork): a view that can be told to stop
// intercepting touch events, so a child list may scroll.
package com.handmark.pulltorefresh.library;

public interface ListInterceptor {
    void setInterceptTouchEvent(boolean intercept);
}
