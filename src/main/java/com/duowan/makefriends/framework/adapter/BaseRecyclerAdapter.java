package com.duowan.makefriends.framework.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The common list adapter. An item's view id is the layout its holder shows; each holder class is
 * registered for one layout and made by reflection from its (View, BaseRecyclerAdapter) constructor.
 * Holder clicks go to the HolderClickListener; clicks with their position go to the view model.
 */
public class BaseRecyclerAdapter<T extends BaseAdapterViewModel> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "BaseRecyclerAdapter";

    protected final LayoutInflater inflater;
    /** Holder class by the view id (layout) of the items it shows. */
    protected final SparseArray<Class<? extends BaseViewHolder>> holderClasses = new SparseArray<>();
    protected List<BaseAdapterData> mData = new ArrayList<>();
    protected HolderClickListener mHolderClickListener;
    protected Fragment mAttachedFragment;
    protected T mClickDispatcher;

    public BaseRecyclerAdapter(Context context) {
        this(context, true);
    }

    public BaseRecyclerAdapter(Context context, boolean hasStableId) {
        inflater = LayoutInflater.from(context);
        setHasStableIds(hasStableId);
    }

    public BaseRecyclerAdapter(Fragment fragment) {
        this(fragment.getContext());
        mAttachedFragment = fragment;
    }

    public BaseRecyclerAdapter(Fragment fragment, T clickDispatcher) {
        this(fragment);
        mClickDispatcher = clickDispatcher;
    }

    /** holderViewId: the layout the holder shows, which is also its items' view id. */
    public void registerHolder(Class<? extends BaseViewHolder> holder, int holderViewId) {
        holderClasses.put(holderViewId, holder);
    }

    /** Registers the holder for the view id of the list's items (all share the first one's) and adds them. */
    public void registerHolder(Class<? extends BaseViewHolder> holder, List<? extends BaseAdapterData> holderList) {
        if (holderList != null && !holderList.isEmpty()) {
            holderClasses.put(holderList.get(0).getItemViewId(), holder);
            addData(holderList);
        }
    }

    public void setData(List<? extends BaseAdapterData> data) {
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends BaseAdapterData> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(BaseAdapterData data) {
        if (data != null) {
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    /** Inserts the items at index (clamped to the list's bounds). */
    public void addData(int index, List<? extends BaseAdapterData> data) {
        if (data != null) {
            int at = Math.max(0, Math.min(index, mData.size()));
            mData.addAll(at, data);
            notifyDataSetChanged();
        }
    }

    /** Same as {@link #clearData()}. */
    public void clear() {
        clearData();
    }

    /** Passes a click on item to the HolderClickListener, as holders do from onHolderClicked. */
    @SuppressWarnings("unchecked")
    public void performHolderClick(int viewIdOrPosition, BaseAdapterData item) {
        if (mHolderClickListener != null) {
            mHolderClickListener.onHolderClicked(viewIdOrPosition, item);
        }
    }

    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<BaseAdapterData> getData() {
        return mData;
    }

    /** The items of the given class, in list order. */
    public <E extends BaseAdapterData> List<E> getItems(Class<E> itemClass) {
        List<E> items = new ArrayList<>();
        for (BaseAdapterData item : mData) {
            if (itemClass.isInstance(item)) {
                items.add(itemClass.cast(item));
            }
        }
        return items;
    }

    /** Same as {@link #getItems(Class)}. */
    public <E extends BaseAdapterData> List<E> getDataOfType(Class<E> itemClass) {
        return getItems(itemClass);
    }

    /** Same as {@link #getItems(Class)}. */
    public <E extends BaseAdapterData> List<E> getItemsOfType(Class<E> itemClass) {
        return getItems(itemClass);
    }

    /** Same as {@link #addData(BaseAdapterData)}. */
    public void addItem(BaseAdapterData data) {
        addData(data);
    }

    /** Same as {@link #addData(int, List)}. */
    public void insertData(int index, List<? extends BaseAdapterData> data) {
        addData(index, data);
    }

    /** Same as {@link #addData(int, List)}. */
    public void addItems(int index, List<? extends BaseAdapterData> data) {
        addData(index, data);
    }

    /** Replaces each item equal to data with data and redraws those rows. */
    public void updateData(BaseAdapterData data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (data.equals(mData.get(i))) {
                mData.set(i, data);
                notifyItemChanged(i);
            }
        }
    }

    /** Removes the item (no-op when it is null or not in the list). */
    public void removeData(BaseAdapterData data) {
        int index = data == null ? -1 : mData.indexOf(data);
        if (index >= 0) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    /** Same as {@link #removeData(BaseAdapterData)}. */
    public void removeItem(BaseAdapterData data) {
        removeData(data);
    }

    public void setHolderClickListener(HolderClickListener listener) {
        mHolderClickListener = listener;
    }

    public void setOnHolderClickListener(HolderClickListener listener) {
        mHolderClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /** Inflates the layout viewType and builds its registered holder; subclasses may wrap the item view. */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        Class<? extends BaseViewHolder> type = holderClasses.get(viewType);
        if (type != null) {
            try {
                Constructor<? extends BaseViewHolder> constructor =
                        type.getDeclaredConstructor(View.class, BaseRecyclerAdapter.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, this);
            } catch (NoSuchMethodException e) {
                SLog.error(TAG, "%s needs a (View, BaseRecyclerAdapter) constructor; is it a non-static inner class?", type);
            } catch (Exception e) {
                SLog.error(TAG, "create holder %s error", type, e);
            }
        }
        return new NoDataViewHolder(view, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseAdapterData data = mData.get(position);
        if (data != null && holder.getItemViewId() == data.getItemViewId()) {
            holder.updateItem(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return hasStableIds() ? position : super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemViewId();
    }

    public interface HolderClickListener<T extends BaseAdapterData> {
        void onHolderClicked(int viewId, T data);
    }
}
