package com.garvato.core;

/**
 * An error that a core hands to its clients: where it came from, a code and a message.
 */
public class CoreError {
    public enum Domain {
        Auth, Data, Net, Protocol, Db
    }

    public final Domain domain;
    public final int code;
    public final String message;
    public final Throwable throwable;
    public final Throwable cause;

    public CoreError(Domain domain, int code) {
        this(domain, code, null, null);
    }

    public CoreError(Domain domain, int code, String message) {
        this(domain, code, message, null);
    }

    public CoreError(Domain domain, int code, String message, Throwable throwable) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
        this.cause = throwable;
    }

    @Override
    public String toString() {
        return "CoreError{domain=" + domain + ", code=" + code + ", message=" + message + "}";
    }
}
