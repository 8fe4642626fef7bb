/*
 * Empty event type with no fields; only its type carries meaning.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class NoopEvent {
}
