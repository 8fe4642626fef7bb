package com.garvato.core.live.LiveCore;

import com.garvato.core.ICoreClient;

/**
 * 直播基本相关业务
 */
public interface ILiveCoreClient extends ICoreClient {
    /**
     * 弹出消息框
     *
     * @param title
     * @param content
     */
    void onMobMsgPop(String title, String content);
}
