package com.tortemex.tracer.shared;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Estimates the offset between the local clock and the remote clock from timing samples.
 */
class ClockState {

    private final Object lock = new Object(); // Guards all of the below, including calls to updateOffset()

    private LinkedList<Sample> samples;
    private long offset;
    private int samplesSinceUpdate;

    ClockState() {
        samples = new LinkedList<Sample>();
        offset = 0;
        // With no samples the first updateOffset returns early, so 8 carries over and the first
        // real sample skips the outlier check.
        samplesSinceUpdate = 8;
        updateOffset();
    }

    void addSample(long clientSend, long serverReceive, long serverSend, long clientReceive) {
        long delay;
        long offset;
        if (clientSend > 0 && serverReceive > 0 && serverSend > 0 && clientReceive > 0) {
            delay = (clientReceive - clientSend) - (serverSend - serverReceive);
            // Example: send 100, receive 160, reply 170, back 130 gives delay 30-10=20 and offset
            // (60+40)/2=50.
            offset = ((serverReceive - clientSend) + (serverSend - clientReceive)) / 2;
        } else {
            // Such a sample can never be picked as best, since its delay is never below the
            // starting minimum.
            offset = 0;
            delay = Long.MAX_VALUE;
        }

        synchronized (lock) {
            if (this.samples.size() == 8) {
                // Keep 8 samples at most
                this.samples.removeLast();
            }
            // push adds at the front, so removeLast above discards the oldest sample.
            this.samples.push(new Sample(delay, offset));
            this.samplesSinceUpdate++;
            updateOffset();
        }
    }

    private void updateOffset() {
        // Use lowest delay as proxy for best estimate of offset
        long minDelay = Long.MAX_VALUE;
        long bestOffset = 0;
        for (Sample s : this.samples) {
            if (s.delay < minDelay) {
                bestOffset = s.offset;
                minDelay = s.delay;
            }
        }

        // Leaves samplesSinceUpdate counting, so after enough samples an outlier is still
        // accepted.
        if (bestOffset == this.offset) {
            return;
        }

        // Compute stdDev of all offsets and leave it unchanged if outside 3*stdDev
        long stdDev = 0;
        for (Sample s : this.samples) {
            stdDev += Math.pow(bestOffset - s.offset, 2);
        }
        // size is nonzero here: a differing bestOffset needs at least one sample.
        stdDev = (long) Math.sqrt(stdDev / this.samples.size());
        // Accept after more than 7 samples without an update, or when the jump is within 3
        // standard deviations.
        if (this.samplesSinceUpdate > 7 || Math.abs(this.offset - bestOffset) < 3 * stdDev) {
            this.offset = bestOffset;
            this.samplesSinceUpdate = 0;
        }
    }

    long getOffset() {
        synchronized (this.lock) {
            return this.offset;
        }
    }

    boolean isCalibrated() {
        // Require 4 samples before claiming to know the clock state
        synchronized (this.lock) {
            return this.samples.size() > 3;
        }
    }

    int getSampleCount() {
        synchronized (this.lock) {
            return this.samples.size();
        }
    }

    private class Sample {
        long delay;
        long offset;

        Sample(long delay, long offset) {
            this.delay = delay;
            this.offset = offset;
        }
    }

    static class NoopClockState extends ClockState {

        @Override
        long getOffset() {
            return 0;
        }

        @Override
        void addSample(long clientSend, long serverReceive, long serverSend, long clientReceive) {
            // drop sample on the floor
        }

        @Override
        boolean isCalibrated() {
            // Noop is always calibrated
            return true;
        }

        @Override
        int getSampleCount() {
            // Noop has no samples
            return 0;
        }
    }
}
