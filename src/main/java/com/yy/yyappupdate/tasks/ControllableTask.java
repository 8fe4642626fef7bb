package com.yy.yyappupdate.tasks;

/**
 * A task that a TaskController can cancel.
 */
interface ControllableTask {
    void setController(DelegateTaskController controller);

    void cancel();
}
