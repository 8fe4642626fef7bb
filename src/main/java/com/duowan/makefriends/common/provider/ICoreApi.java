package com.duowan.makefriends.common.provider;

import com.silencedut.hub.IHub;

/**
 * The base of the app's module APIs: Transfer.getImpl finds each one's implementation, which the hub makes
 * once and starts with onCreate.
 */
public interface ICoreApi extends IHub {
}
