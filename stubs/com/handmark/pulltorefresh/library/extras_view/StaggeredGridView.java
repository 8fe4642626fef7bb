// Stand-in for the pull-to-refresh library's staggered grid (the app's fork): a two-column grid;
// items keep their own heights per row. Header and footer views each take one full-width row above /
// below the adapter's items (item positions count the header rows' cells, as a list counts its headers).
package com.handmark.pulltorefresh.library.extras_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class StaggeredGridView extends GridView {

    private final ArrayList<FixedRow> mHeaders = new ArrayList<>();
    private final ArrayList<FixedRow> mFooters = new ArrayList<>();
    private ListAdapter mItemsAdapter;
    private FixedRowsAdapter mRowsAdapter;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }

    public void addHeaderView(View v) {
        mHeaders.add(new FixedRow(v));
        rowsChanged();
    }

    public boolean removeHeaderView(View v) {
        return removeRow(mHeaders, v);
    }

    public void addFooterView(View v) {
        mFooters.add(new FixedRow(v));
        rowsChanged();
    }

    public boolean removeFooterView(View v) {
        return removeRow(mFooters, v);
    }

    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    public int getFooterViewsCount() {
        return mFooters.size();
    }

    /** Scrolls back to the first row. */
    public void resetToTop() {
        setSelection(0);
    }

    /** Lays all rows out anew (after header rows came or went). */
    public void resetItems() {
        if (mRowsAdapter != null) {
            mRowsAdapter.notifyDataSetChanged();
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mItemsAdapter != null && mRowsAdapter != null) {
            mItemsAdapter.unregisterDataSetObserver(mRowsAdapter.itemsObserver);
        }
        mItemsAdapter = adapter;
        mRowsAdapter = adapter == null ? null : new FixedRowsAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(mRowsAdapter.itemsObserver);
        }
        super.setAdapter(mRowsAdapter);
    }

    /** The adapter given to {@link #setAdapter}, or null. */
    public ListAdapter getItemsAdapter() {
        return mItemsAdapter;
    }

    private boolean removeRow(ArrayList<FixedRow> rows, View v) {
        for (int i = 0; i < rows.size(); i++) {
            FixedRow row = rows.get(i);
            if (row.view == v) {
                rows.remove(i);
                row.frame.removeView(v);
                rowsChanged();
                return true;
            }
        }
        return false;
    }

    private void rowsChanged() {
        if (mRowsAdapter != null) {
            mRowsAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** One fixed view in a frame that measures to the grid's full inner width. */
    private final class FixedRow {
        final View view;
        final FrameLayout frame;

        FixedRow(View v) {
            view = v;
            frame = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int width = StaggeredGridView.this.getMeasuredWidth()
                            - StaggeredGridView.this.getPaddingLeft() - StaggeredGridView.this.getPaddingRight();
                    super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                }
            };
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            frame.addView(v);
        }
    }

    /** An empty cell beside a fixed row or after the last item; the row takes its height from its other cells. */
    private static final class Filler extends View {
        Filler(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

    /** Header rows, the items (last row filled up), footer rows. */
    private final class FixedRowsAdapter extends BaseAdapter {
        final DataSetObserver itemsObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        private int itemCount() {
            return mItemsAdapter == null ? 0 : mItemsAdapter.getCount();
        }

        private int headerCells() {
            return mHeaders.size() * columns();
        }

        private int itemCells() {
            int cols = columns();
            int n = itemCount();
            return mFooters.isEmpty() ? n : (n + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + mFooters.size() * columns();
        }

        /** Index of the adapter item at this position, or -1 for a fixed row's cell or filler. */
        private int itemIndex(int position) {
            int index = position - headerCells();
            return index >= 0 && index < itemCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : mItemsAdapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index < 0 ? -1 : mItemsAdapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return mItemsAdapter != null && mItemsAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mItemsAdapter == null ? 1 : mItemsAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            return index < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mItemsAdapter.getItemViewType(index);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            return index >= 0 && mItemsAdapter.isEnabled(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                return mItemsAdapter.getView(index, convertView, parent);
            }
            int cols = columns();
            if (position < headerCells()) {
                FixedRow row = mHeaders.get(position / cols);
                return position % cols == 0 ? row.frame : new Filler(getContext());
            }
            int footerCell = position - headerCells() - itemCells();
            if (footerCell < 0) {
                return new Filler(getContext());
            }
            FixedRow row = mFooters.get(footerCell / cols);
            return footerCell % cols == 0 ? row.frame : new Filler(getContext());
        }
    }
}
