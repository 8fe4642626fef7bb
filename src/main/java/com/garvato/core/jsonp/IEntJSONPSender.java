package com.garvato.core.jsonp;

import com.garvato.core.CoreApi;

/**
 * Messages carry their own serviceId and subType. Protocols are identified by uri instead.
 */
public interface IEntJSONPSender extends CoreApi {

    /**
     * 方式1 :通过serverId + subType 发送jsonp协议
     */
    public void sendJsonpMessage(IEntJSONPMessage message);
    /**
     * 方式2: 通过uri发送jsonp协议
     */
    public void sendJsonpProtocol(IEntJSONPProtocol protocol);

    /** Hands a received JSONP reply to its receivers. */
    public void dispatch(IEntJSONPMessage message);
}
