package net.lannovo;

/**
 * Exception type for protoError delivery.
 */
public class ProtoError extends Exception {

    /**
     * Checked error that ProtoErrorCallback.onError receives; the message is optional.
     */
    public ProtoError() {
        super();
    }

    public ProtoError(String s) {
        super(s);
    }
}
