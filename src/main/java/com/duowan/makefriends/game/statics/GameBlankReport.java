/*
 * Declares the blank-game statistics event: five named fields, tagged with a fixed event_id and
 * routed through MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface GameBlankReport {

    /**
     * user_id and time_stamp are longs here, and GameBlankReport_Impl writes them as decimal
     * strings next to the same event id literal.
     */
    @PortPair(key = "event_id", value = "20025573")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("jc_code") String jc_code,                   //游戏ID
            @PortParameter("user_id") long user_id,                      //自己的ID
            @PortParameter("state_code") String state_code,                  //状态码
            @PortParameter("time_stamp") long time_stamp,                   //报错时间戳
            @PortParameter("url_address") String url_address                  //地址
    );
}
