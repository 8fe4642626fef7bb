/*
 * Runnable queued on the scheduler after each enqueued event. It runs the same check as the
 * periodic flush.
 */
package com.cocos.analytics.queue;

final class UploadTask implements Runnable {

    private EventReporter owner;

    UploadTask(EventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.checkAndUploadLog();
    }
}
