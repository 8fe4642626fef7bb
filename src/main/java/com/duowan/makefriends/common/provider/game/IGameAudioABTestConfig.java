/*
 * Core API with an init step and an integer type getter.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IGameAudioABTestConfig extends ICoreApi {
    void init();

    int getType();
}
