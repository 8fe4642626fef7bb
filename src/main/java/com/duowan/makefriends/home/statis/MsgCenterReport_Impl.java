/*
 * Writes the seven arguments into a new DefaultPortData, converting push_uid, location and
 * game_mode with String.valueOf. It then adds event_id and passes the data to a new
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class MsgCenterReport_Impl implements MsgCenterReport {

    @Override
    public void reportMsgCenter(String function_id, String message_type, long push_uid,
            int location, String gid, String user_type, int game_mode) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("function_id", function_id);

        mParam0.putValue("message_type", message_type);

        // push_uid is a long, so a uid such as 3000000000 stays exact as "3000000000".
        mParam0.putValue("push_uid", String.valueOf(push_uid));

        mParam0.putValue("location", String.valueOf(location));

        // gid is stored as given; reportMsgCenterEvent passes null here.
        mParam0.putValue("gid", gid);

        mParam0.putValue("user_type", user_type);

        mParam0.putValue("game_mode", String.valueOf(game_mode));
        mParam0.putValue("event_id", MESSAGE_CENTER_ID);

        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }
}
