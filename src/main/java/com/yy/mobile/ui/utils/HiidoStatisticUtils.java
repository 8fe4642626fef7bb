/*
 * Sends a statistics event through the StatisticClient core, tagged with the current user id. A
 * full event is sent when a value is given, and a simple event without a value when it is null.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;

import java.io.Serializable;

public class HiidoStatisticUtils{

    /**
     * 上报hiido
     * @param view
     * @param event
     * @param value
     */
    public static void sendEventStatistic(String view, String event, Serializable value) {
        // A null value chooses reportSimpleEvent, so no null value is ever passed to reportEvent.
        if (value != null) {
            CoreManager3.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), view, event, value);
        } else {
            CoreManager3.getCore(StatisticClient.class).reportSimpleEvent(LoginUtil.getCurrentUserId(), view, event);
        }
    }

}
