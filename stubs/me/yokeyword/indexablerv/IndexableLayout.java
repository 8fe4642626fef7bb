// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv, not served): a RecyclerView that
// shows the adapter's items grouped under their index letter (A-Z, else "#"), each group headed by a title
// row, followed by the footer adapters' rows. No side index bar or letter overlay is drawn.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MIN_VALUE;
    private static final int TYPE_CONTENT = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final List<IndexableFooterAdapter> footers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>(); // {type, payload, originalPosition}
    private IndexableAdapter adapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            Object[] row = rows.get(position);
            if (row[0] instanceof IndexableFooterAdapter) {
                return ((IndexableFooterAdapter) row[0]).getItemViewType();
            }
            return (Integer) row[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableFooterAdapter footer : footers) {
                if (footer.getItemViewType() == viewType) {
                    return footer.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Object[] row = rows.get(position);
            if (row[0] instanceof IndexableFooterAdapter) {
                ((IndexableFooterAdapter) row[0]).onBindContentViewHolder(holder, row[1]);
            } else if ((Integer) row[0] == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, (String) row[1]);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row[1]);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, (Integer) row[2], holder.getAdapterPosition(), row[1]);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(inner);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The library shows the touched letter in the centre; this stand-in draws no overlay. */
    public void setOverlayStyle_Center() {
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    public <T> void addFooterAdapter(IndexableFooterAdapter<T> footer) {
        footers.add(footer);
        rebuild();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Text that starts with anything but a Latin letter, Chinese characters included, is indexed
     * under "#" in this stub. The library instead converts Chinese text to pinyin and indexes it
     * by the pinyin's first letter.
     */
    private static String indexOf(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        String first = text.substring(0, 1).toUpperCase(Locale.US);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        rows.clear();
        if (adapter != null) {
            TreeMap<String, List<Object[]>> groups = new TreeMap<>();
            List<IndexableEntity> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity item = items.get(i);
                String index = indexOf(item.getFieldIndexBy());
                item.setFieldPinyinIndexBy(index);
                List<Object[]> group = groups.get(index);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(index, group);
                }
                group.add(new Object[]{TYPE_CONTENT, item, i});
            }
            // "#" sorts before letters; the library shows it last.
            List<Object[]> other = groups.remove("#");
            for (String index : groups.keySet()) {
                rows.add(new Object[]{TYPE_TITLE, index, -1});
                rows.addAll(groups.get(index));
            }
            if (other != null) {
                rows.add(new Object[]{TYPE_TITLE, "#", -1});
                rows.addAll(other);
            }
        }
        for (IndexableFooterAdapter footer : footers) {
            for (Object data : footer.getDatas()) {
                rows.add(new Object[]{footer, data, -1});
            }
        }
        inner.notifyDataSetChanged();
    }
}
