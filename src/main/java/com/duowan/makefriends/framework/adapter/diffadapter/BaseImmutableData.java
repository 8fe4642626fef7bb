package com.duowan.makefriends.framework.adapter.diffadapter;

/**
 * Item data that never changes after it is made, so DiffAdapter can keep the item itself as its
 * "copy". Subclasses say which items are the same and whether their UI differs.
 */
public abstract class BaseImmutableData<T extends BaseImmutableData> implements BaseMutableData<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T copyData() {
        return (T) this;
    }
}
