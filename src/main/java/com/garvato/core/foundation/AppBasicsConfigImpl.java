/*
 * Holds the shared BasicsConfig. It loads it from ConfigManager's cache or asks for it over the
 * network, and delivers a network result to callbacks registered through getBasicsConfig. A
 * requesting flag stops overlapping loads. A BasicsConfig response clears it, and so does a task
 * that runs 10 seconds after the load starts. Callbacks are kept through weak references and are
 * dropped after one delivery, so a caller must register again to hear about a later update.
 */
package com.garvato.core.foundation;

import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.ConfigModel;
import com.garvato.core.config.ConfigUpdateListener;
import com.garvato.core.config.ConfigManager;
import com.garvato.core.config.model.BasicsConfig;
import com.garvato.core.CoreManager3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 统一基础配置项
 */
public class AppBasicsConfigImpl extends AbstractBaseCore implements IBasicsConfigCore {

    /**
     * The last config taken from the cache or the network. It is null until the first load
     * finishes.
     */
    private BasicsConfig basicsConfig;
    /**
     * Also written by the network listener and the delayed reset task. volatile makes those writes
     * visible across threads.
     */
    private volatile boolean requesting = false;
    /**
     * Weak references mean that registering does not keep a caller alive, and cleared references
     * are skipped when results are delivered. The list is created on the first registration.
     */
    private ArrayList<WeakReference<BasicsConfigCallback>> callbacks;

    private void requestBasicsConfig() {
        // Calls made while a load is in progress return at once and do not start another load.
        if (!requesting) {
            requesting = true;
            basicsConfig = CoreManager3.getCore(ConfigManager.class).getCachedConfig(BasicsConfig.class);
            // The cached path does not notify callbacks or clear requesting, so the lock here is
            // released only by the delayed task.
            if (basicsConfig != null) {
                //load from db
                CoreManager3.getCore(ConfigManager.class).applyCachedConfig(basicsConfig);
            } else {
                //request
                CoreManager3.getCore(ConfigManager.class)
                    .createRequest(BasicsConfig.class)
                    .execute(new ConfigUpdateListener() {
                        @Override
                        public void onConfigUpdate(ConfigModel result) {
                            // A null result or a result of another type leaves the config and the
                            // lock unchanged, and the 10-second task then releases the lock.
                            if (result != null && result instanceof BasicsConfig) {
                                basicsConfig = (BasicsConfig) result;
                                LogFacade.info("AppBasicsConfigImp", "onUpdate");
                                if (callbacks != null) {
                                    synchronized (callbacks) {
                                        callbacks.toArray();
                                        for (WeakReference<BasicsConfigCallback> callback : callbacks) {
                                            BasicsConfigCallback basicsConfigCallback = callback.get();
                                            if (basicsConfigCallback != null) {
                                                basicsConfigCallback.onUpdate(basicsConfig.getValue());
                                            }
                                        }
                                        // Every registration is removed after one delivery,
                                        // including ones whose referent was already collected.
                                        callbacks.clear();
                                    }
                                }
                                requesting = false;
                            }
                        }
                    });
            }
            //预防如果10秒内请求不到，就把请求锁解开
            YYTaskExecutor.postDelayed3(new Runnable() {
                @Override
                public void run() {
                    requesting = false;
                }
            }, 10 * 1000L);
        }
    }

    @Override
    public void requestUpdate() {
        requestBasicsConfig();
    }

    @Override
    public final BasicsConfig.BasicsConfigValue getBasicsConfig(BasicsConfigCallback callback) {
        // Callers are compared by identity, so passing the same object again does not add a second
        // entry.
        if (callback != null) {
            //保存注册，然后回调
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            synchronized (callbacks) {
                boolean exists = false;
                for (WeakReference<BasicsConfigCallback> ref : callbacks) {
                    if (ref.get() == callback) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    callbacks.add(new WeakReference<>(callback));
                }
            }
        }
        // A missing or invalid config starts a load, but the current value is returned at once
        // without waiting. On the first call with no cache, null comes back and the callback gets
        // the value later.
        if (basicsConfig == null || !basicsConfig.getValue().valid) {
            requestBasicsConfig();
        }
        return basicsConfig != null ? basicsConfig.getValue() : null;
    }
}
