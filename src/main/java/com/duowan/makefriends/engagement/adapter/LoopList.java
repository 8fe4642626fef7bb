package com.duowan.makefriends.engagement.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of fixed capacity: push appends and, when full, drops the oldest entry. getAt(0) is the
 * oldest, getAt(size() - 1) the newest; pop removes and returns the newest (null when empty).
 */
public class LoopList<T> {

    private final int capacity;
    private final List<T> items = new ArrayList<>();

    /** initial: entries to start with (may be null); capacity: most entries kept (at least 1). */
    public LoopList(List<T> initial, int capacity) {
        this.capacity = Math.max(1, capacity);
        if (initial != null) {
            for (T item : initial) {
                push(item);
            }
        }
    }

    public void push(T item) {
        if (items.size() >= capacity) {
            items.remove(0);
        }
        items.add(item);
    }

    public T pop() {
        if (items.isEmpty()) {
            return null;
        }
        return items.remove(items.size() - 1);
    }

    public T getAt(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean empty() {
        return items.isEmpty();
    }

    public int freeSize() {
        return capacity - items.size();
    }

    public void reset() {
        items.clear();
    }
}
