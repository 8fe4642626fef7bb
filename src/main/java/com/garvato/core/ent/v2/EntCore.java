package com.garvato.core.ent.v2;

import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.protos.EntMessage;

import java.util.Map;

/**
 * 对不同服务支持
 *
 */
public interface EntCore {

    /**
     * 发送请求
     *
     * @param entProtocol 请求
     */
    String sendRequest(EntMessage entProtocol);

    /**
     * 发送请求
     *
     * @param entProtocol 请求
     *
     * @param timeoutConfig 超时配置
     */
    String send(EntMessage entProtocol, RetryPolicy timeoutConfig);

    /**
     * 发送请求
     *
     * @param entProtocol 请求
     * @param timeoutConfig 超时配置
     * @param extras entMessage 中 header 信息
     * @return 任务key
     */
    String send(EntMessage entProtocol, RetryPolicy timeoutConfig, Map<Uint16, String> extras);


    // 获取建连状态
    IEntClient.SvcConnectState getConnectState();

    // 移除请求上下文
    void removeContext(String appData);

    // 注销服务core
    void unregister();

}
