/*
 * Sends one follow/fans statistics record per call. It stores entId, uid as act_uid, pid as
 * room_type, sid as shower_id and the caller's functionId, tags the record with event_id 20026897,
 * and passes it to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.voiceroom.common.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FollowAndFansReport_Impl implements FollowAndFansReport {
    @Override
    public void report(String entId, long uid, int pid, long sid, String functionId) {
        PortData<String> data = new DefaultPortData();
        data.putValue("ent_id", entId);
        data.putValue("act_uid", String.valueOf(uid));
        data.putValue("room_type", String.valueOf(pid));
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("function_id", functionId);
        data.putValue("event_id", "20026897");
        new MoreInfoProcessor().doProcess(data);
    }
}
