package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Comparator;

/**
 * A list that reports each change to its Callback (so an adapter can send the matching notify).
 */
public interface IArray<T> {

    int size();

    T get(int index);

    int indexOf(@NonNull T o);

    void set(int index, @NonNull T o);

    void add(@NonNull T o);

    void add(int index, @NonNull T o);

    void addAll(@NonNull Collection<? extends T> c);

    void addAll(int index, @NonNull Collection<? extends T> c);

    void remove(int index);

    void remove(@NonNull T o);

    void removeRange(int start, int end);

    void swap(int index1, int index2);

    void sort(@NonNull Comparator<? super T> comparator);

    void clear();

    /** The changes of an IArray, by position. */
    interface Callback {
        void onChanged();

        void onChanged(int position);

        void onAdded(int position);

        void onRangeAdded(int position, int count);

        void onRemoved(int position);

        void onRangeRemoved(int position, int count);

        void onSwapped(int position1, int position2);
    }
}
