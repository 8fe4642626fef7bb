package com.garvato.core.foundation;

import com.garvato.core.ICoreClient;
import com.garvato.core.config.ConfigModel;

/**
 * 小视频配置相关Client
 */
public interface TinyVideoConfigClient extends ICoreClient {
    /**
     * 同城Tab配置的查询结果
     * @param isSuccess 请求是否成功
     */
    void onQuerySameCityVideoTabConfigRsp(boolean isSuccess);

    /**
     * 短视频配置变化通知
     */
    void onTinyVideoConfigUpdate(ConfigModel configModel);
}
