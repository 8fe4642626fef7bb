/*
 * Plain data holder for a named, timed, described list of gang-up games.
 */
package com.duowan.makefriends.common.provider.xunhuan.data;

import com.duowan.makefriends.annotation.DontProguard;

import java.util.ArrayList;
import java.util.List;

@DontProguard
public class GangUpListInfo {
    public String name = "";
    public long time;
    public String description = "";
    public List<GangUpGameInfo> games = new ArrayList<GangUpGameInfo>();

    public GangUpListInfo(String name, long time, String description, List<GangUpGameInfo> games) {
        this.name = name;
        this.time = time;
        this.description = description;
        // Keeps the caller's list reference, not a copy; a null argument replaces the empty
        // default list.
        this.games = games;
    }
}
