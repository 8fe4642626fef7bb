package com.garvato.core.jsonp;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * Receives JSONP in two forms: the raw header map and body for uri callbacks, or an already built
 * protocol object.
 */
public interface IEntJSONPClient extends ICoreClient {


    /**
     * by uri 回调方式
     *
     * @param jsonHeader 协议jsonHeader
     * @param body       协议jsonBody
     */
    public void onReceiveJSONPFromUri(Map jsonHeader, String body);


    /**
     * JSONP协议回调方式
     *
     * @param protocol 协议对象，IEntJSONPProtocol的实现类
     */
    public void onReceiveJSONP(IEntJSONPProtocol protocol);

}
