/*
 * Builds a string record from loginType, functionId and the fixed event_id, then hands it to a new
 * MoreInfoProcessor on each call; the keys match the parameter names in LoginTypeReport.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class LoginTypeReport_Impl implements LoginTypeReport {
    public void report(final String loginType, final String functionId) {
        PortData<String> _data_ = new DefaultPortData<String>();
        _data_.putValue("login_type", loginType);
        _data_.putValue("function_id", functionId);
        _data_.putValue("event_id", ID);
        new MoreInfoProcessor().doProcess(_data_);
    }
}
