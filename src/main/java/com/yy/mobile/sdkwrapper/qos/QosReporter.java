/*
 * Filters protocol events delivered by a QosWatcherAdapter for QoS statistics, wraps their entry
 * array in an Android Message for the subclass's handleQosMessage, and offers toQosRecords to turn
 * that array into QosRecord objects.
 */
package com.yy.mobile.sdkwrapper.qos;

import android.os.Message;

import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.ChannelResponses;
import com.bratevik.outlet.OutletClient;

import java.util.ArrayList;
import java.util.List;

public abstract class QosReporter {

    private QosWatcherAdapter qosWatcher = new QosWatcherAdapter(this);

    /**
     * Must be called for any events to reach dispatchQosMessage.
     */
    public void registerQosWatcher() {
        OutletClient.getInstance().getReportModule().addWatcher(qosWatcher);
    }

    public void dispatchQosMessage(ProtoEvent packet){
        // module type 7, event type 1: QoS statistics
        if(packet.getModuleType() == 7 && packet.getEventType() == 1 ){
            ChannelResponses.SubscriptionResponse subscriptionResponse = (ChannelResponses.SubscriptionResponse) packet;
            Message message = Message.obtain();
            message.obj = subscriptionResponse.entries;
            handleQosMessage(message);
        }
    }

    public abstract boolean handleQosMessage(Message message);

    /**
     * Returns an empty list, never null, when object is null or has no entries; each entry's name,
     * enabled and timestamp become uri, timeout flag and time cost.
     */
    public static List<QosRecord> toQosRecords(Object object){
        List<QosRecord> recordList = new ArrayList<>();
        if(object != null){
            ChannelResponses.SubscriptionEntry[] entries = (ChannelResponses.SubscriptionEntry[]) object;
            if(entries != null && entries.length > 0){
                for (ChannelResponses.SubscriptionEntry entry: entries){
                    recordList.add(new QosRecord(entry.name, entry.enabled, entry.timestamp));
                }
            }
        }
        return recordList;
    }
}
