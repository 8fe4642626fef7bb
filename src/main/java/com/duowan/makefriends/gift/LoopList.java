package com.duowan.makefriends.gift;

import java.util.List;

/** The gift package's name for the fixed-capacity list of engagement.adapter.LoopList. */
public class LoopList<T> extends com.duowan.makefriends.engagement.adapter.LoopList<T> {

    public LoopList(List<T> initial, int capacity) {
        super(initial, capacity);
    }
}
