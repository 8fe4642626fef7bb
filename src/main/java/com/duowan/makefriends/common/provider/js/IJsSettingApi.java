/*
 * Joins the ICoreApi contract with IJBridgeSetting and declares nothing more.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeSetting;

public interface IJsSettingApi extends ICoreApi, IJBridgeSetting {

}
