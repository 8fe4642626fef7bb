/*
 * Callback interface through which a channel text string is delivered.
 */
package com.garvato.core.channel;

import com.garvato.core.CoreApi;

public interface ChannelTextListener extends CoreApi {
    void onChannelText(String text);
}
