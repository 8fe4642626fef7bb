package com.yy.mobile.statistic;

import com.garvato.core.statistic.StatisticManager;

/**
 * One statistics record: its action (the report's name) and the fields marked @Expose, which
 * are its content. sendToContainer queues a copy for reporting.
 */
public abstract class StatisticDataModel implements Cloneable {

    protected abstract String getActionName();

    /** The event name of the record; by default its action. */
    protected String getEventName() {
        return getActionName();
    }

    protected void sendToContainer() {
        try {
            StatisticManager.getInstance().getModel(StatisticDataContainer.class).putData(clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StatisticDataModel clone() throws CloneNotSupportedException {
        return (StatisticDataModel) super.clone();
    }
}
