package com.yy.mobile.event;

/**
 * Posted on the EventBus when the start-up has set up every core.
 */
public class CoreReadyEvent {
}
