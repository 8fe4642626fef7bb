/*
 * Builds a string record for each click report, with function_id from the caller and event_id
 * fixed to ID, and passes it to a new MoreInfoProcessor on each call.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class LoginClickReport_Impl implements LoginClickReport {
    public void report(final String functionId) {
        PortData<String> _data_ = new DefaultPortData<String>();
        _data_.putValue("function_id", functionId);
        _data_.putValue("event_id", ID);
        new MoreInfoProcessor().doProcess(_data_);
    }
}
