/*
 * Builds one follow-and-fans analytics record per call: each argument becomes a string entry,
 * numbers through String.valueOf, then a fixed event id is added and the map is passed to
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.xunhuan.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FollowAndFansReport_Impl implements FollowAndFansReport {
    /*
     * 关注粉丝相关事件上报
     */
    @Override
    public void report(int entId, long actUid, int roomType, long showerId, String functionId) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("ent_id", String.valueOf(entId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("function_id", functionId);
        data.putValue("event_id", "20026897");
        // A new processor is made for every report, and the class holds no fields, so nothing
        // carries over from one call to the next.
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
