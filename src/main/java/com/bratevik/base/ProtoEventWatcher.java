package com.bratevik.base;

/**
 * Receives a module's events.
 */
public interface ProtoEventWatcher {
    void onEvent(ProtoEvent event);
}
