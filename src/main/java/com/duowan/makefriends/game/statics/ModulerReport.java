/*
 * Declares the module online/offline statistics event: four string fields, tagged with KEY_MODULER
 * and routed through MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * All four parameters are strings, so numeric codes such as load_type 0 or 1 are passed as text.
 */
@PortInterface
public interface ModulerReport {

    /**
     * ModulerReport_Impl reads this constant as its event_id value, so changing it here changes
     * both.
     */
    String KEY_MODULER = "20027189";

    /**
     * 模块切换上下线
     * function_id	1变更模块
     * 2变更模块（切换，需反向关闭）
     * load_type	0上线    1下线
     * reason	模块上下线原因
     * gid	gid 变更模块需传
     */
    @PortPair(key = "event_id", value = KEY_MODULER)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("function_id") String function_id,
            @PortParameter("load_type") String load_type,
            @PortParameter("reason") String reason,
            @PortParameter("gid") String gid
    );
}
