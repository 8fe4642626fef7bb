/*
 * Declares a core API whose one method, getWbUIJBridge, returns an IJBridgeWebUI object.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeWebUI;

public interface IJsWebApi extends ICoreApi {
    IJBridgeWebUI getWbUIJBridge();

}
