/*
 * Provides the shared basics config. requestUpdate starts a load, and getBasicsConfig returns the
 * current value, which may be null, and registers an optional callback for the next update.
 */
package com.garvato.core.foundation;

import com.garvato.core.config.model.BasicsConfig;
import com.garvato.core.CoreApi;

public interface IBasicsConfigCore extends CoreApi {

    /**
     * 请求更新
     */
    void requestUpdate();

    /**
     * 返回基础配置项, 如果传递callback, 则配置更新时通过callback回调
     *
     * @param callback callback
     * @return BasicsConfig  可能为null
     */
    BasicsConfig.BasicsConfigValue getBasicsConfig(BasicsConfigCallback callback);

    interface BasicsConfigCallback {
        void onUpdate(BasicsConfig.BasicsConfigValue config);
    }

}
