/*
 * Handles the what-0 messages queued by IpFlowController.postRecord on the Looper of the thread
 * that built the controller. Each FlowRecord goes to an OrderNotifier, which is created on first
 * use and kept on the controller.
 */
package com.unicom.xiaowo.inner.control;

import android.os.Handler;
import android.os.Message;

import com.unicom.xiaowo.inner.ipflow.report.OrderNotifier;
import com.unicom.xiaowo.inner.ipflow.model.FlowRecord;
import com.unicom.xiaowo.inner.ipflow.http.HttpHelper;

class ControllerHandler extends Handler {
    final IpFlowController controller;

    ControllerHandler(IpFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                HttpHelper.release(controller.httpClient);

                FlowRecord record = (FlowRecord) msg.obj;
                if (controller.orderNotifier == null) {
                    controller.orderNotifier = new OrderNotifier(controller.context);
                }

                // A null obj is skipped, but the notifier is still created.
                if (record != null) {
                    controller.orderNotifier.notifyOrder(controller.context, record, record.getTimestamp());
                }
        }
    }
}
