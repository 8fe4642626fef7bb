/*
 * Mutable data holder for an artist's sign-in state, with every field public: score, level, rank,
 * status, type, sign-in values keyed by long id, and follower ids.
 */
package com.garvato.core.artist;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArtistSigninState {
    public String desc;
    public Map<String, String> extendInfo;
    public int level;
    public int rank;
    public int score;
    public Map<Long, IsSignin2EntValue> signinValues;
    public int signinId;
    public Set<Long> followerIds;
    public int status;
    public String title;
    public int totalSignin;
    public int type;
    public long userId;

    /**
     * Collections and strings start empty rather than null, so readers can iterate or add without
     * null checks, while the numeric fields stay zero.
     */
    public ArtistSigninState() {
        this.followerIds = new HashSet();
        this.title = "";
        this.signinValues = new HashMap();
        this.desc = "";
        this.extendInfo = new HashMap();
    }
}
