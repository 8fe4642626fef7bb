package com.bratevik.base;

/**
 * Receives the login module's events.
 */
public interface IWatcher extends ProtoEventWatcher {
}
