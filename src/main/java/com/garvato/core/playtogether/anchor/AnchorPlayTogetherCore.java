/*
 * Anchor-side play-together contract: start or stop a session, report the anchor ready, and query
 * whether a session is active.
 */
package com.garvato.core.playtogether.anchor;

import com.garvato.core.CoreApi;

public interface AnchorPlayTogetherCore extends CoreApi {

    /**
     * 开启会话
     */
    void startSession();


    /**
     * 结束会话
     */
    void stopSession();

    /**
     * 主播准备就绪
     */
    void onAnchorReady();

    /**
     * 查询主播是否开启了一起玩
     */
    boolean isSessionActive();
}
