/*
 * Empty callback interface extending ICoreClient with no extra methods declared.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.ICoreClient;

public interface IChannelMicClient extends ICoreClient {
}
