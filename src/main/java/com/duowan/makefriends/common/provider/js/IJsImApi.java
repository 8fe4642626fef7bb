/*
 * Combines ICoreApi with IJBridgeIM and declares nothing further itself.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeIM;

public interface IJsImApi extends ICoreApi, IJBridgeIM {

}
