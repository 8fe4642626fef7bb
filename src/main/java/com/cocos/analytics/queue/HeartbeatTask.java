/*
 * Runnable the reporter schedules every 60 seconds. Each run asks its owner to send a heartbeat,
 * which happens only if heartbeats are enabled.
 */
package com.cocos.analytics.queue;

final class HeartbeatTask implements Runnable {

    private EventReporter owner;

    HeartbeatTask(EventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.sendHeartbeat();
    }
}
