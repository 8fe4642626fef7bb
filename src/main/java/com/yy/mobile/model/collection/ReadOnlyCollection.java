/*
 * Base for read-only collections: each query is forwarded to the collection returned by
 * getInnerCollection, and each mutator throws UnsupportedOperationException. All methods here are
 * final, so a subclass only supplies the inner collection and cannot turn writes back on.
 */
package com.yy.mobile.model.collection;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;

abstract class ReadOnlyCollection<E> implements Collection<E> {

    /**
     * Called afresh by every forwarding method and must not return null; whatever it returns
     * decides what the wrapper shows.
     */
    @NonNull
    protected abstract Collection<E> getInnerCollection();

    @Deprecated
    @Override
    public final boolean add(E object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(@NonNull Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        return getInnerCollection().contains(object);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> collection) {
        return getInnerCollection().containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        return getInnerCollection().isEmpty();
    }

    /**
     * Hands out the inner iterator directly, so whether Iterator.remove works depends on the
     * collection the subclass returns.
     */
    @NonNull
    @Override
    public final Iterator<E> iterator() {
        return getInnerCollection().iterator();
    }

    @Deprecated
    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return getInnerCollection().size();
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return getInnerCollection().toArray();
    }

    /**
     * Filling and resizing of the passed array follow the inner collection's toArray rules.
     */
    @NonNull
    @Override
    public final <T> T[] toArray(@NonNull T[] array) {
        return getInnerCollection().toArray(array);
    }

}
