package com.garvato.core.playtogether;

import com.garvato.core.ICoreClient;

/**
 * Events of the play-together plugin: a login found no bound phone, the answer to it (1: go and
 * bind the phone), the plugin was activated, a live room closed.
 */
public interface IPlayTogetherClient extends ICoreClient {

    void onUnBindPhoneWhenLogin();

    void onResultWithPayoneCoupons(int result);

    void onPluginActivated();

    void onLiveRoomDestroy();
}
