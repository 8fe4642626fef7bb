/*
 * Callbacks for raw service data tagged by type and for service channel state codes.
 */
package com.garvato.core.ent;

import com.garvato.core.ICoreClient;

public interface ISvcDataClient extends ICoreClient {
    void onSvcDataNotify(int type, byte[] data);
    void onSvcChannelState(int state);

}
