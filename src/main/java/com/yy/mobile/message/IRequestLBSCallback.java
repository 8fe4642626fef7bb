package com.yy.mobile.message;

/**
 * Callback through which list items ask their host for location permission.
 */
public interface IRequestLBSCallback {
    void onRequestLBS();

    void onRequestLBSStatusChange();
}
