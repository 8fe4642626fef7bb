package com.im.base;

/**
 * Receives the events of an IM module.
 */
public interface IWatcher {
    void onEvent(ProtoEvent event);
}
