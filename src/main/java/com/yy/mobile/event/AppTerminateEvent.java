package com.yy.mobile.event;

/**
 * Posted on the EventBus when the app tears its cores down.
 */
public class AppTerminateEvent {
}
