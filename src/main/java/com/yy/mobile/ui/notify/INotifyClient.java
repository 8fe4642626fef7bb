/*
 * Listener contract for receiving notification payloads; implementations may throw.
 */
package com.yy.mobile.ui.notify;

import com.garvato.core.ICoreClient;

public interface INotifyClient extends ICoreClient {
    void onNotify(NotifyInfo notifyInfo) throws Exception;
}
