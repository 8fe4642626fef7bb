/*
 * Combines ICoreApi with IJBridgeImage and declares nothing further itself.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeImage;

public interface IJsImageApi extends ICoreApi, IJBridgeImage {
}
