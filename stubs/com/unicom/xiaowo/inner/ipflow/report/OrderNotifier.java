package com.unicom.xiaowo.inner.ipflow.report;

import android.content.Context;

import com.unicom.xiaowo.inner.ipflow.data.local.IpFlowLogger;
import com.unicom.xiaowo.inner.ipflow.model.FlowRecord;

/** Stand-in for the China Unicom "xiaowo" flow SDK: reports the SDK's events; the stand-in writes them to the SDK's log. */
public class OrderNotifier {
    public OrderNotifier(Context context) {
    }

    public void notifyOrder(Context context, FlowRecord record, long timestamp) {
        IpFlowLogger.info("report " + record + " at " + timestamp);
    }
}
