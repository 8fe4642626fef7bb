/*
 * Declares the face-to-face statistics events as annotated methods. Each method pairs a fixed
 * event_id and function_id with its arguments, which go under the keys named by PortParameter.
 * Each method names MoreInfoProcessor as the processor that receives the assembled key/value data.
 * FaceToFaceReport_Impl builds the same data by hand.
 */
package com.duowan.makefriends.relation.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface FaceToFaceReport {
    /**
     * 脸对脸 事件id
     */
    String FACE_TO_FACE="20018433";

    /**
     * 首页入口 事件id
     */
    String HOME_ID="20018429";

    /**
     * The content argument goes under the key "content" beside the two fixed pairs.
     * reportMatchSuccess below sends its uid under "act_uid" with the same event_id.
     */
    @PortPairArray(
            pairs = {@PortPair(key = "event_id", value = FACE_TO_FACE),
                    @PortPair(key = "function_id", value = "key_success")}
    )
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportMatchKey(@PortParameter("content") String content);

    @PortPairArray(
            pairs = {@PortPair(key = "event_id", value = FACE_TO_FACE),
                    @PortPair(key = "function_id", value = "match_success")}
    )
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportMatchSuccess(@PortParameter("act_uid") String auid);

    @PortPairArray(
            pairs = {@PortPair(key = "event_id", value = HOME_ID),
                    @PortPair(key = "function_id", value = " face_to_face_ent_click")}
    )
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFaceToFaceClick();

    /**
     * Uses a literal event_id rather than one of the constants above. The int and long arguments
     * go under xh_room_type, shower_id and session_id.
     */
    @PortPairArray(
            pairs = {@PortPair(key = "event_id", value = "20028455"),
                    @PortPair(key = "function_id", value = "fans_invite")}
    )
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCallFans(@PortParameter("xh_room_type") int match_success_type,
                        @PortParameter("shower_id") long suid,
                        @PortParameter("session_id") long ssid);

}
