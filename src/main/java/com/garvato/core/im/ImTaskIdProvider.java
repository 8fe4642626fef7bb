package com.garvato.core.im;

/**
 * The task id under which the IM side's own location requests wait in the location core: one
 * fixed id for the whole process.
 */
public class ImTaskIdProvider {
    private static final long IM_TASK_ID = -1L;
    private static final ImTaskIdProvider INSTANCE = new ImTaskIdProvider();

    public static ImTaskIdProvider getInstance() {
        return INSTANCE;
    }

    public long getTaskId() {
        return IM_TASK_ID;
    }
}
