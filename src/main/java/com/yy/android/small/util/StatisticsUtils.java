/*
 * Turns plugin and action-start outcomes into analytics events sent through
 * StatisticsReporter.reportEvent, each with a Property of string values. Record events are keyed
 * by the record's id and carry its id and version. Action events are keyed by the action and carry
 * a candidates string, a code or a message.
 */
package com.yy.android.small.util;

import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginRecord;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.small.statistics.StatisticsReporter;

import java.util.Collection;

public class StatisticsUtils {
    public static void report(String eventId, PluginRecord record) {
        StatisticsReporter.reportEvent(eventId, record.id(), createProperty(record));
    }

    /**
     * Adds code and message on top of the id and version that createProperty sets, all under one
     * event keyed by the record id.
     */
    public static void report(String eventId, PluginRecord record, String code, String message) {
        Property p = createProperty(record);
        p.putString("code", code);
        p.putString("message", message);
        StatisticsReporter.reportEvent(eventId, record.id(), p);
    }

    /**
     * Candidates are joined as id,version pairs separated by slashes, and skipSlash keeps the
     * separator off the first pair: plugins a at 1.0 and b at 2.0 give a,1.0/b,2.0. A null or
     * empty collection gives an empty candidates string, and the event is still sent.
     */
    public static void startActionFailure(String action, Collection<Plugin> candidates, String code) {
        Property p = new Property();
        StringBuilder sb = new StringBuilder();
        if (candidates != null) {
            boolean skipSlash = true;
            for (Plugin p1 : candidates) {
                if (skipSlash) {
                    skipSlash = false;
                } else {
                    sb.append('/');
                }
                sb.append(p1.id());
                sb.append(',');
                sb.append(p1.version());
            }
        }
        p.putString("candidates", sb.toString());
        p.putString("code", code);
        StatisticsReporter.reportEvent("START_ACTION_FAILURE", action, p);
    }

    /**
     * Builds the candidates string the same way as startActionFailure, without a code, under
     * START_ACTION.
     */
    public static void startAction(String action, Collection<Plugin> candidates) {
        Property p = new Property();
        StringBuilder sb = new StringBuilder();
        if (candidates != null) {
            boolean skipSlash = true;
            for (Plugin p1 : candidates) {
                if (skipSlash) {
                    skipSlash = false;
                } else {
                    sb.append('/');
                }
                sb.append(p1.id());
                sb.append(',');
                sb.append(p1.version());
            }
        }
        p.putString("candidates", sb.toString());
        StatisticsReporter.reportEvent("START_ACTION", action, p);
    }

    /**
     * Same candidates format again; the three action methods each build it separately, so a format
     * change has to be made in all three.
     */
    public static void startActionSuccess(String action, Collection<Plugin> candidates) {
        Property p = new Property();
        StringBuilder sb = new StringBuilder();
        if (candidates != null) {
            boolean skipSlash = true;
            for (Plugin p1 : candidates) {
                if (skipSlash) {
                    skipSlash = false;
                } else {
                    sb.append('/');
                }
                sb.append(p1.id());
                sb.append(',');
                sb.append(p1.version());
            }
        }
        p.putString("candidates", sb.toString());
        StatisticsReporter.reportEvent("START_ACTION_SUCCESS", action, p);
    }

    public static void updateResourceFailure(String action, String message) {
        Property p = new Property();
        p.putString("message", message);
        StatisticsReporter.reportEvent("UPDATE_RESOURCE_FAILURE", action, p);
    }

    public static void startActivityFailed(String action, String message) {
        Property p = new Property();
        p.putString("message", message);
        StatisticsReporter.reportEvent("START_ACTIVITY_FAILURE", action, p);
    }


    /**
     * Shared base for the record-based reports; it calls record.id() and record.version(), so a
     * null record throws NullPointerException.
     */
    private static Property createProperty(PluginRecord record) {
        Property p = new Property();
        p.putString("id", record.id());
        p.putString("version", record.version());
        return p;
    }
}
