/*
 * Declares the game technical statistics calls. Five of them are tagged with an event_id and
 * routed through MoreInfoProcessor: a deprecated entry report with its own id, and start, running,
 * over and flee reports that all carry the same id as GameDownLoadReport.GAME_DOWNLOAD_ID. Only
 * feature_id and the set of fields present tell those four apart. The two report overloads differ
 * only in their parameters. beginReport and finishReport have no event_id pair and go through
 * ReportReturnCodeProcessor instead.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

//游戏数据统计,定义在这里
@PortInterface
public interface GameTechReport {

    //游戏进入统计（包括非游戏首页：如排行榜、分类、搜索、游戏信息、好友约战进入）
    @Deprecated
    @PortPair(key = "event_id", value = "20022265")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("function_id") String function_id,     //行为类型
            @PortParameter("match_session") String match_session,    //执行队列hash编号
            @PortParameter("match_time") String match_time,       //匹配时间
            @PortParameter("gid") String gid        //游戏ID

    );

    //统计上报游戏开始支持房间上报和好友房
    @PortPair(key = "event_id", value = "20025313")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(
            @PortParameter("feature_id") String featureId, //特征类型 游戏什么阶段game_event 游戏开始结束
            @PortParameter("result") String result,    //结果状态
            @PortParameter("game_id") String gameId,       //游戏id
            @PortParameter("room_id") String roomId,       //房间id ongameinfo
            @PortParameter("match_type") int matchType,         // 房间还是好友匹配  1.匹配 2.房间 3.好友房
            @PortParameter("voice_switch") int voiceSwitch,               //语音开关
            @PortParameter("start_time") long startTime,      //游戏开始时间  =开始匹配的时间
            @PortParameter("end_time_a") long endTime,    //游戏结束时间
            @PortParameter("data_source") int dataSource      //  1.普通  2.返回

    );


    //统计上报游戏正在进行时的状态上报
    @PortPair(key = "event_id", value = "20025313")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameRunning(
            @PortParameter("feature_id") String feature_id,
            @PortParameter("game_event") String game_event,
            @PortParameter("game_id") String game_id,
            @PortParameter("room_id") String room_id,
            @PortParameter("match_type") int matchType,
            @PortParameter("voice_switch") int voiceSwitch,
            @PortParameter("data_source") int dataSource

    );


    //统计上报游戏结束时的状态上报 结束的结果 因为游戏刚打开就会挂掉  所以需要  匹配打开失败    房间打开失败 游戏中逃跑  分队等
    @PortPair(key = "event_id", value = "20025313")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameOver(
            @PortParameter("feature_id") String feature_id,
            @PortParameter("fail_reason") int fail_reason,     //1匹配 2房间
            @PortParameter("game_id") String game_id,
            @PortParameter("room_id") String roomid,             //游戏结束后房间号和gid都有0 下面的类型才会请求
            @PortParameter("match_type") int matchType,
            @PortParameter("voice_switch") int voiceSwitch,
            @PortParameter("data_source") int dataSource

    );

    //游戏退出（返回、非游戏中退出、游戏中逃跑等）
    @PortPair(key = "event_id", value = "20025313")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameFlee(
            @PortParameter("feature_id") String feature_id,
            @PortParameter("end_type") String end_type,
            @PortParameter("game_id") String game_id,
            @PortParameter("room_id") String room_id,
            @PortParameter("match_type") int match_type,
            @PortParameter("start_time") long start_time,
            @PortParameter("end_time_a") long end_time_a,
            @PortParameter("voice_switch") int voiceSwitch,
            @PortParameter("data_source") int dataSource
    );

    /**
     * Sends only the begin URI, under the key BEGIN_METRICS_REPORT_URI. Because there is no
     * PortPair, no event_id is added, as GameTechReport_Impl.beginReport shows. Its keys are upper
     * case, unlike the lower-case keys of the event reports.
     */
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void beginReport(
            @PortParameter("BEGIN_METRICS_REPORT_URI") String beginMetricsReportUri);

    /**
     * The counterpart of beginReport: it sends the finish URI together with the result code. The
     * implementation turns the code into decimal text and hands both to a new
     * ReportReturnCodeProcessor, and nothing is returned to the caller.
     */
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void finishReport(
            @PortParameter("FINISH_METRICS_REPORT_URI") String finishMetricsReportUri,
            @PortParameter("RESULT_CODE") int resultCode);
}
