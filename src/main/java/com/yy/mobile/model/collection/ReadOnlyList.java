/*
 * Presents a List that cannot be changed through it, adding index-based reads to
 * ReadOnlyCollection. The list is held as Collections.unmodifiableList, so the listIterator and
 * subList views reject writes as well.
 */
package com.yy.mobile.model.collection;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyList<E> extends ReadOnlyCollection<E> implements List<E> {

    private final List<E> mInnerList;

    public ReadOnlyList(@NonNull List<E> list) {
        this(list, false);
    }

    /**
     * With direct false the entries are copied into a new ArrayList, so later changes to the
     * caller's list are not seen. With direct true the caller's list itself is wrapped, and its
     * later changes show through. The one-argument constructor takes the copying path.
     */
    public ReadOnlyList(@NonNull List<E> list, boolean direct) {
        final List<E> innerList;

        if (direct) {
            innerList = list;
        } else {
            innerList = new ArrayList<>(list);
        }
        mInnerList = Collections.unmodifiableList(innerList);
    }

    @NonNull
    @Override
    protected Collection<E> getInnerCollection() {
        return mInnerList;
    }

    @Deprecated
    @Override
    public void add(int index, E object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E get(int index) {
        return mInnerList.get(index);
    }

    @Override
    public int indexOf(Object object) {
        return mInnerList.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return mInnerList.lastIndexOf(object);
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator() {
        return mInnerList.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator(int location) {
        return mInnerList.listIterator(location);
    }

    @Deprecated
    @Override
    public E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public E set(int index, E object) {
        throw new UnsupportedOperationException();
    }

    /**
     * The view is backed by the unmodifiable list, so it shows the same contents and its set, add
     * and remove also throw.
     */
    @NonNull
    @Override
    public List<E> subList(int start, int end) {
        return mInnerList.subList(start, end);
    }

}
