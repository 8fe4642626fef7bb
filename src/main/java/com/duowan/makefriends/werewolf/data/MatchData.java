/*
 * Pairs a user id with a seat; -1 means no seat yet.
 */
package com.duowan.makefriends.werewolf.data;

public class MatchData {
    public long uid;
    public int seat;

    public MatchData() {
        seat = -1;
    }
}
