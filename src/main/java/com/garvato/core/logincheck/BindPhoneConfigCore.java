/*
 * Holds the bind-phone configuration fetched through ConfigManager and exposes its skip count. The
 * constructor starts a fetch at once. Later reads retry the fetch while no config with data is
 * held, and a config listener fills the field when a fresh config arrives.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.ConfigManager;
import com.garvato.core.config.ConfigModel;
import com.garvato.core.config.ConfigUpdateListener;
import com.garvato.core.config.model.BindPhoneConfig;

/**
 * 提供获取是否需要绑定手机号码的配置信息。
 */
public class BindPhoneConfigCore extends AbstractBaseCore implements IBindPhoneConfigCore {

    private BindPhoneConfig bindPhoneConfig;

    public BindPhoneConfigCore() {
        this.requestBindPhoneConfig();
    }

    @Override
    public int getBingPhoneSkipCount() {
        // The first check triggers a fetch. The second check reads the field again because
        // getConfig in that fetch may already have set it; with no data yet the count is 0.
        if (bindPhoneConfig == null || bindPhoneConfig.getData() == null) {
            requestBindPhoneConfig();
        }
        if (bindPhoneConfig != null && bindPhoneConfig.getData() != null) {
            return bindPhoneConfig.getData().skipCount;
        } else {
            return 0;
        }
    }

    @Override
    public void requestBindPhoneConfig() {
        bindPhoneConfig = CoreManager3.getCore(ConfigManager.class).
                getConfig(BindPhoneConfig.class);
        if (bindPhoneConfig != null) {
            CoreManager3.getCore(ConfigManager.class).refreshConfig(bindPhoneConfig);
        } else {
            CoreManager3.getCore(ConfigManager.class).requestConfig(
                    BindPhoneConfig.class).addUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onConfigUpdate(ConfigModel configModel) {
                    // The instanceof check also rejects null, so an update that is not a
                    // BindPhoneConfig leaves the old value in place.
                    if (configModel != null && configModel instanceof BindPhoneConfig) {
                        bindPhoneConfig = (BindPhoneConfig) configModel;
                        LogFacade.info("BindPhoneConfigCoreImpl", "onUpdate: " + bindPhoneConfig);
                    }
                }
            });
        }
    }

}
