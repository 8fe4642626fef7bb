// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv, not served): rows shown after
// the indexed list, under their own index.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableFooterAdapter<T> {

    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    public IndexableFooterAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getDatas() {
        return datas;
    }
}
