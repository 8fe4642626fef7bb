/*
 * Callback with a channel-type result: two channel strings, author uid, badge, wanted type and
 * uid, plus an extra info map.
 */
package com.garvato.core.dispensechannel;

import com.garvato.core.ICoreClient;

import java.util.Map;

public interface IDispenseChannelClient extends ICoreClient {
    void onRequestChannelType(final String chan1, final String chan2, final String authorUid, final String badge, final int wantedType, final long wantedUid, final Map<String, String> info);
}
