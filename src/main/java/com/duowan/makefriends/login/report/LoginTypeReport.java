/*
 * Declares the login-type statistics event; LoginTypeReport_Impl sends each call's login type and
 * function id, plus the fixed event_id, through MoreInfoProcessor.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface LoginTypeReport {
    String ID = "20015925";
    /**
     * Only event_id is fixed by this pair; login_type and function_id come from each call.
     */
    @PortPairArray(pairs = {
        @PortPair(key = "event_id", value = ID),
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter(value = "login_type") String loginType,
                @PortParameter(value = "function_id") String function_id
                );
}
