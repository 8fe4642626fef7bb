/*
 * Keeps one EntCore per service app id as a process-wide singleton, creating each core through a
 * factory class registered with setFactoryClass and subscribing every new app id with SvcUtils.
 * switchEnv moves a ServiceApp to another environment: it drops the core and subscription for the
 * old app id before changing the environment, then getCore builds the core for the new id.
 * setFactoryClass has to run before cores are requested, otherwise getCore logs an error and
 * returns null.
 */
package com.garvato.core.ent.v2;

import android.util.SparseArray;

import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils;
import com.yy.mobile.util.log.LogFacade;

/**
 * 管理服务core
 *
 */
public class EntCoreManagerImpl implements EntCoreManager {

    /**
     * Keyed by the app id that was valid for the app's environment when the core was created.
     */
    protected SparseArray<EntCore> cores = new SparseArray<EntCore>();
    private static EntCoreManagerImpl instance;
    protected EntCoreFactory factory;


    public static synchronized EntCoreManagerImpl getInstance() {
        if(instance == null) {
            synchronized (EntCoreManagerImpl.class) {
                if(instance == null) {
                    instance  = new EntCoreManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 注册工厂实现类
     *
     * @param factoryClazz 工厂类
     */
    public synchronized void setFactoryClass(Class<? extends EntCoreFactory> factoryClazz) {
        try {
            // The factory class needs an accessible no-arg constructor; if creation fails, the
            // error is logged and factory keeps its previous value.
            this.factory = factoryClazz.newInstance();
        } catch (Exception e) {
            LogFacade.exception("EntCoreManagerV2", "Init error.", e);
        }
    }

    /**
     * 注册服务并切换环境
     *
     * @param serviceApp 服务
     * @param env 环境值
     */
    public synchronized void switchEnv(ServiceApp serviceApp,int env) {
        int currentEnv = serviceApp.getEnv();
        // Switching from environment 0 to 1 unsubscribes and unregisters the core for environment
        // 0's app id, sets environment 1, and subscribes that environment's app id; an unchanged
        // environment skips all of this.
        if (currentEnv != env) {
            LogFacade.debug("EntCoreManagerV2", "Register service:" + serviceApp + ",env:" + env);

            // 注销切换
            SvcUtils.unsubscribe(serviceApp.getAppId());
            EntCore oldCore = cores.get(serviceApp.getAppId());
            if (oldCore != null) {
                oldCore.unregister();
            }
            cores.remove(serviceApp.getAppId());

            // 获取新appId并生成core
            serviceApp.setEnv(env);
            SvcUtils.subscribe(serviceApp.getAppId());

        }
        // This also runs when the environment is unchanged, so switchEnv doubles as first
        // registration.
        getCore(serviceApp);
    }

    /**
     * 获取服务core
     *
     * @param serviceApp 服务
     * @return 服务core
     */
    @Override
    public synchronized EntCore getCore(ServiceApp serviceApp) {
        // A cached core is returned as it is; only a missing one is created, subscribed and
        // stored.
        EntCore core = cores.get(serviceApp.getAppId());
        if (core == null) {
            LogFacade.debug("EntCoreManagerV2", "Create new service core :" + serviceApp);
            if (this.factory != null) {
                core = this.factory.createInstance(serviceApp);
                SvcUtils.subscribe(serviceApp.getAppId());
                cores.put(serviceApp.getAppId(),core);
            } else {
                LogFacade.error("EntCoreManagerV2","mEntCoreFactory is null");
            }
        }
        return core;
    }

    @Override
    public SparseArray<EntCore> getCores() {
        // Returns the internal array itself, without synchronization, so callers see and can
        // change the live set of cores.
        return cores;
    }
}
