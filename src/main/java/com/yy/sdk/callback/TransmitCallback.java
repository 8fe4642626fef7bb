/*
 * Declares listeners for subscription results split into succeeded and failed id lists, link
 * failure, raw byte service data and readiness.
 */
package com.yy.sdk.callback;

import java.util.List;

public interface TransmitCallback {
    public interface subscribe {
        public void onSubscribeRes(List<Long> succeeded, List<Long> failed);
    }

    public interface ServiceLink {
        public void onServiceLinkFailed();
    }

    public interface TransmitService {
        public void onRecvServiceData(long servid, byte[] data);

        public void onServiceChannelReady();

        public void onServiceReady();
    }
}
