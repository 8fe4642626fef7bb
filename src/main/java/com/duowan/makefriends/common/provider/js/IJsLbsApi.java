/*
 * Combines ICoreApi with IJBridgeLBS and declares nothing further itself.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeLBS;

public interface IJsLbsApi extends ICoreApi, IJBridgeLBS {

}
