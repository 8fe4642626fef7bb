package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.TaskController;

/**
 * The controller handed to callers: it passes cancel() on to the task it is bound to, while that
 * task runs (the task clears {@link #task} when it ends).
 */
class DelegateTaskController implements TaskController {

    volatile ControllableTask task;

    void setTask(ControllableTask task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        ControllableTask current = task;
        if (current != null) {
            current.cancel();
        }
    }
}
