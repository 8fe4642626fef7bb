/*
 * Collects push statistics (shows, jumps, clicks and notification-bar clicks) and forwards them to
 * PushClickReport. Every report method builds a PushReportData and goes through addReport, which
 * holds reports in a cache until flushCache sends them all and drops the cache. From then on, each
 * report is sent at once. Both methods lock the same instance, so a report cannot slip in between
 * the flush loop and the switch to direct sending. The single instance comes from
 * PortTransformerBuilder and supplies the concrete getClickReport.
 */
package com.duowan.makefriends.push.statics;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class PushStatics implements Serializable {

    // Reports are cached here until flushCache() is called; null afterwards.
    private List<PushReportData> reportCache = new ArrayList<>();

    public static final PushStatics getInstance() {
        return PushStatics.Holder.INSTANCE;
    }

    /**
     * Notification-bar clicks always use position "2" and function id "push_click-push", the same
     * function id as reportPushClick.
     */
    public void reportNotificationBarClick(String pushId, String pushChannel, String pushType, String firstLogin, String switchState) {
        SLog.info("KxdPushStatics", "reportNotificationBarClick: %s, %s, %s, %s, %s", pushId, pushChannel, pushType, firstLogin, switchState);
        addReport(new PushNotificationBarClickReportData(pushId, "2", "push_click-push" ,pushChannel ,pushType ,firstLogin ,switchState));
    }

    public void reportPushClick(String pushId, String pushPosition) {
        SLog.info("KxdPushStatics", "reportPushClick: %s, %s", pushId, pushPosition);
        addReport(new PushReportData(pushId, pushPosition, "push_click-push"));
    }

    public void reportPushShow(String pushId, String pushPosition) {
        SLog.info("KxdPushStatics", "reportPushShow: %s, %s", pushId, pushPosition);
        addReport(new PushReportData(pushId, pushPosition, "show"));
    }

    public void reportPushJump(String pushId, String pushPosition) {
        SLog.info("KxdPushStatics", "reportPushJump: %s, %s", pushId, pushPosition);
        addReport(new PushReportData(pushId, pushPosition, "jump"));
    }

    private synchronized void addReport(PushReportData pushReportData) {
        if (reportCache == null) {
            reportData(pushReportData);
        } else {
            SLog.info("KxdPushStatics", "reportPush to cache");
            // Until flushCache runs, nothing reaches getClickReport.
            reportCache.add(pushReportData);
        }
    }

    public synchronized void flushCache() {
        // A second flush does nothing, since the first one dropped the cache.
        if (reportCache == null) {
            return;
        }

        for (PushReportData data : reportCache) {
            reportData(data);
        }
        SLog.info("KxdPushStatics", "reportPush flush cache: " + reportCache.size());
        reportCache = null;
    }

    private void reportData(PushReportData data) {
        // Chooses the report by runtime type. The notification-bar subclass sends all seven fields
        // through reportNotificationClick; any other data sends pushId, position and function id
        // through reportNormal.
        if (data instanceof PushNotificationBarClickReportData) {
            PushNotificationBarClickReportData dataIn = (PushNotificationBarClickReportData) data;
            getClickReport().reportNotificationClick(dataIn.pushId,dataIn.pushPosition,dataIn.functionId,dataIn.pushChannel,dataIn.pushType,dataIn.firstLogin,dataIn.switchState);

        } else {
            getClickReport().reportNormal(data.pushId, data.pushPosition, data.functionId);
        }
    }

    /**
     * Queued form of one report; functionId holds the action label, such as "show" or "jump".
     */
    private static class PushReportData {
        public String pushId;
        public String pushPosition;
        public String functionId;

        public PushReportData(String pushId, String pushPosition, String functionId) {
            this.pushId = pushId;
            this.pushPosition = pushPosition;
            this.functionId = functionId;
        }
    }

    private static class PushNotificationBarClickReportData extends PushReportData{

        public String pushChannel;
        public String pushType;
        public String firstLogin;
        public String switchState;

        public PushNotificationBarClickReportData(String pushId, String pushPosition, String functionId, String pushChannel, String pushType, String firstLogin, String switchState) {
            super(pushId, pushPosition, functionId);
            this.pushChannel = pushChannel;
            this.pushType = pushType;
            this.firstLogin = firstLogin;
            this.switchState = switchState;
        }
    }
    public abstract PushClickReport getClickReport();


    private static final class Holder {
        /**
         * Built on the first getInstance call, because the JVM initialises this nested holder only
         * when INSTANCE is first read. The app context is read from AppContext at that moment.
         */
        private static final PushStatics INSTANCE = PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), PushStatics.class).build();

    }
}
