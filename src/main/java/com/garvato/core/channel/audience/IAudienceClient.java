/*
 * Marker callback type extending ICoreClient, declaring no methods of its own.
 */
package com.garvato.core.channel.audience;

import com.garvato.core.ICoreClient;

public interface IAudienceClient extends ICoreClient{
}
