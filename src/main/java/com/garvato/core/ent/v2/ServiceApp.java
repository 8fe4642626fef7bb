package com.garvato.core.ent.v2;

/**
 * 服务抽象
 *
 */
public interface ServiceApp {

    /**
     * @return 当前环境下的appid
     */
    int getAppId();

    /**
     * @return 环境值
     */
    int getEnv();

    /**
     * 设置环境
     *
     * @param i 环境值
     */
    void setEnv(int i);

    /**
     * @return 服务名
     */
    String getAppName();

}
