/*
 * Declares two listener interfaces: one reports a typed feedback status, the other pairs init and
 * de-init hooks for the media interface.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

public interface AppCallback {
    public interface Feedback {
        public void onFeedback(TypeInfo.YYFeedbackStatus status);
    }

    public interface MediaInterfaceProxy {
        public void onInitMediaInterface();

        public void onDeInitMediaInterface();
    }
}
