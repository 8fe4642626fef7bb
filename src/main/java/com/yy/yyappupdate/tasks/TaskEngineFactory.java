package com.yy.yyappupdate.tasks;

/**
 * Makes the task engine of the update service.
 */
public class TaskEngineFactory {

    public static TaskEngine createTaskEngine() {
        return new TaskEngine();
    }
}
