package com.yy.webgame.runtime.none;

import java.util.Map;

/**
 * 游戏运行时中实时抛出的事件回调
 */
public interface RuntimeListener {
    /**
     * 当游戏爆出了一个异常时回调
     * @param errorMessage 异常的信息
     * @param errorUrl JavaScript文件的路径
     * @param errorStack JavaScript的堆栈信息
     */
    void onReportScriptException(String errorMessage, String errorUrl, String errorStack);

    /**
     * 游戏报告了一个日志时回调
     * @param logLevel 日志的级别
     * @param logTag 日志的分类
     * @param logMessage 日志的信息
     * @param throwable 日志所抛出的异常
     */
    void onLogMessage(int logLevel, String logTag, String logMessage, Throwable throwable);

    /**
     * 游戏报告了一个日志时回调
     * @param logLevel 日志的级别
     * @param logTag 日志的分类
     * @param logMessage 日志的信息
     */
    void onLogMessage(int logLevel, String logTag, String logMessage);

    /**
     * 游戏触发了一个统计事件
     * @param eventName 统计事件的名称
     * @param eventPayload 附带的内容
     */
    void onStatisticEvent(String eventName, String eventPayload);

    /**
     * 游戏启动成功时回调
     */
    void onStartGameSuccess();

    /**
     * 游戏启动失败时回调
     * @param errorCode 错误码
     * @param errorMessage 异常信息
     */
    void onStartGameFailure(int errorCode, String errorMessage);

    /**
     * 游戏退出成功时回调
     */
    void onExitGameSuccess();

    /**
     * 游戏退出失败时回调
     * @param errorCode 异常编码
     * @param errorMessage 异常信息
     */
    void onExitGameFailure(int errorCode, String errorMessage);

    /**
     * 收到一个同步消息
     * @param messageType 消息类型
     * @param messageBody 消息内容
     * @param receiveType 回复通道
     * @return 同步消息的返回值
     */
    Object onReceiveMessageSync(String messageType, Map<String, Object> messageBody, int receiveType);

    /**
     * 收到一个消息
     * @param messageType 消息的类型
     * @param messageBody 消息的主体
     * @param receiveType 回复通道
     */
    void onReceiveMessage(String messageType, Map<String, Object> messageBody, int receiveType);

    /**
     * 游戏运行时已经准备完成
     */
    void onRuntimeReady();
}
