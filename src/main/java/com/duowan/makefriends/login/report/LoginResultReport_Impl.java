/*
 * Fills a string record with login_type, function_id, failed_message and the fixed event_id, then
 * passes it to a new MoreInfoProcessor, one per call.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class LoginResultReport_Impl implements LoginResultReport {
    public void report(final String loginType, final String functionId, final String failedMessage) {
        PortData<String> _data_ = new DefaultPortData<String>();
        // These keys match the parameter names declared on LoginResultReport.report.
        _data_.putValue("login_type", loginType);
        _data_.putValue("function_id", functionId);
        _data_.putValue("failed_message", failedMessage);
        _data_.putValue("event_id", ID);
        new MoreInfoProcessor().doProcess(_data_);
    }
}
