/*
 * Declares the game download statistics event: seven string fields, tagged with GAME_DOWNLOAD_ID
 * and routed through MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * @Description: 游戏下载统计
 */

@PortInterface
public interface GameDownLoadReport {

    //游戏下载id
    String GAME_DOWNLOAD_ID = "20025313";

    /**
     * GAME_DOWNLOAD_ID is also the event id that GameTechReport_Impl writes for its start,
     * running, over and flee reports, so several report kinds share it. The parameter dataSorce
     * maps to the key data_source.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("feature_id") String feature_id,  //行为类型
            @PortParameter("game_id") String game_id,  //游戏ID
            @PortParameter("start_time") String start_time,  //行为开始时间
            @PortParameter("end_time_a") String end_time_a,  //行为结束时间
            @PortParameter("result") String result,  //结果状态
            @PortParameter("fail_reason") String fail_reason,  //失败原因
            @PortParameter("data_source") String dataSorce  //来源  选中、模块内推荐、模块内列表  1、2、3

    );
}
