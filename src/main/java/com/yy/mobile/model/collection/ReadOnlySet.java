/*
 * Presents a Set that cannot be changed through it, relying on ReadOnlyCollection for every
 * method.
 */
package com.yy.mobile.model.collection;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReadOnlySet<E> extends ReadOnlyCollection<E> implements Set<E> {

    private final Set<E> mInnerSet;

    public ReadOnlySet(@NonNull Set<E> set) {
        this(set, false);
    }

    /**
     * With direct false the entries are copied into a new HashSet, cutting off later changes to
     * the source; with direct true the given set itself is wrapped.
     */
    public ReadOnlySet(@NonNull Set<E> set, boolean direct) {
        final Set<E> innerSet;

        if (direct) {
            innerSet = set;
        } else {
            innerSet = new HashSet<>(set);
        }
        mInnerSet = Collections.unmodifiableSet(innerSet);
    }

    @NonNull
    @Override
    protected Collection<E> getInnerCollection() {
        return mInnerSet;
    }

}
