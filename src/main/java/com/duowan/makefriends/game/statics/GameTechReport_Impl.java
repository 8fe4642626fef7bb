/*
 * Implements GameTechReport. Every method builds a fresh string map from its arguments, converts
 * numbers with String.valueOf, and hands the map to a new processor. The four event reports other
 * than the deprecated entry report add GameDownLoadReport.GAME_DOWNLOAD_ID as event_id and use
 * MoreInfoProcessor. The entry report adds its own literal id, while beginReport and finishReport
 * add no event id and use ReportReturnCodeProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * Holds no fields, so each call is independent of the others.
 */
public class GameTechReport_Impl implements GameTechReport {
    //游戏进入统计
    @Override
    public void report(
            String function_id,     //行为类型
            String match_session,    //执行队列hash编号
            String match_time,       //匹配时间
            String gid        //游戏ID

    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", function_id);
        data.putValue("match_session", match_session);
        data.putValue("match_time", match_time);
        data.putValue("gid", gid);
        // This literal matches the deprecated method's PortPair in the interface, and it differs
        // from the id the other event reports use.
        data.putValue("event_id", "20022265");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    @Override
    public void beginReport(String beginMetricsReportUri) {
        // Only the URI goes into the map; unlike the event reports, there is no event_id entry.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("BEGIN_METRICS_REPORT_URI", beginMetricsReportUri);
        ReportReturnCodeProcessor processor = new ReportReturnCodeProcessor();
        processor.doProcess(data);
    }

    @Override
    public void finishReport(String finishMetricsReportUri, int resultCode) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("FINISH_METRICS_REPORT_URI", finishMetricsReportUri);
        // The result code is stored as text; for example, 0 becomes "0".
        data.putValue("RESULT_CODE", String.valueOf(resultCode));
        ReportReturnCodeProcessor processor = new ReportReturnCodeProcessor();
        processor.doProcess(data);
    }

    //统计上报游戏开始支持房间上报和好友房
    @Override
    public void report(
            String feature_id, //行为类型 游戏什么阶段game_event
            String result,    //结果状态
            String game_id,       //游戏id
            String room_id,       //房间id
            int match_type,         // 房间还是好友匹配
            int voice_switch,               //语音开关
            long start_time,      //游戏开始时间  =开始匹配的时间
            long end_time_a,    //游戏结束时间
            int data_source      //  1.普通  2.返回

    ) {
        // In this overload start_time and end_time_a are longs and are written as decimal text;
        // for example, 1234 becomes "1234".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("feature_id", feature_id);
        data.putValue("result", result);
        data.putValue("game_id", game_id);
        data.putValue("room_id", room_id);
        data.putValue("match_type", String.valueOf(match_type));
        data.putValue("voice_switch", String.valueOf(voice_switch));
        data.putValue("start_time", String.valueOf(start_time));
        data.putValue("end_time_a", String.valueOf(end_time_a));
        data.putValue("data_source", String.valueOf(data_source));
        // This is the same event id as the download report and the running, over and flee reports,
        // so only feature_id and the keys present tell these records apart.
        data.putValue("event_id", GameDownLoadReport.GAME_DOWNLOAD_ID);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);

    }

    //统计上报游戏结束时的状态上报 结束的结果 因为游戏刚打开就会挂掉  所以需要  匹配打开失败    房间打开失败 游戏中逃跑  分队等
    @Override
    public void reportGameOver(
            String feature_id,
            int fail_reason,     //1匹配 2房间
            String game_id,
            String room_id,
            int match_type,
            int voice_switch,
            int data_source
    ) {
        // The over report carries fail_reason but no time fields, and fail_reason is an int
        // written as text; for example, 2 gives "2".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("feature_id", feature_id);
        data.putValue("fail_reason", String.valueOf(fail_reason));
        data.putValue("game_id", game_id);
        data.putValue("room_id", room_id);
        data.putValue("match_type", String.valueOf(match_type));
        data.putValue("voice_switch", String.valueOf(voice_switch));
        data.putValue("data_source", String.valueOf(data_source));
        // Shares GAME_DOWNLOAD_ID with the other event reports in this class.
        data.putValue("event_id", GameDownLoadReport.GAME_DOWNLOAD_ID);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    //统计上报游戏正在进行时的状态上报
    @Override
    public void reportGameRunning(
            String feature_id,
            String game_event,
            String game_id,
            String room_id,
            int match_type,
            int voice_switch,
            int data_source
    ) {
        // The running report is the only one with game_event, which is stored unchanged as a
        // string, and it has no time fields.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("feature_id", feature_id);
        data.putValue("game_event", game_event);
        data.putValue("game_id", game_id);
        data.putValue("room_id", room_id);
        data.putValue("match_type", String.valueOf(match_type));
        data.putValue("voice_switch", String.valueOf(voice_switch));
        data.putValue("data_source", String.valueOf(data_source));
        data.putValue("event_id", GameDownLoadReport.GAME_DOWNLOAD_ID);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }


    //游戏退出（返回、非游戏中退出、游戏中逃跑等）
    @Override
    public void reportGameFlee(
            String feature_id,
            String end_type,
            String game_id,
            String room_id,
            int match_type,
            long start_time,
            long end_time_a,
            int voice_switch,
            int data_source
    ) {
        // The flee report carries both time fields and end_type: end_type is a string stored
        // unchanged, while the times are longs turned into text.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("feature_id", feature_id);
        data.putValue("end_type", end_type);
        data.putValue("game_id", game_id);
        data.putValue("room_id", room_id);
        data.putValue("match_type", String.valueOf(match_type));
        data.putValue("start_time", String.valueOf(start_time));
        data.putValue("end_time_a", String.valueOf(end_time_a));
        data.putValue("voice_switch", String.valueOf(voice_switch));
        data.putValue("data_source", String.valueOf(data_source));
        // Uses the shared download event id again.
        data.putValue("event_id", GameDownLoadReport.GAME_DOWNLOAD_ID);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
