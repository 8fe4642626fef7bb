/*
 * Empty callback type that only inherits from ICoreClient, adding no methods.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.ICoreClient;

public interface IChannelArtistClient extends ICoreClient{
}
