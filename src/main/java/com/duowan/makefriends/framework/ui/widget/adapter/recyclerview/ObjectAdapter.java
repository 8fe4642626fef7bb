/*
 * Keeps the items in an Array that calls this adapter back on every change, and each callback
 * becomes the matching RecyclerView notify call. The public list methods only forward to the
 * Array, so the notifications come from the callbacks, not from those methods. Positions in the
 * notifications are shifted by headerCount. That count must match the rows a wrapping adapter
 * shows before these items, or the wrong rows are refreshed.
 */
package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * An adapter over an Array of items, each shown in the same item layout; subclasses bind an item
 * to its holder. List changes notify the RecyclerView, shifted by the header rows that a
 * ProxyAdapter around this adapter shows (setHeaderCount).
 */
public abstract class ObjectAdapter<T> extends BaseAdapter implements IArray.Callback {

    private final int layoutRes;
    private final Array<T> items = new Array<>();
    private int headerCount;

    public ObjectAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        // Registers this adapter as the Array's callback, so every later change reaches the on*
        // methods below.
        items.setCallback(this);
    }

    @Override
    protected View createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return layoutInflater.inflate(layoutRes, parent, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position is used directly as an index into items; no header offset is subtracted here.
        bindItem((BaseViewHolder) holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void bindItem(BaseViewHolder holder, T data, int position);

    /** The number of header rows shown before the items. */
    public void setHeaderCount(int headerCount) {
        // Only the notify offsets read this. Set it before changing items: with 2 headers, an item
        // added at index 0 is announced as row 2.
        this.headerCount = headerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public void add(@NonNull T item) {
        items.add(item);
    }

    public void add(int index, @NonNull T item) {
        items.add(index, item);
    }

    public void addAll(@NonNull Collection<? extends T> c) {
        items.addAll(c);
    }

    public void set(int index, @NonNull T item) {
        items.set(index, item);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public void remove(@NonNull T item) {
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public void onChanged() {
        // A full refresh carries no positions, so headerCount plays no part.
        notifyDataSetChanged();
    }

    @Override
    public void onChanged(int position) {
        notifyItemChanged(headerCount + position);
    }

    @Override
    public void onAdded(int position) {
        notifyItemInserted(headerCount + position);
    }

    @Override
    public void onRangeAdded(int position, int count) {
        notifyItemRangeInserted(headerCount + position, count);
    }

    @Override
    public void onRemoved(int position) {
        notifyItemRemoved(headerCount + position);
    }

    @Override
    public void onRangeRemoved(int position, int count) {
        notifyItemRangeRemoved(headerCount + position, count);
    }

    @Override
    public void onSwapped(int position1, int position2) {
        // A swap is announced as two in-place changes at both shifted rows rather than as a move,
        // so each of the two rows rebinds its new item.
        notifyItemChanged(headerCount + position1);
        notifyItemChanged(headerCount + position2);
    }
}
