/*
 * Callback pair for an LBS request and for a change in its status.
 */
package com.duowan.makefriends.relation.callback;

public interface IRequestLBSCallback {

    void onRequestLBS();

    void onRequestLBSStatusChange();
}
