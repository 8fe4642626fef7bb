/*
 * Receives the checkUser answer started by authenticate and maps its status to the final result.
 * Status 0 gives 0; 1, 2 and 9999 give 1004 with a no-order record; 3 gives 1010; 4 gives 1005
 * with a need-active record. Any other status reports nothing.
 */
package com.unicom.xiaowo.inner.control;

import com.unicom.xiaowo.inner.ipflow.listener.AuthListener;
import com.unicom.xiaowo.inner.ipflow.model.AuthResult;
import com.unicom.xiaowo.inner.ipflow.model.FlowRecord;

class OrderAuthListener implements AuthListener {
    final IpFlowController controller;

    OrderAuthListener(IpFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void onAuthResult(int status, AuthResult result) {
        // Cancels the pending timeout first, so TimeoutTask cannot report or set timedOut after
        // this answer. The call has no effect when no timeout is queued.
        this.controller.handler.removeCallbacks(this.controller.timeoutTask);
        FlowRecord record;
        switch (status) {
            case 0:
                this.controller.notifyResult(0, "鉴权成功", true);
                break;
            case 1:
            case 2:
            case 9999:
                record = new FlowRecord();
                record.setId("woflow0023");
                record.setStatus("2");
                record.setAction("WoFlowNoOrder");
                this.controller.postRecord(record);
                this.controller.notifyResult(1004, "无订购关系", true);
                break;
            case 3:
                this.controller.notifyResult(1010, "订购套餐流量已用完", true);
                break;
            case 4:
                record = new FlowRecord();
                record.setId("woflow0025");
                record.setStatus("0");
                record.setAction("WoFlowNeedActive");
                this.controller.postRecord(record);
                this.controller.notifyResult(1005, "IDKEY不一致，请激活", true);
        }

    }
}
