package com.garvato.core.playtogether;

import com.garvato.core.CoreApi;

/**
 * 一起玩 业务core
 */
public interface PlayTogetherCore extends CoreApi {

    /**
     * 主播打开一起玩开关
     */
    void startPlayTogether();

    /**
     * 停止一起玩
     */
    void stopPlayTogether();

    /** Whether play-together is switched on (its message rows show only then). */
    boolean isEnabled();
}
