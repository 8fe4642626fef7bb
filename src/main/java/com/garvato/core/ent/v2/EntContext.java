/*
 * Carries the state of one in-flight request: the sent envelope, the retry policy, the request
 * message and the service app. It also records when the request was sent and when it was answered
 * or timed out.
 */
package com.garvato.core.ent.v2;

import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.EntMessage;

/**
 * 向服务器发送请求时,存储服务信息、配置、请求、返回数据和各种时间戳
 *
 */
public class EntContext {

    /**
     * The envelope that was sent; its header's appData is the key under which this context is
     * pending.
     */
    private PMobcli.EntEnvelope message;
    /**
     * The retry policy the timeout handler retries with and resends under.
     */
    private RetryPolicy config;
    private EntMessage protocol;
    private ServiceApp serviceApp;
    /**
     * Set by markSendTime just before the timeout is armed; 0 until then.
     */
    private long sendTime;
    /**
     * Set either when a matching reply is decoded or when the timeout fires, whichever claims the
     * request.
     */
    private long receiveTime;

    /**
     * 承载请求信息
     *
     * @param serviceApp 服务
     * @param message 请求
     * @param config 配置
     * @param protocol 数据
     */
    EntContext(ServiceApp serviceApp, PMobcli.EntEnvelope message, RetryPolicy config,
                      EntMessage protocol) {
        super();
        this.serviceApp = serviceApp;
        this.message = message;
        this.config = config;
        this.protocol = protocol;
    }

    public PMobcli.EntEnvelope getMessage() {
        return message;
    }

    public RetryPolicy getConfig() {
        return config;
    }

    public EntMessage getProtocol() {
        return protocol;
    }

    public ServiceApp getServiceApp() {
        return serviceApp;
    }

    /**
     *
     * @return 请求会话值
     */
    public String getAppData() {
        // This is the same key that EntCoreImpl uses for pendingContexts and for matching replies.
        return message.header.getAppData();
    }

    /**
     * 标记请求发送成功时间
     */
    public void markSendTime() {
        sendTime = System.currentTimeMillis();
    }

    /**
     * @return 请求发送时间
     */
    public long getSendTime() {
        return sendTime;
    }

    /**
     * @return 接受请求时间
     */
    public long getReceiveTime() {
        return receiveTime;
    }

    /**
     * 设置接受请求时间
     *
     * @param receiveTime 接受请求时间
     */
    public long setReceiveTime(long receiveTime) {
        // Returns its argument unchanged.
        this.receiveTime = receiveTime;
        return receiveTime;
    }

}
