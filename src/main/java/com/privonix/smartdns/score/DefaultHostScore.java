package com.privonix.smartdns.score;

import com.example.smartdns.DnsConstants.TimedEntry;

/**
 * Score = smoothed round trip in ms (the TimedEntry's ttl field carries the sample): each new
 * sample counts for a quarter; the first sample replaces the starting value of 1000.
 */
public class DefaultHostScore implements HostScore {
    public static final long INITIAL_SCORE = 1000;

    private long score = INITIAL_SCORE;
    private int samples = 0;

    @Override
    public synchronized void addEntry(TimedEntry entry) {
        if (entry == null || entry.ttl < 0) {
            return;
        }
        if (samples == 0) {
            score = entry.ttl;
        } else {
            score = (score * 3 + entry.ttl) / 4;
        }
        samples++;
    }

    @Override
    public synchronized long getScore() {
        return score;
    }

    @Override
    public synchronized void setScore(long score) {
        this.score = score;
        this.samples = 1;
    }
}
