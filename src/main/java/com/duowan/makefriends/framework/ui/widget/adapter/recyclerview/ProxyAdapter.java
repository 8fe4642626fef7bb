/*
 * Wraps another RecyclerView adapter and lays out header rows, then the wrapped items, then footer
 * rows, then an optional loading row. Adapter positions map to wrapped positions by subtracting
 * the header count. View types carry the row kind in their top two bits, so onCreateViewHolder can
 * return a prebuilt FixedViewHolder, or ask the wrapped adapter for a holder and attach an
 * ItemClickEvent. Data observers live on the wrapped adapter, so notifications travel through it.
 * Fixed rows get full-span handling in grid and staggered-grid layouts.
 */
package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProxyAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Prebuilt holders for header and footer rows; a row's index in its list is also the index
     * encoded in its view type, and onCreateViewHolder returns these holders as they are rather
     * than creating new ones.
     */
    private List<FixedViewHolder> headerViews = new ArrayList<>();
    private List<FixedViewHolder> footerViews = new ArrayList<>();
    /**
     * Optional trailing loading row; while it is null, or in STATE_GONE, it takes no position.
     */
    private LoadingViewHolder loadingViewHolder = null;
    private final RecyclerView.Adapter wrappedAdapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Mirrors the wrapped adapter's stable-id setting, since getItemId forwards ids for wrapped
     * rows.
     */
    public ProxyAdapter(@NonNull RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
        setHasStableIds(wrappedAdapter.hasStableIds());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: the second header (index 1) has view type 0x40000001, giving mask HEADER_MODE
        // and index 1; a wrapped type such as 5 has mask 0 and falls to the last branch.
        int typeMask = ViewTypeSpec.getTypeMask(viewType);
        int typeIndex = ViewTypeSpec.getViewTypeIndex(viewType);
        RecyclerView.ViewHolder viewHolder;
        if (typeMask == ViewTypeSpec.HEADER_MODE) {
            viewHolder = headerViews.get(typeIndex);
        } else if (typeMask == ViewTypeSpec.FOOTER_MODE) {
            viewHolder = footerViews.get(typeIndex);
        } else if (typeMask == ViewTypeSpec.LOADING_MODE) {
            viewHolder = loadingViewHolder;
        } else {
            // Wrapped types pass through unchanged, because getItemViewType only lets through
            // values whose top two bits are clear.
            viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType);
            // One click handler per created holder; it reads the holder's position at click time,
            // so it stays correct after the holder is rebound to another row.
            ItemClickEvent event = new ItemClickEvent(this, (RecyclerView)parent, viewHolder);
            viewHolder.itemView.setOnClickListener(event);
            viewHolder.itemView.setOnLongClickListener(event);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            FixedViewHolder fixed = (FixedViewHolder) holder;
            fixed.onBind();
        } else {
            // Example: with 2 headers, position 3 binds wrapped item 1.
            int wrappedPosition = position - headerViews.size();
            wrappedAdapter.onBindViewHolder(holder, wrappedPosition);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = wrappedAdapter.getItemCount();
        // An empty wrapped list resets the loading row's state field to hidden without changing
        // view visibility, so the row is counted below even if it was gone.
        if (itemCount == 0 && loadingViewHolder != null) {
             loadingViewHolder.state = ILoadingView.STATE_HIDDEN;
        }

        // header count + footer count + adapter item count + loading count
        if (loadingViewHolder != null && loadingViewHolder.getState() != ILoadingView.STATE_GONE) {
            // Example: 2 headers, 1 footer, 5 items and a visible loading row give 9.
            return headerViews.size() + footerViews.size() + itemCount + 1;
        }

        return headerViews.size() + footerViews.size() + itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headerViews.size();
        int footerCount = footerViews.size();
        if (position < headerCount) {
            // Header view
            return ViewTypeSpec.encode(position, ViewTypeSpec.HEADER_MODE);
        }

        // Positions are now relative to the first wrapped item; wrapped items come before footers,
        // and the loading row comes last.
        position -= headerCount;
        int adapterItemCount = wrappedAdapter.getItemCount();
        // Example: with 2 headers, 5 items and 1 footer, position 8 becomes 6, which equals 1 + 5,
        // so it is the loading row; position 7 becomes 5 and is footer 0.
        if (loadingViewHolder != null && loadingViewHolder.getState() != ILoadingView.STATE_GONE && position == footerCount + adapterItemCount) {
            // Loading view
            return ViewTypeSpec.encode(0, ViewTypeSpec.LOADING_MODE);
        }

        if (position >= adapterItemCount) {
            // Footer view
            return ViewTypeSpec.encode(position - adapterItemCount, ViewTypeSpec.FOOTER_MODE);
        }

        int itemViewType = wrappedAdapter.getItemViewType(position);
        // Wrapped types must fit in the low 30 bits with the top two clear, or onCreateViewHolder
        // would read them back as header, footer or loading types.
        if (itemViewType < 0 || itemViewType > 0x3FFFFFFF) {
            throw new IllegalArgumentException("Invalid item view type: RecyclerView.Adapter.getItemViewType return " + itemViewType);
        }
        return itemViewType;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);

        // For GridLayout
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only GridLayoutManager needs a span lookup; staggered grids are handled per holder in
        // onViewAttachedToWindow.
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
        final int spanCount = gridLayoutManager.getSpanCount();
        // The existing lookup is kept so that wrapped items, and fixed rows not marked full span,
        // keep their previous span sizes.
        final GridLayoutManager.SpanSizeLookup oldSizeLookup = gridLayoutManager.getSpanSizeLookup();
        if (oldSizeLookup == null) {
            return;
        }

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 3 spans, a full-span header gets 3, while a wrapped item gets
                // whatever the old lookup returns.
                return isFixedViewFullSpan(position) ? spanCount : oldSizeLookup.getSpanSize(position);
            }
        });
    }

    /**
     * Walks the same row order as getItemViewType, returning the fixed row's flag, or false for
     * wrapped items.
     */
    private boolean isFixedViewFullSpan(int position) {
        int headerCount = headerViews.size();
        int footerCount = footerViews.size();
        if (position < headerCount) {
            FixedViewHolder headerView = headerViews.get(position);
            return headerView.isFullSpan;
        }

        position  -= headerCount;
        int adapterItemCount = wrappedAdapter.getItemCount();
        if (loadingViewHolder != null && loadingViewHolder.getState() != ILoadingView.STATE_GONE && position == footerCount + adapterItemCount) {
            return loadingViewHolder.isFullSpan;
        }
        if (position >= adapterItemCount) {
            FixedViewHolder footerView= footerViews.get(position - adapterItemCount);
            return footerView.isFullSpan;
        }

        return false;
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    /**
     * Observers are attached to the wrapped adapter rather than this one, so notify calls made on
     * the wrapped adapter, including those this class sends through it, reach the RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Fixed rows need no detach handling; other holders are passed on.
        if (holder instanceof FixedViewHolder) {

        } else {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            // For StaggeredGrid
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                // Staggered grids read full span from each child's layout params, so it is set
                // from the holder's current adapter position each time the holder is attached.
                int adapterPosition = holder.getAdapterPosition();
                boolean fullSpan = isFixedViewFullSpan(adapterPosition);
                StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) params;
                sglp.setFullSpan(fullSpan);
            }
        } else {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Returning false tells RecyclerView not to recycle a fixed holder whose view failed to
        // recycle; wrapped holders let the wrapped adapter decide.
        if (holder instanceof FixedViewHolder) {
            return false;
        } else {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {

        } else {
            wrappedAdapter.onViewRecycled(holder);
        }
    }


    @Override
    public long getItemId(int position) {
        // Headers, footers and the loading row have no id; for example, with 2 headers, position 1
        // gives -1 and returns NO_ID.
        int wrappedPosition = position - headerViews.size();
        if (wrappedPosition < 0 || wrappedPosition >= wrappedAdapter.getItemCount()) {
            return RecyclerView.NO_ID;
        }
        return wrappedAdapter.getItemId(wrappedPosition);
    }

    public void addHeaderView(@NonNull View header, boolean isFullSpan) {
        // The change is announced through the wrapped adapter, because that is where observers are
        // registered.
        if (addFixedView(header, isFullSpan, headerViews)) {
            wrappedAdapter.notifyDataSetChanged();

            if (wrappedAdapter instanceof ObjectAdapter) {
                // The new header count is passed on when the wrapped adapter is an ObjectAdapter.
                int loadingPosition = headerViews.size();
                ((ObjectAdapter)wrappedAdapter).setHeaderCount(loadingPosition);
            }
        }
    }

    /**
     * Each fixed view gets its own holder, appended so that its list index matches the index
     * encoded in its view type.
     */
    private boolean addFixedView(View view, boolean isFullSpan, List<FixedViewHolder> views) {
        return views.add(new FixedViewHolder(view, isFullSpan));
    }

    private void notifyLoadingViewRemoved() {
        // The loading row sits after all other rows, so its position equals the count of headers,
        // footers and wrapped items.
        int loadingPosition = headerViews.size() + footerViews.size() + wrappedAdapter.getItemCount();
        wrappedAdapter.notifyItemRemoved(loadingPosition);
    }

    @Override
    public Filter getFilter() {
        // Returns the wrapped adapter's filter, or null when that adapter is not Filterable.
        Filter filter = null;
        if (wrappedAdapter instanceof Filterable) {
            filter = ((Filterable)wrappedAdapter).getFilter();
        }
        return filter;
    }

    void dispatchItemClick(RecyclerView parent, View view, int position, long id) {
        // The listener receives wrapped positions; for example, with 2 headers, layout position 4
        // is reported as 2.
        int wrappedPosition = position - headerViews.size();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, wrappedPosition, id);
        }
    }

    boolean dispatchItemLongClick(RecyclerView parent, View view, int position, long id) {
        // The long click stays unconsumed unless a listener returns true.
        boolean consume = false;
        int wrappedPosition = position - headerViews.size();
        if (onItemLongClickListener != null) {
            consume = onItemLongClickListener.onItemLongClick(parent, view, wrappedPosition, id);
        }
        return consume;
    }

    /**
     * Packs a row kind into bits 31 and 30 of a view type, and an index or wrapped type into the
     * low 30 bits.
     */
    static class ViewTypeSpec {

        @Retention(RetentionPolicy.SOURCE)
        public @interface ViewTypeSpecMode {}

        /**
         * Top-bit patterns: footer 10, header 01, loading 11; 00 is left for wrapped types.
         */
        public static final int FOOTER_MODE = 0x80000000;
        public static final int HEADER_MODE = 0x40000000;
        public static final int LOADING_MODE = 0xC0000000;

        public static int getTypeMask(int encode) {
            return (0xC0000000 & encode);
        }

        public static int encode(@IntRange(from = 0x00000000, to = 0x3FFFFFFF) int viewType, int mode){
            // Example: encode(3, FOOTER_MODE) gives 0x80000003; values above 0x3FFFFFFF lose their
            // high bits.
            return ((0x3FFFFFFF & viewType) | (0xC0000000 & mode));
        }

        public static int getViewTypeIndex(int encode) {
            return (encode & 0x3FFFFFFF);
        }
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        boolean isFullSpan;
        public FixedViewHolder(View itemView, boolean isFullSpan) {
            super(itemView);
            this.isFullSpan = isFullSpan;
        }

        /**
         * Fixed rows have no data to bind; onBindViewHolder calls this in place of the wrapped
         * adapter.
         */
        public void onBind() {

        }
    }



    /**
     * The loading row: each state method records the state and shows at most one of the progress,
     * error and end views, hiding the root view for hidden and gone.
     */
    static class LoadingViewHolder extends FixedViewHolder implements ILoadingView {

        /**
         * Held weakly, so the holder does not keep the adapter reachable; if the adapter has been
         * collected, gone() skips the notification.
         */
        WeakReference<ProxyAdapter> adapterRef;

        private int state;
        private View progressView;
        private View errorView;
        private View endView;

        public void show() {
            this.state = STATE_SHOW;
            itemView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
        }

        public void hidden() {
            this.state = STATE_HIDDEN;
            itemView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
        }

        public void error() {
            this.state = STATE_ERROR;
            itemView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }

        public void end() {
            this.state = STATE_END;
            itemView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
        }

        public void gone() {
            this.state = STATE_GONE;
            itemView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);

            // Only the gone state removes the row from the count, so only gone() notifies the
            // removal.
            ProxyAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyLoadingViewRemoved();
            }
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public View getView() {
            return itemView;
        }

        protected LoadingViewHolder(ProxyAdapter adapter, View itemView, View progressView, View errorView, View endView, boolean isFullSpan) {
            super(itemView, isFullSpan);
            this.adapterRef = new WeakReference<>(adapter);
            this.progressView = progressView;
            this.errorView = errorView;
            this.endView = endView;
        }
    }

    /**
     * Created once per wrapped holder and set as both the click and the long-click listener on its
     * item view.
     */
    static class ItemClickEvent implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Weak references keep this listener from holding the adapter, RecyclerView or holder
         * reachable; once any of them is collected, a click does nothing and a long click returns
         * false.
         */
        final WeakReference<ProxyAdapter> adapterRef;
        final WeakReference<RecyclerView> recyclerViewRef;
        final WeakReference<RecyclerView.ViewHolder> holderRef;

        public ItemClickEvent(ProxyAdapter adapter, RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            adapterRef = new WeakReference<>(adapter);
            recyclerViewRef = new WeakReference<>(recyclerView);
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void onClick(View view) {
            ProxyAdapter adapter = adapterRef.get();
            RecyclerView parent = recyclerViewRef.get();
            RecyclerView.ViewHolder holder = holderRef.get();
            if (adapter != null && parent != null && holder != null) {
                // The layout position is read at click time, and the adapter converts it to a
                // wrapped position.
                adapter.dispatchItemClick(parent, view, holder.getLayoutPosition(), holder.getItemId());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            ProxyAdapter adapter = adapterRef.get();
            RecyclerView parent = recyclerViewRef.get();
            RecyclerView.ViewHolder holder = holderRef.get();
            if (adapter != null && parent != null && holder != null) {
                return adapter.dispatchItemLongClick(parent, view, holder.getLayoutPosition(), holder.getItemId());
            } else {
                return false;
            }
        }
    }
}
