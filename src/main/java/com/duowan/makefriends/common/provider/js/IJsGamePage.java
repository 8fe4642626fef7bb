/*
 * Joins the ICoreApi contract with IJBridgeGamePage and adds no members of its own.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeGamePage;

public interface IJsGamePage extends ICoreApi, IJBridgeGamePage {

}
