/*
 * Declares statistics events for game rooms, room cards and info cards as annotated interface
 * methods. Each method fixes an event_id, and sometimes a function_id, through PortPair or
 * PortPairArray, names each argument's report key with PortParameter, and names MoreInfoProcessor
 * as its processor. Three event ids are used: 20025835, 20025947 and 20027163. A method's event is
 * set by its annotation, not by its name, and callers supply only the parameters.
 */
package com.duowan.makefriends.voiceroom.gameroom.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface GameRoomAndCardReport {
    /**
     * Event id shared by the room-entry, generic report, choose-game and start-game methods.
     * reportGameButton writes the same value as a literal, so changing this constant does not
     * change that method.
     */
    String GAME_DOWNLOAD_ID = "20025835";

    /**
     * Room entry from a card. Only this entry variant sends room_time and card_in_type; the
     * game-room and CP-room variants send room_type and tab_id instead.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnterRoom(@PortParameter("function_id") String functionId,
                         @PortParameter("shower_id") long showerId,
                         @PortParameter("card_position") int cardPosition,
                         @PortParameter("card_in_type") int cardInType,
                         @PortParameter("room_time") long roomTime,
                         @PortParameter("session_id") long sessionId,
                         @PortParameter("shower_online") int showOnline);

        /**
         * Uses the same event id as reportEnterRoom, so function_id and the extra gid,
         * shower_gamestart_out, room_type and tab_id keys are what tell the two apart.
         */
        @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnterGameRoom(@PortParameter("function_id") String functionId,
                             @PortParameter("shower_id") long showerId,
                             @PortParameter("card_position") int cardPosition,
                             @PortParameter("session_id") long sessionId,
                             @PortParameter("shower_online") int showOnline,
                             @PortParameter("shower_gamestart_out") int gameStartOut,
                             @PortParameter("gid") String gid,
                             @PortParameter("room_type") int roomType,
                             @PortParameter("tab_id") String tabId);

    /**
     * Same as reportEnterGameRoom, minus gid and shower_gamestart_out.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnterCPRoom(@PortParameter("function_id") String functionId,
                         @PortParameter("shower_id") long showerId,
                         @PortParameter("card_position") int cardPosition,
                         @PortParameter("session_id") long sessionId,
                         @PortParameter("shower_online") int showOnline,
                           @PortParameter("room_type") int roomType,
                           @PortParameter("tab_id") String tabId);

    /**
     * Entry here and exit in reportOutRoom share event id 20025947 and differ by function_id; only
     * the exit sends room_time.
     */
    @PortPair(key = "event_id", value = "20025947")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEntryRoom(@PortParameter("function_id") String functionId,
                         @PortParameter("shower_id") long showerId,
                         @PortParameter("session_id") long sessionId,
                         @PortParameter("room_type") int roomType);

    @PortPair(key = "event_id", value = "20025947")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOutRoom(@PortParameter("function_id") String functionId,
                       @PortParameter("shower_id") long showerId,
                       @PortParameter("room_time") long roomTime,
                       @PortParameter("session_id") long sessionId,
                       @PortParameter("room_type") int roomType);

    /**
     * Two report overloads share this name and event id. This one sends ids as longs, while the
     * eight-argument overload takes every value as a String.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String functionId,
                @PortParameter("shower_id") long showerId,
                @PortParameter("session_id") long sessionId);

    /**
     * All values are Strings, so the caller must format numeric fields such as room_time and
     * start_time. No other method here sends data_source.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String functionId,
                @PortParameter("gid") String gid,
                @PortParameter("session_id") String sessionId,
                @PortParameter("shower_id") String showerId,
                @PortParameter("card_in_type") String cardInType,
                @PortParameter("room_time") String roomTime,
                @PortParameter("start_time") String startTime,
                @PortParameter("data_source") String dataSource);

    @PortPair(key = "event_id", value = "20025947")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportInfoCard(@PortParameter("function_id") String functionId,
                        @PortParameter("ent_id") long entId,
                        @PortParameter("act_uid") long actUid);

    /**
     * Fixes both event_id and function_id, so callers pass only ent_id, profile_show and act_uid.
     * reportFinish, reportOpenLiveList and reportMute follow the same pattern.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20025947"),
            @PortPair(key = "function_id", value = "profile_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportProfileClick(@PortParameter("ent_id") long entId,
                        @PortParameter("profile_show") int profileShow,
                        @PortParameter("act_uid") long actUid);

    /**
     * Sends profile_show like reportProfileClick, but takes function_id from the caller and leaves
     * out ent_id.
     */
    @PortPair(key = "event_id", value = "20025947")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportInfoCardOp(@PortParameter("function_id") String functionId,
                          @PortParameter("profile_show") int profileShow,
                          @PortParameter("act_uid") long actUid);

    /**
     * The smallest info card event, carrying only function_id and act_uid.
     */
    @PortPair(key = "event_id", value = "20025947")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportInfoCardClick(@PortParameter("function_id") String functionId,
                             @PortParameter("act_uid") long actUid);

    /**
     * Event id 20027163 also covers reportFinish, reportResultPage, the gid form of
     * reportFunction, reportStartGame2 and reportResult.
     */
    @PortPair(key = "event_id", value = "20027163")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportShowGameResult(@PortParameter("function_id") String functionId,
                          @PortParameter("rank_ent") int rankEnt);

    /**
     * function_id is fixed to account_show, so gid is the only value the caller sends.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20027163"),
            @PortPair(key = "function_id", value = "account_show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFinish(@PortParameter("gid") String gid);

    // 结果页展示上报
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20027163"),
            @PortPair(key = "function_id", value = "result_page_show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportResultPage(@PortParameter("gid") String gid, @PortParameter("session_id") long sessionId);

    /**
     * The two reportFunction overloads send under different event ids: this form uses
     * GAME_DOWNLOAD_ID and the gid form uses 20027163, so picking an overload also picks the
     * event.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFunction(@PortParameter("function_id") String functionId);

    @PortPair(key = "event_id", value = "20027163")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFunction(@PortParameter("function_id") String functionId, @PortParameter("gid") String gid);

    /**
     * Same keys as reportStartGame but under 20027163 instead of GAME_DOWNLOAD_ID.
     */
    @PortPair(key = "event_id", value = "20027163")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportStartGame2(@PortParameter("function_id") String functionId,
                         @PortParameter("shower_id") long showerId,
                         @PortParameter("gid") String gid);

    /**
     * end_show_type receives the caller's int type as is, and session_id and shower_id go out as
     * longs.
     */
    @PortPair(key = "event_id", value = "20027163")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportResult(@PortParameter("function_id") String functionId,
                      @PortParameter("gid") String gid,
                      @PortParameter("session_id") long sessionId,
                      @PortParameter("shower_id") long showerId,
                      @PortParameter("end_show_type") int type);

    /**
     * No other method here sends game_button_state, which receives the caller's int state
     * unchanged.
     */
    @PortPair(key = "event_id", value = "20025835")
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameButton(@PortParameter("function_id") String functionId,
                          @PortParameter("game_button_state") int state,
                          @PortParameter("shower_id") long showerId,
                          @PortParameter("gid") String gid);

    /**
     * Same keys as reportChooseGame and reportStartGame2; only function_id and the event id set
     * these three apart.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportStartGame(@PortParameter("function_id") String functionId,
                         @PortParameter("shower_id") long showerId,
                         @PortParameter("gid") String gid);

    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportChooseGame(@PortParameter("function_id") String functionId,
                          @PortParameter("shower_id") long showerId,
                          @PortParameter("gid") String gid);

    /**
     * function_id is fixed to online_viewer_menu, so room_type is the only value the caller sends.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20025947"),
            @PortPair(key = "function_id", value = "online_viewer_menu")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOpenLiveList(@PortParameter("room_type") int roomType);

    /**
     * function_id is fixed to shield_speak_click, and shield_click_type passes the caller's int
     * through unchanged.
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20025947"),
            @PortPair(key = "function_id", value = "shield_speak_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportMute(@PortParameter("act_uid") long actUid, @PortParameter("shield_click_type") int shield_click_type);
}
