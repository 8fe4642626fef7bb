/*
 * Immutable event pairing an int id with a text message.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class IdMessageEvent {

    public final int id;
    public final String message;

    public IdMessageEvent(int id, String message) {
        this.id = id;
        this.message = message;
    }
}
