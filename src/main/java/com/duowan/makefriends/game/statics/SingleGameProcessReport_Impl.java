/*
 * Builds one report from a function id, a time stamp, a session id and a gid, adds a fixed event
 * id and hands the data to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class SingleGameProcessReport_Impl implements SingleGameProcessReport{
    public SingleGameProcessReport_Impl(){

    }
    /**
     * 单机游戏上报请求
     */
    @Override
    public void reportSingleGameProcess(String function_id,long time_stamp,long session_id,String gid) {
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("function_id",function_id);
        // Numbers are sent as their decimal strings, so a session id of 42 is stored as "42".
        data.putValue("time_stamp",String.valueOf(time_stamp));
        data.putValue("session_id",String.valueOf(session_id));
        data.putValue("gid",gid);
        data.putValue("event_id","20027261");
        new MoreInfoProcessor().doProcess(data);
    }
}
