package net.lannovo;

/**
 * Indicates that there was a timeout.
 */
public class ProtoTimeoutError extends ProtoError {

    /**
     * Extends ProtoError, so timeouts reach the same ProtoErrorCallback.onError as other errors.
     */
    public ProtoTimeoutError() {
        super();
    }

    public ProtoTimeoutError(String s) {
        super(s);
    }
}
