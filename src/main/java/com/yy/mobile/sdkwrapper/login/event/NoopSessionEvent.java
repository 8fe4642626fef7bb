/*
 * Empty event type with no fields; only its class distinguishes it.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class NoopSessionEvent {
}
