/*
 * Keeps elements in an ArrayList in insertion order, with duplicates allowed, and exposes them as
 * a Collection that reports changes to one add listener and one remove listener. Adds and removes,
 * including removals through its iterator, change the backing list first and then call the
 * matching listener with this list.
 */
package com.duowan.makefriends.animplayer.common;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EffectList<E> extends AbstractCollection<E> {

    /**
     * 列表事件监听器
     */
    public static interface OnListListener {

        /**
         * 追加列表事件监听器
         */
        public static interface OnAddListener<E> {
            public static OnAddListener empty = new OnAddListener() {
                @Override
                public void onListAdds(EffectList list, Collection coll) {
                }

                @Override
                public void onListAdd(EffectList list, Object element) {
                }
            };

            /**
             * 添加一个
             *
             * @param list    {@link EffectList }效果及列表
             * @param element 元素
             */
            void onListAdd(EffectList list, E element);

            /**
             * 同时添加多个
             *
             * @param list 列表
             * @param coll 多个元素
             */
            void onListAdds(EffectList list, Collection<? extends E> coll);
        }

        /**
         * 移除事件监听器
         */
        public static interface OnRemoveListener<E> {
            public static OnRemoveListener empty = new OnRemoveListener() {
                @Override
                public void onListRemove(EffectList list, Object obj) {
                }
            };

            void onListRemove(EffectList list, Object element);
        }
    }

    /**
     * The listeners start as the shared no-op instances, so the add and remove paths can call them
     * without a check; the setters replace them.
     */
    private OnListListener.OnAddListener<E> mOnAddListener = OnListListener.OnAddListener.empty;
    private OnListListener.OnRemoveListener<E> mOnRemoveListener = OnListListener.OnRemoveListener.empty;

    private List<E> mList = new ArrayList<E>();

    @Override
    public boolean add(E object) {
        boolean result = mList.add(object);
        // Fires after the element is already in the list, so a listener sees the new size and can
        // find the element with contains.
        mOnAddListener.onListAdd(this, object);
        return result;
    }

    @Override
    public boolean contains(Object object) {
        return mList.contains(object);
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public boolean remove(Object object) {
        // Removes only the first equal element, and the listener is told only when something was
        // actually removed.
        boolean result = mList.remove(object);
        if (result) {
            mOnRemoveListener.onListRemove(this, object);
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = false;
        for (Object obj : c) {
            // Repeats until no copy is left, so removing [a] from [a, b, a] calls onListRemove
            // twice, leaves [b] and returns true.
            while (remove(obj)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int size() {
        return mList.size();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        boolean result = mList.addAll(collection);
        // One onListAdds call carries the whole argument collection, and only when the list
        // changed, so adding an empty collection notifies no one.
        if (result) {
            mOnAddListener.onListAdds(this, collection);
        }
        return result;
    }

    public E get(int index) {
        return mList.get(index);
    }

    @Override
    public Iterator<E> iterator() {
        return new ListIteratorWrapp<>(mList.iterator());
    }

    public class ListIteratorWrapp<E> implements Iterator<E> {

        private Iterator<E> mIter;

        public ListIteratorWrapp(Iterator<E> iter) {
            mIter = iter;
        }

        @Override
        public boolean hasNext() {
            return mIter.hasNext();
        }

        /**
         * Element last returned by next(); remove() reports this element to the listener, so it
         * must follow a next() call.
         */
        private E mTemp;

        @Override
        public E next() {
            return mTemp = mIter.next();
        }

        @Override
        public void remove() {
            mIter.remove();
            mOnRemoveListener.onListRemove(EffectList.this, mTemp);
        }
    }

    public void setOnAddListener(OnListListener.OnAddListener<E> listener) {
        mOnAddListener = listener;
    }

    public void setOnRemoveListener(OnListListener.OnRemoveListener<E> listener) {
        mOnRemoveListener = listener;
    }
}
