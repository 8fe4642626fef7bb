package com.garvato.core.playtogether;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

/**
 * 一起玩openapi
 */
public abstract class PlayTogetherApi extends BaseApi {

    /**
     * 设置是否开启一起玩
     */
    public abstract void setPlayTogetherEnabled(boolean enable);

    /**
     * 是否开启了一起玩
     */
    public abstract boolean isPlayTogetherEnabled();

    /**
     * 释放所有数据
     */
    public abstract void release();
}
