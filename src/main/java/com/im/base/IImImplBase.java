package com.im.base;

/**
 * An IM module: watched for its events, and the way its requests are sent.
 */
public interface IImImplBase {
    void watch(IWatcher w);

    void revoke(IWatcher w);

    void sendRequest(ProtoReq req);

    void onEvent(int serviceType, int eventType, byte[] evtContent);

    /** Work a module does once the SDK has started; none by default. */
    default void systemInit() {
    }
}
