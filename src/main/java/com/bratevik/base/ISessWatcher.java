package com.bratevik.base;

/**
 * Receives a session's events.
 */
public interface ISessWatcher extends ProtoEventWatcher {
}
