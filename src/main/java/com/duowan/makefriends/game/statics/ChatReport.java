/*
 * Declares the chat statistics event: one report call whose nine arguments become named fields,
 * tagged with event_id PK_IM and routed through MoreInfoProcessor, the same keys ChatReport_Impl
 * builds.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * 聊天相关统计
 */
@PortInterface
public interface ChatReport {

    /**
     * ChatReport_Impl reads this constant as its event_id value.
     */
    String PK_IM = "20017101";

    /**
     * actUid, gameMode and consoleType are numbers here, and the implementation turns them into
     * decimal strings before storing them.
     */
    @PortPair(key = "event_id", value = PK_IM)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("function_id") String functionId,    // 类型id
            @PortParameter("ent_id") String entranceId,         // 入口id
            @PortParameter("act_uid") long actUid,              // 行为用户id
            @PortParameter("is_friend") String isFriend,        // 是否是好友（用于点击聊天统计）
            @PortParameter("emoji_type") String emojiType,      // 表情类型
            @PortParameter("game_mode") int gameMode,           // 游戏分类
            @PortParameter("gid") String gid,                   // 游戏gid
            @PortParameter("console_type") int consoleType,     // 平台PC(1)、Mobile(2)
            @PortParameter("is_frequently") String isFrequently // 点击是否为常用表情
    );

}
