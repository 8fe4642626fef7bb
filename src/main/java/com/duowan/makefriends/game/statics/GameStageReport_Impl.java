/*
 * Builds one stage-match statistics record by copying ten arguments into a string map. It then
 * adds a fixed event id and match type, and passes the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * @Description: 阶段匹配结果上报   现在都默认为最后结果上报
 */

public class GameStageReport_Impl implements GameStageReport {
    /**
     * Unlike GameMatchReport_Impl, match_time, match_session and match_relation arrive as strings
     * and are stored unchanged; ent_id is the only numeric argument.
     */
    @Override
    public void report(
                String gid,      //游戏ID
                String uid,        //用户ID
                int ent_id,                    //从哪个入口进的游戏  pc、 www游戏直接打开 游戏列表 游戏详情页
                String jc_code,       //房间号码
                String tokenid,       //房间token
                String match_time,         //匹配时间
                String function_id,      // 行为
                String result_type,    //返回类型   匹配成功 匹配失败
                String match_session,       //执行队列hash编号
                String match_relation         //游戏关系 0 陌生人 1 好友

    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("gid", gid);
        data.putValue("uid", uid);
        // ent_id becomes decimal text; for example, 3 gives "3".
        data.putValue("ent_id", String.valueOf(ent_id));
        data.putValue("jc_code", jc_code);
        data.putValue("tokenid", tokenid);
        data.putValue("match_time", match_time);
        data.putValue("function_id", function_id);
        data.putValue("result_type", result_type);
        data.putValue("match_session", match_session);
        data.putValue("match_relation", match_relation);

        data.putValue("event_id", "20022283");
        // This is not an argument: every call reports match type "1", the same value
        // GameMatchReport_Impl sets.
        data.putValue("match_type", "1");

        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

}
