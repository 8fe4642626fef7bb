/*
 * Lets an object receive and return the manager that holds its SDK message handlers; the manager
 * type is left generic.
 */
package com.garvato.core.yyhandler;

/**
 * @desc：持有sdk消息处理器管理者的接口
 */
public interface SdkHandlerHolder<TSdkHandlerManager> {
    void setSdkHandlerManager(TSdkHandlerManager sdkHandlerManager);

    TSdkHandlerManager getSdkHandlerManager();
}
