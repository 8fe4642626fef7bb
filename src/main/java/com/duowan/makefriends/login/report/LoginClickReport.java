/*
 * Declares the login-page click statistics event; LoginClickReport_Impl turns each report call
 * into a key-value record and hands it to MoreInfoProcessor.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * 登录页面的埋点统计，20023765
 */
@PortInterface
public interface LoginClickReport {
    String ID = "20023765";

    /**
     * event_id comes from this fixed pair on every call, so callers pass only function_id.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = ID),
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter(value = "function_id") String function_id);
}
