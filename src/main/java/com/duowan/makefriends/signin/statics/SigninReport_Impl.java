/*
 * Implements every report method the same way: it builds a new DefaultPortData, stores each
 * argument as a decimal string under the key named in the interface, adds event_id and
 * function_id, and passes the data to a new MoreInfoProcessor. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.duowan.makefriends.signin.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class SigninReport_Impl implements SigninReport {
    @Override
    public void showSignin(int showSource) {
        PortData portData = new DefaultPortData();
        // Example: showSignin(3) stores show_source as "3".
        portData.putValue("show_source", String.valueOf(showSource));
        // The event_id comes from the interface constant, not from the annotation value.
        portData.putValue("event_id", SIGNIN_ID);
        portData.putValue("function_id", "show");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(portData);
    }

    @Override
    public void showRedpacket() {
        PortData portData = new DefaultPortData();
        portData.putValue("event_id", SIGNIN_ID);
        portData.putValue("function_id", "redbag_show");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(portData);
    }

    @Override
    public void go2PlayGameFromSignin() {
        PortData portData = new DefaultPortData();
        portData.putValue("event_id", SIGNIN_ID);
        portData.putValue("function_id", "game_click");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(portData);
    }

    @Override
    public void signIn(int signType) {
        PortData portData = new DefaultPortData();
        portData.putValue("sign_type", String.valueOf(signType));
        portData.putValue("event_id", SIGNIN_ID);
        portData.putValue("function_id", "sign");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(portData);
    }

    @Override
    public void stealRedpacket(long actUid, int relation, int getSource) {
        PortData portData = new DefaultPortData();
        // The long uid is converted without formatting, so 10001 becomes "10001"; relation and
        // get_source are converted the same way.
        portData.putValue("act_uid", String.valueOf(actUid));
        portData.putValue("relation", String.valueOf(relation));
        portData.putValue("get_source", String.valueOf(getSource));
        portData.putValue("event_id", "");
        portData.putValue("function_id", "steal");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(portData);
    }
}
