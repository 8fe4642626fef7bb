/*
 * Implements ChatReport by copying each argument into a string map under its annotated key, adding
 * the event id, and passing the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class ChatReport_Impl implements ChatReport {

    @Override
    public void report(
            String functionId,    // 类型id
            String entranceId,    // 入口id
            long actUid,          // 行为用户id
            String isFriend,      // 是否是好友
            String emojiType,     // 表情类型
            int gameMode,         // 游戏分类
            String gid,           // 游戏gid
            int consoleType,      // 平台PC(1)、Mobile(2)
            String isFrequently   // 点击是否为常用表情
    ) {
        // A new map is built for each call, and nothing is kept between reports.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("ent_id", entranceId);
        // The map only holds strings, so numeric arguments become decimal text; for example,
        // actUid 1001 gives "1001".
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("is_friend", isFriend);
        data.putValue("emoji_type", emojiType);
        data.putValue("game_mode", String.valueOf(gameMode));
        data.putValue("gid", gid);
        data.putValue("console_type", String.valueOf(consoleType));
        data.putValue("is_frequently", isFrequently);
        // Taking the event id from the interface constant keeps this value and the PortPair
        // annotation in step.
        data.putValue("event_id", ChatReport.PK_IM);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);

    }
}
