/*
 * Merges the ICoreApi contract with IJBridgeHiido without adding any members.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeHiido;

public interface IJsHiidoApi extends ICoreApi, IJBridgeHiido {

}
