package com.garvato.core.logincheck;

import com.garvato.core.CoreApi;

/**
 * 提供获取是否需要绑定手机号码的配置信息。
 *
 * */
public interface IBindPhoneConfigCore extends CoreApi {

    /**
     * 绑定手机号码可以点击暂不绑定的次数
     * */
    public int getBingPhoneSkipCount();

    /**
     * 请求绑定手机号码配置
     * */
    public void requestBindPhoneConfig();

}
