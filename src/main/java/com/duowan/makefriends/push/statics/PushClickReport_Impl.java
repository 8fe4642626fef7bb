/*
 * Implements PushClickReport by hand. Each method copies its arguments into a PortData under the
 * keys named by the interface annotations, adds event_id, and passes the map to a new
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.push.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class PushClickReport_Impl implements PushClickReport {

    @Override
    public void reportNormal(String pushId, String pushPosition, String functionId) {

        PortData<String> data = new DefaultPortData<>();
        data.putValue("push_id", pushId);
        data.putValue("push_position", pushPosition);
        data.putValue("function_Id", functionId);
        // event_id is added last with the fixed PUSH_CLICK_ID, so no caller argument can change
        // it.
        data.putValue("event_id", PUSH_CLICK_ID);
        // A new processor is created for each report, and nothing is kept between calls.
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportNotificationClick(String pushId, String pushPosition, String functionId, String pushChannel, String pushType, String firstLogin, String switchState) {
        // Same first three keys as reportNormal, then the four notification-bar keys.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("push_id", pushId);
        data.putValue("push_position", pushPosition);
        data.putValue("function_Id", functionId);

        data.putValue("push_channel", pushChannel);
        data.putValue("push_type", pushType);
        data.putValue("first_login", firstLogin);
        data.putValue("switch_state", switchState);

        data.putValue("event_id", PUSH_CLICK_ID);
        new MoreInfoProcessor().doProcess(data);
    }
}
