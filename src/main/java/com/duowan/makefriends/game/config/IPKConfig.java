/*
 * Contract for fetching PK matching tips and handing one of them to callers.
 */
package com.duowan.makefriends.game.config;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IPKConfig extends ICoreApi {

    /**
     * 发送获取PK匹配中的提示语
     */
    void sendGetMatchingTips();

    String getRandomMatchingTips();
}
