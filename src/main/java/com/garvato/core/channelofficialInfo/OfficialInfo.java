package com.garvato.core.channelofficialInfo;

import com.garvato.core.CoreApi;

/**
 * The channels' official info (anchor list); answers through IChannelOfficialInfoClient.
 * StartupManager asks for it only when a core is bound.
 */
public interface OfficialInfo extends CoreApi {
    void requestInfo();
}
