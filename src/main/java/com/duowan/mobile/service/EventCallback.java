/*
 * Receives a numbered message and its arguments posted through EventNotifyCenter.
 */
package com.duowan.mobile.service;

public interface EventCallback {
    public void onEvent(int msgId, Object... params);
}
