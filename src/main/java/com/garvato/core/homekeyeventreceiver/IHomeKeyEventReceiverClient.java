/*
 * Callbacks for clients that are notified of short and long home key presses.
 */
package com.garvato.core.homekeyeventreceiver;

import com.garvato.core.ICoreClient;

public interface IHomeKeyEventReceiverClient extends ICoreClient {
    void onHomePressed();
    void onHomeLongPressed();
}
