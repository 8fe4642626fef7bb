/*
 * Keeps at most one AuthCallback per OpreateType in a ConcurrentHashMap, shared through a static
 * instance created on first use. register replaces any earlier callback, unregister removes it and
 * isRegistered checks whether one is present.
 */
package com.yy.udbauth.ui.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按操作类型统一维护各类认证操作的回调实例。
 */
public class OperateHandlerRegistry {

    private static OperateHandlerRegistry instance;

    /**
     * ConcurrentHashMap rejects null keys and values, so register with a null type or a null
     * callback throws NullPointerException.
     */
    private Map<OpreateType, AuthCallback> handlers = new ConcurrentHashMap<OpreateType, AuthCallback>();

    /**
     * The constructor is public, so other instances with their own maps can exist beside the one
     * getInstance returns.
     */
    public OperateHandlerRegistry(){

    }

    /**
     * 获取唯一的注册中心实例。
     *
     * @return 注册中心单例
     */
    public static OperateHandlerRegistry getInstance(){
        if(instance == null){
            synchronized (OperateHandlerRegistry.class){
                instance = new OperateHandlerRegistry();
            }
        }

        return instance;
    }

    /**
     * 注册指定操作类型的回调实例，重复注册会覆盖旧值。
     *
     * @param opreateType 当前操作类型
     * @param authCallback 对应的认证回调实现
     * @return 被覆盖的旧回调，若原先为空则返回 null
     */
    public AuthCallback register(OpreateType opreateType, AuthCallback authCallback){

        return handlers.put(opreateType,authCallback);
    }

    /**
     * 注销指定操作类型绑定的回调实例。
     *
     * @param opreateType 需要移除的操作类型
     * @return 被移除的回调实例，若不存在则返回 null
     */
    public AuthCallback unregister(OpreateType opreateType){
        return handlers.remove(opreateType);
    }

    public boolean isRegistered(OpreateType opreateType){

        // Returns true only while a callback is stored; after unregister it returns false.
        return handlers.containsKey(opreateType);
    }
}
