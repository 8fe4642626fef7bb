package com.duowan.makefriends.game.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * Each method's annotations define the keys sent for one report. PortPair gives fixed key/value
 * pairs, PortParameter names the key for each argument, and PortProcessor picks the processor that
 * receives the map. GameRoomReport_Impl writes the same keys and values by hand, so any key, value
 * or processor changed here must also be changed there. Int arguments are sent as decimal strings,
 * so link_time 95 becomes "95". reportRoomAudioStatue has no fixed function_id; the caller
 * supplies it as an argument. The two download methods carry no event_id or function_id, use
 * upper-case keys, and go to ReportReturnCodeProcessor instead of MoreInfoProcessor.
 */
@PortInterface
public interface GameRoomReport {

    /**
     * Interface fields are public static final whether or not they say so. GameRoomReport_Impl
     * repeats this value as a literal in every room report rather than referring to it. If it
     * changes, every one of those literals must change with it, or the interface and the
     * implementation will send different event ids.
     */
    static final String GAME_ROOM = "20017883";

    /**
     * 通话辅助操作：连接语音成功
     * <p/>
     * event_id GAME_ROOM
     * param function_id link_speak
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "link_speak")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOpenMic(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);


    /**
     * 通话辅助操作： 关闭连接语音
     * <p/>
     * event_id GAME_ROOM
     * param function_id end_speak
     *
     * @param linkTime      连接语音时长
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "end_speak")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCloseMic(@PortParameter("link_time") int linkTime,
                        @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
                        @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);

    /**
     * 通话辅助：操作：聆听游戏语音
     * <p/>
     * event_id GAME_ROOM
     * param function_id receiver_open
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "receiver_open")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOpenSpeaker(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);

    /**
     * 通话辅助操作：关闭聆听游戏语音
     * <p/>
     * event_id GAME_ROOM
     * param function_id receiver_end
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "receiver_end")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCloseSpeaker(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);


    /**
     * 通话辅助操作：退出游戏
     * <p/>
     * event_id GAME_ROOM
     * param function_id ext_game
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "ext_game")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameQuit(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);

    /**
     * 道具相关： 打开道具界面
     * <p/>
     * event_id GAME_ROOM
     * param function_id click_item
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "click_item")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportClickProp(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);

    /**
     * 道具相关：  实际使用道具
     * <p/>
     * event_id GAME_ROOM
     * param function_id use_item
     *
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "use_item")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportUseProp(
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);


    /**
     * 游戏表情
     * <p/>
     * event_id GAME_ROOM
     * param function_id emoji
     *
     * @param emoji_id      表情id
     * @param gid           游戏ID（gid）
     * @param room_template 房间模板
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = GAME_ROOM),
            @PortPair(key = "function_id", value = "emoji")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEmoji(
            @PortParameter("emoji_id") String emoji_id,
            @PortParameter("gid") String gid, @PortParameter("act_uid") String act_uid,
            @PortParameter("jc_code") String jc_code, @PortParameter("room_template") String room_template);


    /**
     * 语音状态汇报
     * <p/>
     * event_id GAME_ROOM
     *
     * @param functionId   汇报所属功能
     * @param micState     麦克风状态
     * @param earphoneState 耳机状态
     */
    @PortPairArray(pairs = @PortPair(key = "event_id", value = GAME_ROOM))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportRoomAudioStatue(
            @PortParameter("function_id") String functionId,
            @PortParameter("mic_state") int micState, @PortParameter("earphone_state") int earphoneState);

    /**
     * 游戏下载管理，开始下载游戏文件的 metrics
     */
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void beginGameDownload(
            @PortParameter("BEGIN_METRICS_REPORT_URI") String beginMetricsReportUri);


    /**
     * 游戏下载管理，游戏文件下载结束的 metrics
     */
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void finishGameDownload(
            @PortParameter("FINISH_METRICS_REPORT_URI") String finishMetricsReportUri,
            @PortParameter("RESULT_CODE") int resultCode);
}
