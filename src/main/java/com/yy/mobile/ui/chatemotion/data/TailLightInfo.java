/*
 * Plain holder for tail-light settings: a tail map, a list of song-choice tail maps and an
 * extra-info map, all from string to string.
 */
package com.yy.mobile.ui.chatemotion.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TailLightInfo {
    public Map<String, String> tail;
    public List<Map<String, String>> songChooseTailList;
    public Map<String, String> extendInfo;

    /**
     * Starts all three collections empty, so callers can add to them without null checks unless
     * they reassign the public fields.
     */
    public TailLightInfo() {
        this.tail = new HashMap();
        this.songChooseTailList = new ArrayList();
        this.extendInfo = new HashMap();
    }

    public String toString() {
        return "TailLightInfo{tail=" + this.tail + ", songchooseTailList=" + this.songChooseTailList + ", extendInfo=" + this.extendInfo + "}";
    }
}
