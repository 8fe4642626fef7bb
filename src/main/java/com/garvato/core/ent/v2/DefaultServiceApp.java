/*
 * Holds a service's name and a map from environment value to app id, and resolves the current app
 * id from whatever environment was last set.
 */
package com.garvato.core.ent.v2;

import java.util.Map;

/**
 * 默认服务实现类
 *
 */
public class DefaultServiceApp implements ServiceApp {

    /**
     * 当前环境
     */
    private int env;

    /**
     * env-envApp
     */
    private Map<Integer, Integer> envAppIdMap;

    /**
     * 服务名称
     */
    private String appName;

    /**
     * 初始化数据
     *
     * @param envAppIdMap 环境-appid
     *
     * @param appName 服务名
     */
    public DefaultServiceApp(Map<Integer, Integer> envAppIdMap, String appName) {
        // The map is kept by reference, so later changes to it by the caller change what getAppId
        // returns.
        this.envAppIdMap = envAppIdMap;
        this.appName = appName;
    }

    @Override
    public int getAppId() {
        // The environment is 0 until setEnv is called; if the map has no entry for the current
        // environment, the null value is unboxed and a NullPointerException is thrown.
        return envAppIdMap.get(env);
    }

    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public void setEnv(int env) {
        this.env = env;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String toString() {
        // EntCoreManagerImpl prints this text in its registration and creation logs.
        final StringBuilder sb = new StringBuilder("DefaultServiceApp{");
        sb.append("appName='").append(appName).append('\'');
        sb.append(", currentEnvironment=").append(env);
        sb.append(", envAppidMap=").append(envAppIdMap);
        sb.append('}');
        return sb.toString();
    }

}
