package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;

/**
 * Base of the update tasks: the request they work on and a way back to the main thread.
 */
abstract class UpdateTaskBase implements Runnable {

    protected final AppUpdateRequestFactory.UpdateRequest request;
    private final TaskEngine.MainThreadNotifier notifier;

    UpdateTaskBase(AppUpdateRequestFactory.UpdateRequest request, TaskEngine.MainThreadNotifier notifier) {
        this.request = request;
        this.notifier = notifier;
    }

    protected void postToMainThread(Runnable runnable) {
        if (notifier != null) {
            notifier.post(runnable);
        } else {
            runnable.run();
        }
    }
}
