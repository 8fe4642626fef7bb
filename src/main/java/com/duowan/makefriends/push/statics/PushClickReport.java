/*
 * Declares the push click statistics reports as an annotated interface. Each parameter's
 * @PortParameter name becomes its report key, and every report also carries event_id set to
 * PUSH_CLICK_ID. The data is handed to MoreInfoProcessor, as PushClickReport_Impl spells out.
 */
package com.duowan.makefriends.push.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface PushClickReport {

    /**
     * Event id shared by both report methods, so normal clicks and notification-bar clicks arrive
     * under the same event.
     */
    String PUSH_CLICK_ID = "20025397";

    /**
     *
     * @param pushId 推送id
     * @param pushPosition 推送顺序
     * @param functionId 功能id
     */
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    @PortPairArray(pairs = @PortPair(key="event_id",value = PUSH_CLICK_ID))
    void reportNormal(@PortParameter("push_id") String pushId, @PortParameter("push_position")String pushPosition, @PortParameter("function_Id")String functionId);

    /**
     * Takes the three reportNormal keys plus channel, type, first-login and switch-state fields
     * for clicks from the notification bar.
     */
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    @PortPairArray(pairs = @PortPair(key="event_id",value = PUSH_CLICK_ID))
    /**
     *
     * @param pushId 推送id
     * @param pushPosition 推送顺序
     * @param functionId 功能id
     */
    void reportNotificationClick(
            @PortParameter("push_id") String pushId,
            @PortParameter("push_position")String pushPosition,
            @PortParameter("function_Id")String functionId,
            @PortParameter("push_channel")String pushChannel,
            @PortParameter("push_type")String pushType,
            @PortParameter("first_login")String firstLogin,
            @PortParameter("switch_state")String switchState
            );

}
