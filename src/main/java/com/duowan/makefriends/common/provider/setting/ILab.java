/*
 * Declares a getter and setter pair for a statistics URL string kept by the lab implementation.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 *
 * 实验室相关接口
 */
public interface ILab extends ICoreApi {
    void setHiidoStatisticUrl(String url);
    String getHiidoStatisticUrl();
}
