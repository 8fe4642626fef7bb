/*
 * Combines ICoreApi with IJBridgeGift and declares nothing further itself.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeGift;

public interface IJsGiftApi extends ICoreApi, IJBridgeGift {

}
