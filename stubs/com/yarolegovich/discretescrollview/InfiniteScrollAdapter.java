// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview, not served): an adapter
// wrapper that repeats the wrapped adapter's items many times so the list can be scrolled without an end.
// a(int) = real position of an adapter position, b(int) = adapter position of a real position closest to the
// centre, a(int, boolean) = set the centre on a real position (refreshing the items when asked).
package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private int center = CENTER;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private int realCount() {
        return wrapped.getItemCount();
    }

    /** The wrapped adapter's position shown at the given adapter position. */
    public int a(int position) {
        int n = realCount();
        if (n == 0) {
            return 0;
        }
        int r = (position - center) % n;
        return r < 0 ? r + n : r;
    }

    /** The adapter position that shows the given real position, next to the centre. */
    public int b(int realPosition) {
        return center + realPosition;
    }

    /** Moves the centre so the given real position sits there; refreshes the items when notify is set. */
    public void a(int realPosition, boolean notify) {
        center = CENTER - realPosition;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, a(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(a(position));
    }

    @Override
    public int getItemCount() {
        return realCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
