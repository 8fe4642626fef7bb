/*
 * Combines ICoreApi with IJBridgeShare and adds no members of its own.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeShare;

public interface IJsShareApi extends ICoreApi, IJBridgeShare {

}
