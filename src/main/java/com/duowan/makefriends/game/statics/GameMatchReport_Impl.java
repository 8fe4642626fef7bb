/*
 * Builds one match statistics record from eleven arguments and turns the numeric ones into text.
 * It then adds a fixed event id and a fixed match type, and passes the map to a new
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * @Description: 匹配房间 在房间内心跳 远回
 */

public class GameMatchReport_Impl implements GameMatchReport {
    /**
     * None of the eleven arguments sets match_type, so every call reports it as "1".
     */
    @Override
    public void report(
            String gid,  //游戏
            String ent_id,  //入口
            int game_mode,  //游戏模式
            long match_time,  //匹配时间
            String function_id,  //进入类型：快速匹配 指定房间
            String is_frequently,  //是否是常用游戏
            long uid,  //其他人ID
            String tokenid,  //房间ID
            int match_relation,  //好友关系
            String match_status,  //经验等级测试
            long match_session  //队列多扣 1 2
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("gid", gid);
        data.putValue("ent_id", ent_id);
        data.putValue("game_mode", String.valueOf(game_mode));
        data.putValue("match_time", String.valueOf(match_time));
        data.putValue("function_id", function_id);
        data.putValue("is_frequently", is_frequently);
        data.putValue("uid", String.valueOf(uid));
        data.putValue("tokenid", tokenid);
        data.putValue("match_relation", String.valueOf(match_relation));
        data.putValue("match_status", match_status);
        // String concatenation gives the same decimal text as String.valueOf; for example, 7
        // becomes "7".
        data.putValue("match_session", "" + match_session);
        data.putValue("event_id", "20018437");
        // This value is added on top of the arguments, and GameStageReport_Impl also adds it with
        // the same value.
        data.putValue("match_type", "1");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);

    }
}
