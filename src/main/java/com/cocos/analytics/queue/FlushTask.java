/*
 * Runnable the reporter schedules every 30 seconds. Each run calls checkAndUploadLog on its owner.
 */
package com.cocos.analytics.queue;

final class FlushTask implements Runnable {

    private EventReporter owner;

    FlushTask(EventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.checkAndUploadLog();
    }
}
