/*
 * Contract for a registry that maps a service interface class to one implementation, plus entry
 * points that start a plugin action from an activity, optionally inside a parent view.
 */
package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface IPluginManager {
    /**
     * 注册service
     */
    public <T> void register(Class<T> serviceInterface, T service);

    /**
     * 反注册service
     */
    public <T> void unregister(Class<T> serviceInterface);

    /**
     * query某个service的实现
     * 
     * @param serviceInterface service提供的接口
     */
    public <T> T query(Class<T> serviceInterface);
    
    public void startAction(Intent intent, Activity activity);

    public void startAction(Intent intent, Activity activity, ViewGroup parentView);
}
