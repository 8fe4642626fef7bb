/*
 * Builds one string-keyed PortData for each report call and passes it to a new MoreInfoProcessor.
 * Each method first writes the caller's arguments, converted to text with String.valueOf, and then
 * the fixed event_id and function_id pairs declared on the interface. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FollowNotifyReport_Impl implements FollowNotifyReport {

    @Override
    public void reportBellClick(int red_point) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        // red_point is sent as text, so a value of 1 becomes "1".
        mParam0.putValue("red_point", String.valueOf(red_point));

        mParam0.putValue("event_id", EVENT_ID);
        mParam0.putValue("function_id", "bell_click");
        // A new processor is made for each call instead of one being shared.
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportAvatarClick(long uid) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("act_uid", String.valueOf(uid));

        mParam0.putValue("event_id", EVENT_ID);
        mParam0.putValue("function_id", "photo_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportTabSwitch(int focus_list_type) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("focus_list_type", String.valueOf(focus_list_type));

        mParam0.putValue("event_id", EVENT_ID);
        mParam0.putValue("function_id", "follow_tab_switch");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportClickUser(int red_point, int focus_list_type, long uid, int act_uid_status) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        // The four argument keys match the interface's parameter names. act_uid carries the long
        // uid, so 123456789012 is sent as "123456789012" with no truncation.
        mParam0.putValue("red_point", String.valueOf(red_point));

        mParam0.putValue("focus_list_type", String.valueOf(focus_list_type));

        mParam0.putValue("act_uid", String.valueOf(uid));

        mParam0.putValue("act_uid_status", String.valueOf(act_uid_status));

        mParam0.putValue("event_id", EVENT_ID);
        mParam0.putValue("function_id", "click_act_uid");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }
}
