/*
 * Posted by scheduleOneKeyReg. It reports the result for the current stage (1011, 1012 or 1003),
 * reports nothing at stage 0, and always sets timedOut so that later answers are dropped.
 */
package com.unicom.xiaowo.inner.control;

class TimeoutTask implements Runnable {
    final IpFlowController controller;

    TimeoutTask(IpFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (this.controller.pendingCode) {
            case 1011:
                this.controller.notifyResult(1011, "系统超时", true);
                break;
            case 1012:
                this.controller.notifyResult(1012, "系统超时", true);
                break;
            case 1003:
                this.controller.notifyResult(1003, "获取手机号码失败", true);
        }

        this.controller.timedOut = true;
    }
}
