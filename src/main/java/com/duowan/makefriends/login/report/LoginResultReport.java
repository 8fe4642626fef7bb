/*
 * Declares the login-result statistics event; each report call carries the login type, function id
 * and a failure message, and LoginResultReport_Impl sends them with the fixed event_id through
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface LoginResultReport {
    String ID = "20023861";

    /**
     * The three parameter names here are the record keys LoginResultReport_Impl writes, so
     * renaming one must change both places.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = ID),
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter(value = "login_type") String loginType,
                @PortParameter(value = "function_id") String function_id,
                @PortParameter(value = "failed_message") String failedMsg
    );
}
