/*
 * Implements PKResultReport by filling a fresh string map for each call with stay_time, the shared
 * event id and a fixed function_id. Each map is then passed to a new MoreInfoProcessor, so no
 * state is kept between reports.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class PKResultReport_Impl implements PKResultReport {
    @Override
    public void reportOneMoreGameClick(String staytime) {
        // A new data object per call keeps each report's keys independent of the others.
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("stay_time",staytime);
        data.putValue("event_id",GAME_DOWNLOAD_ID);
        data.putValue("function_id","once_more_game_click");
        // A new processor is created for each report rather than shared.
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportChangeOpponentClick(String staytime) {
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("stay_time",staytime);
        data.putValue("event_id",GAME_DOWNLOAD_ID);
        data.putValue("function_id","change_opponent_click");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportCloseClick(String staytime) {
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("stay_time",staytime);
        data.putValue("event_id",GAME_DOWNLOAD_ID);
        data.putValue("function_id","close");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportRematchClick(String staytime) {
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("stay_time",staytime);
        data.putValue("event_id",GAME_DOWNLOAD_ID);
        data.putValue("function_id","rematch_click");
        new MoreInfoProcessor().doProcess(data);
    }

}
