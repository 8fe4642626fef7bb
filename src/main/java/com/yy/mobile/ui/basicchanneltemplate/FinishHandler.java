/*
 * Declares a finish action and interrupters that each answer canFinish.
 */
package com.yy.mobile.ui.basicchanneltemplate;

public interface FinishHandler {
    void handleFinish();

    void addFinishInterrupter(FinishInterrupter finishInterrupter);

    interface FinishInterrupter {
        boolean canFinish();
    }
}
