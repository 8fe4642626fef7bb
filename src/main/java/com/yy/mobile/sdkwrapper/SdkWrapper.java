/*
 * A lazily created process-wide singleton that holds the EventDispatcher used as the SDK handler
 * manager. It also exposes this dispatcher through the Object-typed SdkHandlerHolder methods.
 * initDefaultHandlerManager installs the dispatcher from SdkAdapter.
 */
package com.yy.mobile.sdkwrapper;

import com.yy.mobile.EventDispatcher;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.garvato.core.yyhandler.SdkHandlerHolder;

/**
 * sdk封装 统一管理所有sdk接口的包装类入口。
 * 采用单例模式。
 * 提供初始化方法，SdkHandler的绑定入口。
 */
public class SdkWrapper implements SdkHandlerHolder {
    private static SdkWrapper mInstance;

    /**
     * Null until setSdkHandlerManager or initDefaultHandlerManager is called.
     */
    private EventDispatcher sdkHandlerManager;

    @Override
    public void setSdkHandlerManager(Object handler) {
        // A handler that is not an EventDispatcher causes a ClassCastException here.
        setSdkHandlerManager((EventDispatcher) handler);
    }

    @Override
    public Object getSdkHandlerManager() {
        return getSdkHandlerManager2();
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static SdkWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SdkWrapper();
        }

        return mInstance;
    }

    private SdkWrapper() {
    }

    public EventDispatcher getSdkHandlerManager2() {
        return sdkHandlerManager;
    }

    public void setSdkHandlerManager(EventDispatcher sdkHandlerManager) {
        this.sdkHandlerManager = sdkHandlerManager;
    }

    public void initDefaultHandlerManager() {
        setSdkHandlerManager(SdkAdapter.getHandlerManager());
    }

}
