package com.duowan.makefriends.common.provider.gamesdk;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * The game SDK module's API: the JS bridge's share and real-name certification calls (IJBridgeGameSdk), found
 * through Transfer.getImpl like every module API.
 */
public interface IGameSdk extends ICoreApi, IJBridgeGameSdk {
}
