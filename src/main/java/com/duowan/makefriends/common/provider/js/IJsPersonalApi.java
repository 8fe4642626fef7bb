/*
 * Combines the ICoreApi contract with IJBridgePersonal and adds no members of its own.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgePersonal;

public interface IJsPersonalApi extends ICoreApi, IJBridgePersonal {

}
