package com.privonix.smartdns.score;

import com.example.smartdns.DnsConstants.TimedEntry;

/** A server's score on one network (lower is better), built from round-trip samples. */
public interface HostScore {
    void addEntry(TimedEntry entry);

    long getScore();

    void setScore(long score);
}
