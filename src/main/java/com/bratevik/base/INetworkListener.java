package com.bratevik.base;

/**
 * @desc：网络监听接口
 */
public interface INetworkListener {

    /**
     * STATUS_DISCONNECT also covers a device that lacks a Wi-Fi or mobile network type.
     */
    enum ConnectStatus {
        STATUS_WIFI,
        STATUS_MOBILE,
        STATUS_DISCONNECT,
    }

    /**
     * @param from 上一个连接状态
     * @param to   当前连接状态
     */
    void onConnectStatusChanged(ConnectStatus from, ConnectStatus to);

}
