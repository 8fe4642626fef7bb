/*
 * Carries out what the MsgCenterReport annotations describe. Each argument goes into a
 * DefaultPortData under its parameter key, numbers as decimal strings, together with the fixed
 * event_id. The data is then handed to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.friend.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class MsgCenterReport_Impl implements MsgCenterReport {

    @Override
    public void reportMsgCenter(String functionId, String messageType,
                                long pushUid, int location, String gid,
                                String userType, int gameMode) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", functionId);
        portData.putValue("message_type", messageType);
        // Numbers are stored as strings, so pushUid 1234 and location 2 become "1234" and "2"; a
        // null gid is put in as null.
        portData.putValue("push_uid", String.valueOf(pushUid));
        portData.putValue("location", String.valueOf(location));
        portData.putValue("gid", gid);
        portData.putValue("user_type", userType);
        portData.putValue("game_mode", String.valueOf(gameMode));
        portData.putValue("event_id", MESSAGE_CENTER_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

}
