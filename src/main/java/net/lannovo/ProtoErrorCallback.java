package net.lannovo;

/**
 * Callback interface for delivering error proto.
 */
public interface ProtoErrorCallback {
    /**
     * Called when an error occurs.
     */
    void onError(ProtoError protoError);
}
