/*
 * Turns the outcome of a flow-order query into controller state. onResult casts the payload to
 * OrderInfo and passes it on. handleOrderResult then picks one of three outcomes. If an order is
 * found, it caches the order data, posts a woflow0022 record and starts authentication. If the
 * server answered but has no order, it caches the marker "no_order_info". If the request failed,
 * it clears the cached order info to "" and posts a record with status "2". Every outcome posts
 * one record and notifies the controller, and every path ends by stamping the query time.
 */
package com.unicom.xiaowo.inner.control;

import com.unicom.xiaowo.inner.ipflow.listener.QueryListener;
import com.unicom.xiaowo.inner.ipflow.model.FlowRecord;
import com.unicom.xiaowo.inner.ipflow.model.OrderInfo;

import org.json.JSONArray;

class OrderResultHandler implements QueryListener {

    final IpFlowController controller;

    OrderResultHandler(IpFlowController ipFlowController) {
        this.controller = ipFlowController;
    }

    @Override
    public void onResult(int code, boolean hasOrder, Object result) {
        // result is null when code is non-zero; the cast of null still succeeds, and orderInfo is
        // only dereferenced when code is 0 and hasOrder is true.
        OrderInfo orderInfo= (OrderInfo) result;
        handleOrderResult(code, hasOrder, orderInfo);
    }

    public void handleOrderResult(int result_cd, boolean result_status, OrderInfo orderInfo) {
        JSONArray orderinfo_arr = new JSONArray();
        FlowRecord record = new FlowRecord();
        // result_cd 0: the request itself succeeded
        if (result_cd == 0) {
            if (result_status) {
                // getData holds a serialised JSON array, so an empty array arrives as "[]" (length
                // 2) and still takes this branch; only an empty string falls through to the
                // no-order path.
                if (orderInfo.getData().length() > 0) {
                    record.setStatus("0");
                    record.setEventCode("woflow0022");
                    record.setEventName("WoFlowGetFlowOrder");
                    this.controller.postRecord(record);
                    this.controller.notifyResult(9998, "查询到订购关系，并缓存：" + orderInfo.getData(), false);
                    orderinfo_arr.put(orderInfo.getData());
                    this.controller.config.setOrderInfo(orderInfo.getData());
                    this.controller.authenticate();
                } else {
                    this.controller.config.setOrderInfo("no_order_info");
                    record.setStatus("0");
                    record.setEventCode("woflow0023");
                    record.setEventName("WoFlowNoOrder");
                    this.controller.postRecord(record);
                    this.controller.notifyResult(0x3ec, "无订购关系", true);
                }
            } else {
                this.controller.config.setOrderInfo("no_order_info");
                record.setStatus("0");
                record.setEventCode("woflow0023");
                record.setEventName("WoFlowNoOrder");
                this.controller.postRecord(record);
                this.controller.notifyResult(0x3ec, "无订购关系", true);
            }
        } else {
            // An empty string here, unlike "no_order_info" on the branches above, marks that the
            // lookup itself failed.
            this.controller.config.setOrderInfo("");
            record.setStatus("2");
            record.setEventCode("woflow0023");
            record.setEventName("WoFlowNoOrder");
            this.controller.postRecord(record);
            this.controller.notifyResult(0x3ec, "没有获取到订购关系", true);
        }
        // This runs after every branch, so the stored time marks the last query attempt, whether
        // or not it succeeded.
        this.controller.config.setOrderQueryTime(System.currentTimeMillis());
    }
}
