/*
 * ICoreClient callback that is notified just before a channel is left.
 */
package com.yy.mobile.ui.audience.uicore;

import com.garvato.core.ICoreClient;

public interface IMicAudienceClient extends ICoreClient {
    void onPreLeaveChannel();
}
