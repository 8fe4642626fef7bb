package com.im.listener;

/**
 * Marker of the IM SDK's callbacks, which answer one request of the app.
 */
public interface IMCallBack {
}
