/*
 * Implements GameRoomHeartReport by filling a string map with the six arguments and the event id,
 * then handing the map to a new HeartMoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.HeartMoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class GameRoomHeartReport_Impl implements GameRoomHeartReport {
    @Override
    public void report(
            String gid,
            String act_uid,
            String jc_code,
            String session,
            String token,
            int user_status
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("gid", gid);
        data.putValue("act_uid", act_uid);
        data.putValue("jc_code", jc_code);
        data.putValue("session", session);
        data.putValue("token", token);
        // The status is the only numeric value, and it becomes decimal text; for example, 2
        // becomes "2".
        data.putValue("user_status", String.valueOf(user_status));
        data.putValue("event_id", GameRoomHeartReport.GAME_ROOM_HEART_ID);
        // Uses the heartbeat processor, matching the interface's PortProcessor annotation.
        HeartMoreInfoProcessor processor = new HeartMoreInfoProcessor();
        processor.doProcess(data);

    }
}
