package com.privonix.smartdns.nio;

import java.nio.ByteBuffer;

/** Events of one NioEventLoop link. */
public interface LinkHandler {
    void onReceive(ByteBuffer data);

    void onError();

    void onClosed(int linkId);

    void onConnected(int linkId);

    /** A handler the events are passed on to, or null. */
    LinkHandler getDelegate();
}
