/*
 * Declares the voice-room and card reports as annotated methods. Every method pairs event_id with
 * the one shared constant, names MoreInfoProcessor as its processor, and maps each parameter to a
 * report key through @PortParameter. Callers choose the event kind with function_id, and the other
 * keys vary by method. VoiceRoomAndCardReport_Impl implements the interface by putting the same
 * keys into a PortData by hand, with numbers turned into strings.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * Key strings in these annotations must stay in step with VoiceRoomAndCardReport_Impl, which
 * writes the same keys by hand.
 */
@PortInterface
public interface VoiceRoomAndCardReport {
    /**
     * Every method here and in the implementation uses this as its event_id. It is equal to the
     * literal the room-search and tab-show reports send.
     */
    String GAME_DOWNLOAD_ID = "20025835";

    /**
     * This is the only method that takes every field as a String, so callers format numbers
     * themselves. No other method sends data_source.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String function_id,
                @PortParameter("gid") String gid,
                @PortParameter("session_id") String session_id,
                @PortParameter("shower_id") String shower_id,
                @PortParameter("card_in_type") String card_in_type,
                @PortParameter("room_time") String room_time,
                @PortParameter("card_position") String card_position,
                @PortParameter("data_source") String data_source
    );

    /**
     * Takes reportCPCardShow's fields plus gid and shower_gamestart_out. shower_id, card_position,
     * shower_gamestart_out and room_type arrive as numbers and are sent as decimal strings.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCardShow(@PortParameter("function_id") String function_id,
                        @PortParameter("shower_id") long shower_id,
                        @PortParameter("card_position") int card_position,
                        @PortParameter("gid") String gid,
                        @PortParameter("shower_gamestart_out") int shower_gamestart_out,
                        @PortParameter("room_type") int room_type
    );

    /**
     * Card-show variant without gid or shower_gamestart_out.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCPCardShow(@PortParameter("function_id") String function_id,
                          @PortParameter("shower_id") long shower_id,
                          @PortParameter("card_position") int card_position,
                          @PortParameter("room_type") int room_type
    );

    /**
     * Takes reportCardShow's fields plus card_slide, a caller-supplied string that is sent
     * unchanged.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameCardSlide(@PortParameter("function_id") String function_id,
                             @PortParameter("shower_id") long shower_id,
                             @PortParameter("card_position") int card_position,
                             @PortParameter("gid") String gid,
                             @PortParameter("shower_gamestart_out") int shower_gamestart_out,
                             @PortParameter("card_slide") String card_slide,
                             @PortParameter("room_type") int room_type
    );

    /**
     * Takes reportCPCardShow's fields plus card_slide.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCpCardSlide(@PortParameter("function_id") String function_id,
                           @PortParameter("shower_id") long shower_id,
                           @PortParameter("card_position") int card_position,
                           @PortParameter("card_slide") String card_slide,
                           @PortParameter("room_type") int room_type
    );

    /**
     * Sends only function_id and card_slide_type, with none of the card or shower identifiers.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportSlide(@PortParameter("function_id") String function_id,
                     @PortParameter("card_slide_type") int card_slide_type);


    /**
     * Unlike in report, card_in_type, room_time and session_id are numeric here, so a room_time of
     * 90 is sent as "90".
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnterRoom(@PortParameter("function_id") String function_id,
                         @PortParameter("shower_id") long shower_id,
                         @PortParameter("card_position") int card_position,
                         @PortParameter("card_in_type") long card_in_type,
                         @PortParameter("room_time") long room_time,
                         @PortParameter("session_id") long session_id);

    /**
     * Sends ent_type alongside function_id and nothing else.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnter(@PortParameter("function_id") String function_id, @PortParameter("ent_type") int ent_type);

    /**
     * Only shower_kx_no travels with function_id, and reportShowApplyOpenRoom has the same shape.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCreateRoom(@PortParameter("function_id") String function_id,
                          @PortParameter("shower_kx_no") long shower_kx_no);

    /**
     * All six fields after function_id are longs, each sent as decimal text. This includes
     * room_type, which the card methods take as an int.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOpenRoom(@PortParameter("function_id") String function_id,
                        @PortParameter("shower_id") long shower_id,
                        @PortParameter("session_id") long session_id,
                        @PortParameter("shower_kx_no") long shower_kx_no,
                        @PortParameter("room_type") long room_type,
                        @PortParameter("shower_room_id") long shower_room_id,
                        @PortParameter("sub_channel_id") long sub_channel_id);

    /**
     * Has the same keys and event_id as reportCreateRoom, so only function_id tells the two events
     * apart.
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportShowApplyOpenRoom(@PortParameter("function_id") String function_id,
                                 @PortParameter("shower_kx_no") long shower_kx_no);
}
