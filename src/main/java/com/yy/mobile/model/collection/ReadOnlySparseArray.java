/*
 * Wraps a SparseArray so callers see its contents while put, append, delete, remove and clear
 * throw UnsupportedOperationException. The given array is not copied: reads go straight to it, so
 * its later changes are seen here.
 */
package com.yy.mobile.model.collection;

import android.util.SparseArray;

public final class ReadOnlySparseArray<E> extends SparseArray<E>{
    private final SparseArray<E> mInner;

    /**
     * super(0) leaves the inherited storage empty; all contents live in mInner.
     */
    public ReadOnlySparseArray(SparseArray<E> sparseArray) {
        super(0);
        this.mInner = sparseArray;
    }

    /**
     * Returns a copy of the inner array rather than of this wrapper. The result is an ordinary
     * SparseArray that can be changed without touching the original.
     */
    public SparseArray<E> clone() {
        return mInner.clone();
    }

    public E get(int key) {
        return mInner.get(key);
    }

    public E get(int key, E valueIfKeyNotFound) {
        return mInner.get(key, valueIfKeyNotFound);
    }

    @Deprecated
    public void delete(int key) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void remove(int key) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void removeAt(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void removeAtRange(int index, int size) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void put(int key, E value) {
        throw new UnsupportedOperationException();
    }

    public int size() {
        return mInner.size();
    }

    public int keyAt(int index) {
        return mInner.keyAt(index);
    }

    public E valueAt(int index) {
        return mInner.valueAt(index);
    }

    public void setValueAt(int index, E value) {
        mInner.setValueAt(index, value);
    }

    public int indexOfKey(int key) {
        return mInner.indexOfKey(key);
    }

    public int indexOfValue(E value) {
        return mInner.indexOfValue(value);
    }

    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void append(int key, E value) {
        throw new UnsupportedOperationException();
    }

    public String toString() {
        return super.toString();
    }

    /**
     * Makes the same copy as clone, under a name that says the inner array is copied.
     */
    public SparseArray<E> cloneInner(){

        return mInner.clone();
    }
}
