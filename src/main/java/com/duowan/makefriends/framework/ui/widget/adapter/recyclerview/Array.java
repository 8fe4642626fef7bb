/*
 * Keeps items in an ArrayList and, after each change, reports the affected index or range to an
 * optional callback. Single-item edits report one index, bulk adds and removeRange report a start
 * and a count, and swap reports both indexes. sort and clear use the index-free onChanged instead.
 * With no callback set, every change is made silently.
 */
package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class Array<T> implements IArray<T> {

    private ArrayList<T> items = new ArrayList<>();

    /**
     * Optional listener; while it is null, changes are made without notification.
     */
    private IArray.Callback callback;

    public void setCallback(IArray.Callback callback) {
        this.callback = callback;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(@NonNull T o) {
        return items.indexOf(o);
    }

    @Override
    public void set(int index, @NonNull T o) {
        items.set(index, o);
        if (callback != null) {
            callback.onChanged(index);
        }
    }

    @Override
    public void add(@NonNull T o) {
        // The index is taken before adding, so it is the new item's position; for example, size 3
        // gives onAdded(3).
        int pos = items.size();
        items.add(o);
        if (callback != null) {
            callback.onAdded(pos);
        }
    }

    @Override
    public void add(int index, @NonNull T o) {
        items.add(index, o);
        if (callback != null) {
            callback.onAdded(index);
        }
    }

    @Override
    public void addAll(@NonNull Collection<? extends  T> c) {
        // Start of the appended range; an empty collection still reports a range with count 0.
        int pos = items.size();
        items.addAll(c);
        if (callback != null) {
            int itemCount = c.size();
            callback.onRangeAdded(pos, itemCount);
        }
    }

    @Override
    public void addAll(int index, @NonNull Collection<? extends T> c) {
        items.addAll(index, c);
        if (callback != null) {
            int itemCount = c.size();
            callback.onRangeAdded(index, itemCount);
        }
    }

    @Override
    public void remove(int index) {
        items.remove(index);
        if (callback != null) {
            callback.onRemoved(index);
        }
    }

    @Override
    public void remove(@NonNull T o) {
        // Only the first equal item is removed, and it goes through remove(int) so the callback
        // fires once; an absent item changes nothing.
        int index = items.indexOf(o);
        if (index != -1) {
            remove(index);
        }
    }

    @Override
    public void removeRange(int start, int end) {
        // end is exclusive: removeRange(2, 5) drops indexes 2 to 4 and reports start 2 with count
        // 3.
        items.subList(start, end).clear();
        if (callback != null) {
            callback.onRangeRemoved(start, end-start);
        }
    }

    @Override
    public void swap(int index1, int index2) {
        // Swapping an index with itself changes nothing and reports nothing.
        if (index1 == index2) {
            return;
        }
        T o1 = items.get(index1);
        T o2 = items.get(index2);
        items.set(index1, o2);
        items.set(index2, o1);
        if (callback != null) {
            callback.onSwapped(index1, index2);
        }
    }

    @Override
    public void sort(@NonNull Comparator<? super T> comparator) {
        // Sort and clear can move every item, so they report a whole-list change instead of
        // indexes.
        Collections.sort(items, comparator);
        if (callback != null) {
            callback.onChanged();
        }
    }

    @Override
    public void clear() {
        items.clear();
        if (callback != null) {
            callback.onChanged();
        }
    }
}
