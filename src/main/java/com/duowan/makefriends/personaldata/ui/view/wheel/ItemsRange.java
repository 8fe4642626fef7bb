/*
 * Describes a run of consecutive indexes by its first index and its length; WheelView uses it for
 * the rows it shows.
 */
package com.duowan.makefriends.personaldata.ui.view.wheel;

/**
 * A run of consecutive item indexes: first, first + 1, ..., first + count - 1.
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * Inclusive end: first 3, count 5 gives 7. A count of 0 gives first - 1, so contains is false
     * for every index.
     */
    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
