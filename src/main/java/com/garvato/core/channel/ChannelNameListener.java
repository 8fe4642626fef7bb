/*
 * Callback interface through which a channel name string is delivered.
 */
package com.garvato.core.channel;

import com.garvato.core.CoreApi;

public interface ChannelNameListener extends CoreApi {
    void onChannelName(String name);
}
