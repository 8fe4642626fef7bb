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

    private final LayoutInflater mInflater;
    private final SparseArray<Class<? extends BaseViewHolder>> mHolders = new SparseArray<>();
    protected List<BaseAdapterData> mData = new ArrayList<>();
    protected HolderClickListener mHolderClickListener;
    protected Fragment mAttachedFragment;
    protected T mClickDispatcher;

    public BaseRecyclerAdapter(Context context) {
        this(context, true);
    }

    public BaseRecyclerAdapter(Context context, boolean hasStableId) {
        mInflater = LayoutInflater.from(context);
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
        mHolders.put(holderViewId, holder);
    }

    /** Registers the holder for the view id of the list's items (all share the first one's) and adds them. */
    public void registerHolder(Class<? extends BaseViewHolder> holder, List<? extends BaseAdapterData> holderList) {
        if (holderList != null && !holderList.isEmpty()) {
            mHolders.put(holderList.get(0).getItemViewId(), holder);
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

    public void setHolderClickListener(HolderClickListener listener) {
        mHolderClickListener = listener;
    }

    public void setOnHolderClickListener(HolderClickListener listener) {
        mHolderClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType, parent, false);
        Class<? extends BaseViewHolder> type = mHolders.get(viewType);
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
