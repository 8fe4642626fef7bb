package com.tm.sdk.proxy;

/***
 * 权益回调接口
 */
public interface PrivilegeCallback {

    /**
     * 权益查询结果回调，重试失败时参数为 null
     */
    void onCheckPrivilegeCallback(String errMsg);

    /**
     * 下单结果回调
     */
    void onOrderCheckCallback(int result);

    /**
     * 服务状态回调
     */
    void onServiceStatusChanged(boolean isAvailable);

    /**
     * 权益事件回调
     */
    void onWspxEventCallback(String result);

    /**
     * 代理检测回调
     */
    void onProxyDetected(boolean hasProxy);

    /**
     * 查询实时流量回调
     */
    void onQueryRealTimeTrafficCallBack(String result);

    /**
     * 实时流量提醒回调
     */
    void onRealtimeTrafficAlert(String result);
}
