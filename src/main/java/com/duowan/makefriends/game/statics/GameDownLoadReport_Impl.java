/*
 * Implements GameDownLoadReport: each string argument goes into a fresh map under its key, then
 * the event id is added, and then a new MoreInfoProcessor processes the map.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * @Description: 游戏下载统计
 */

public class GameDownLoadReport_Impl implements GameDownLoadReport {
    /**
     * Every argument is a string, so each one is put into the map unchanged, without conversion.
     */
    @Override
    public void report(
            String feature_id,  //行为类型
            String game_id,  //游戏ID
            String start_time,  //行为开始时间
            String end_time_a,  //行为结束时间
            String result,  //结果状态
            String fail_reason,  //失败原因
            String dataSorce  //来源
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("feature_id", feature_id);
        data.putValue("game_id", game_id);
        data.putValue("start_time", start_time);
        data.putValue("end_time_a", end_time_a);
        data.putValue("result", result);
        data.putValue("fail_reason", fail_reason);
        // The parameter dataSorce is stored under data_source, which is the key the interface
        // declares.
        data.putValue("data_source", dataSorce);
        // Taken from the interface constant, which GameTechReport_Impl also uses for its own event
        // reports.
        data.putValue("event_id", GameDownLoadReport.GAME_DOWNLOAD_ID);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);

    }
}
