/*
 * Drives a RecyclerView from BaseMutableData items through AsyncListDiffer. Incoming items are
 * deep-copied into a private list, and every change submits a fresh snapshot of it. The differ
 * compares old and new items with their own areSameItem, areUISame and optional payload methods.
 * Each item's view id is both the view type and the layout to inflate, and it selects a holder
 * class registered beforehand, which is built by reflection.
 */
package com.duowan.makefriends.framework.adapter.diffadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class DiffAdapter extends RecyclerView.Adapter{
    // 设计思想 不可变性,校验数据都是用新数据bind,深copy,区分payLoad

    private SparseArray<Class<? extends BaseDiffViewHolder>> viewHolderClasses = new SparseArray<>();
    /**
     * Stores only copyData results, so later edits to the caller's objects stay out until they are
     * submitted again.
     */
    private List<BaseMutableData> items = new ArrayList<>();
    /**
     * Position lookups read the differ's current list, not items, so they reflect only diffs
     * already applied.
     */
    private AsyncListDiffer<BaseMutableData> differ;

    protected LayoutInflater inflater;
    protected Context context;
    protected Fragment fragment;
    protected HolderClickListener holderClickListener;

    public DiffAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<BaseMutableData>() {
            @Override
            public boolean areItemsTheSame(BaseMutableData oldItem, BaseMutableData newItem) {
                return oldItem.areSameItem(newItem);
            }

            @Override
            public boolean areContentsTheSame(BaseMutableData oldItem, BaseMutableData newItem) {
                return oldItem.areUISame(newItem);
            }

            @Override
            public Object getChangePayload(BaseMutableData oldItem, BaseMutableData newItem) {
                // Old items implementing BaseDiffPayloadData build the payload from the new item;
                // others use the default callback.
                if (oldItem instanceof BaseDiffPayloadData) {
                    return ((BaseDiffPayloadData) oldItem).getPayload(newItem);
                }
                return super.getChangePayload(oldItem, newItem);
            }
        });
    }

    /**
     * The fragment must be attached so getContext yields a context for the inflater.
     */
    public DiffAdapter(final Fragment fragment) {
        this(fragment.getContext());
        this.fragment = fragment;
    }

    /**
     * 设置view创建
     */
    public void registerViewHolder(Class<? extends BaseDiffViewHolder> viewHolderClass, List<? extends BaseMutableData> list) {
        // The view type comes from the first element, so a null or empty list registers nothing
        // and leaves the items as they were.
        if(FP.isEmpty(list)) {
            return;
        }

        // Only the first item's view id is mapped; the whole item list is then replaced by list.
        viewHolderClasses.put(list.get(0).getItemViewId(), viewHolderClass);
        setItems(list);
    }

    public void setItems(List<? extends BaseMutableData> list) {
        items.clear();
        addItems(list);
    }

    public <T extends BaseMutableData> void addItems(List<T> list) {
        if (list == null) return;
        for (T temp : list) {
            items.add(temp.copyData());
        }
        submitItems();
    }

    private void submitItems() {
        // A new list is needed each time, because the differ ignores a resubmitted instance and
        // diffs on a background thread.
        List<BaseMutableData> list = new ArrayList<>(items);
        differ.submitList(list);
    }


    @NonNull
    public BaseDiffViewHolder createDiffViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used as a layout resource id, so getItemViewId must return one.
        View view = inflater.inflate(viewType, parent, false);
        // Fallback holder with view id 0; bindViewHolder skips it whenever the item's view type
        // differs.
        NoDataDifferHolder baseDiffViewHolder = new NoDataDifferHolder(view, this);
        try {
            // Needs a (View, DiffAdapter) constructor. For an unregistered type, get returns null
            // and the exception falls to the generic catch.
            Constructor<? extends BaseDiffViewHolder> constructor = viewHolderClasses.get(viewType).getDeclaredConstructor(View.class, DiffAdapter.class);
            constructor.setAccessible(true);
            //获取私有内部类必须是static, 否则报错
            BaseDiffViewHolder baseRecyclerViewHolder = constructor.newInstance(view, this);
            return baseRecyclerViewHolder;
        } catch (NoSuchMethodException e) {
            SLog.e("BaseRecyclerAdapter", "Create %s error,is it a inner class? can't create no static inner ViewHolder ", viewHolderClasses.get(viewType));
        } catch (Exception e) {
            SLog.e("BaseRecyclerAdapter", "" + e.getCause());
        }

        return baseDiffViewHolder;
    }


    public void bindViewHolder(@NonNull BaseDiffViewHolder holder, int position) { // 显示数据
        if (FP.isEmpty(differ.getCurrentList()) || differ.getCurrentList().get(position) == null) {
            return;
        }
        // Leaves a holder of another view type, such as the fallback, untouched.
        if (getItemViewType(position) != holder.getItemViewId()) {
            return;
        }
        // In debug builds updateItem exceptions propagate; otherwise they are logged and the row
        // stays unbound.
        if(AppContext.instance.isDebugable()) {
            holder.updateItem(differ.getCurrentList().get(position), position);
        } else {
            try {
                holder.updateItem(differ.getCurrentList().get(position), position);
            } catch (Exception e) {
                SLog.error("BaseRecyclerAdapter", "onBindViewHolder updateItem error", e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).getItemViewId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseDiffViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDiffViewHolder(parent, viewType);
    }

    public interface HolderClickListener<T extends BaseMutableData> {
        public void onHolderClicked(int position, T itemT);
    }


    public void setHolderClickListener(HolderClickListener holderClickListener) {
        this.holderClickListener = holderClickListener;
    }
}
