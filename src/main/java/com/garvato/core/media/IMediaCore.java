package com.garvato.core.media;

import com.garvato.core.CoreApi;

/**
 * The channel media switches the ym web pages ask for (their JS channel module): the channel
 * voice on or off.
 */
public interface IMediaCore extends CoreApi {

    void setVoiceEnabled(boolean enabled);
}
