package com.duowan.makefriends.im.session;

/**
 * Kind of a session row. The name is what the session table stores (getTypeName), and
 * valueOf(String) reads it back.
 */
public enum SessionType {
    Outer_Session,
    GREET,
    ENCOUNTER,
    INVALID;

    public String getTypeName() {
        return name();
    }
}
