package net.lannovo;

/**
 * Callback interface for delivering proto request data when it's ready to send.
 */
public interface ProtoSender {
    /**
     * The callback method.
     *
     * @param protoType proto type to distinguish message type.
     * @param protoData actual proto data.
     * @param protoId   proto id.
     * @param timeoutMs proto timeout.
     */
    void onSend(int protoType, byte[] protoData, long protoId, long timeoutMs);
}
