/*
 * Holds one group of a recording's danmu, with its tape key, timing and counts and a map from
 * timeline to the messages at that point; loaded starts false.
 */
package com.garvato.core.mobilelive;

import java.util.List;
import java.util.Map;

/**
 * 录像中一组弹幕的数据项
 */
public class TapeDataInfo {
    /**
     * 录像的tape_key
     */
    public String tapeKey;
    /**
     * is_dirty标志
     */
    public int isDirty;
    /**
     * 开始时间
     */
    public int beginTime;
    /**
     * 持续时间
     */
    public int durationTime;
    /**
     * 投票数
     */
    public int ballotCount;
    /**
     * 粉丝数
     */
    public int fansCount;
    /**
     * 这一组的弹幕数据，key为timeline，value为弹幕消息数据
     */
    public Map<Integer, List<MobileLiveDanmuInfo>> discussMap;

    /**
     * Only assignment from outside changes this, since this class never writes it.
     */
    public boolean loaded = false;

    @Override
    public String toString() {
        // Quotes every value, numbers included, and prints discussMap through the map's toString,
        // which nests each message list.
        return "TapeDataInfo{" + "tape_key='"
                + tapeKey + '\'' + ", is_dirty='"
                + isDirty + '\'' + ", begin_time='"
                + beginTime + '\'' + ", duration_time='"
                + durationTime + '\'' + ", ballot_count='"
                + ballotCount + '\'' + ", fans_count='"
                + fansCount + '\'' + ", discuss_map='"
                + discussMap + '\'' + '}';
    }

}
