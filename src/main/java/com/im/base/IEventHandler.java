package com.im.base;

/**
 * Turns a module's raw event into typed events.
 */
public interface IEventHandler {
    void onEvent(int eventType, byte[] content);
}
