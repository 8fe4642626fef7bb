/*
 * Callback for muting or unmuting one user's voice within a channel.
 */
package com.garvato.core.channel;

import com.garvato.core.ICoreClient;

public interface IChannelVoiceClient extends ICoreClient {


    /*
     *  静音/解除静音接口 */
    void disableVoice(long muteUid, long topSid, long subSid, boolean isDisable);

}
