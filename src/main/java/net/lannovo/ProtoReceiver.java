package net.lannovo;

/**
 * Callback interface for delivering parsed proto (of type T) responses.
 */
public interface ProtoReceiver<T> {
    /**
     * Called when a response is received.
     */
    void onProto(T response);
}
