/*
 * Drives a RecyclerView from a flat list of BaseAdapterData items whose view type is a layout
 * resource id. registerHolder maps each layout id to a BaseViewHolder subclass. onCreateViewHolder
 * inflates that layout and builds the holder by reflection, and onBindViewHolder hands the
 * matching item to the holder's updateItem. The add and set methods without "Only" call
 * notifyDataSetChanged, while the "Only" variants and both clear methods leave notifying to the
 * caller. Subclasses can override addData, and registerHolder and setData pass through it.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的adapter基类
 * bind holder 内部会调用updateItem 以解耦 holder
 * 可以使用{@link NoDataViewHolder} 做什么都不做的holder
 *
 */
@DontProguardClass
public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater mInflater;
    private static final String TAG = BaseRecyclerAdapter.class.getSimpleName();
    /**
     * Keyed by layout resource id, which doubles as the view type; registering the same id again
     * replaces the earlier holder class.
     */
    private SparseArray<Class<? extends BaseViewHolder>> typeHolders = new SparseArray<Class<? extends BaseViewHolder>>();
    /**
     * Protected so subclasses such as LoadMoreAdapter can insert at chosen indices; the set and
     * clear methods swap in a new list rather than emptying this one.
     */
    protected List<BaseAdapterData> mData = new ArrayList<BaseAdapterData>();
    protected HolderClickListener mHolderClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, true);
    }

    public BaseRecyclerAdapter(Context context, boolean hasStableId) {
        mInflater = LayoutInflater.from(context);
        // With stable ids on, getItemId below returns the position itself.
        setHasStableIds(hasStableId);
    }

    /**
     * 注册holder
     *
     * @param holder       holder所对应的BaseViewHolder
     * @param holderViewId R.layout 对应的resId
     */
    public void registerHolder(Class<? extends BaseViewHolder> holder, int holderViewId) {
        typeHolders.put(holderViewId, holder);
    }

    /*
     * 注册holder
     *
     * @param holder BaseViewHolder 生产的数据
     */
    public <T extends BaseAdapterData> void registerHolder(Class<? extends BaseViewHolder> holder, T holdData) {
        if (holdData != null) {
            // Registers under the item's own view type, then adds the item through addData, which
            // notifies.
            typeHolders.put(holdData.getItemViewType(), holder);
            addData(holdData);
        }
    }

    /*
     * 注册holder
     *
     * @param holder     BaseViewHolder 刷新listview的数据
     * @param holderList holdList 里面数据  所要生产出来的BaseViewHolder
     */
    public void registerHolder(Class<? extends BaseViewHolder> holder
            , List<? extends BaseAdapterData> holderList) {
        if (!FP.empty(holderList)) {
            // Only the first element's view type is registered, so every item in the list is
            // expected to share it; an empty or null list registers nothing and adds nothing.
            typeHolders.put(holderList.get(0).getItemViewType(), holder);
            addData(holderList);
        }
    }

    public void setData(List<? extends BaseAdapterData> data) {
        if (data != null) {
            mData = new ArrayList<BaseAdapterData>();
            // Goes through addData, so a subclass override decides where items land and the change
            // is notified; a null list keeps the current one.
            addData(data);
        }
    }
    public void setDataOnly(List<? extends BaseAdapterData> data) {
        if (data != null) {
            // Replaces the list without notifying; the caller must call a notify method before the
            // RecyclerView reads it again.
            mData = new ArrayList<BaseAdapterData>();
            mData.addAll(data);
        }
    }

    public <T extends BaseAdapterData> void setDataOnly(T data) {
        if (data != null) {
            mData = new ArrayList<BaseAdapterData>();
            mData.add(data);
        }
    }

    public void clear() {
        // Does not notify either.
        mData = new ArrayList<BaseAdapterData>();
    }

    public void clear(Class<? extends BaseAdapterData> clazz) {
        if (mData != null) {
            List<BaseAdapterData> list = new ArrayList<BaseAdapterData>();
            for (BaseAdapterData data : mData) {
                // Matches the exact runtime class, so instances of subclasses of clazz are kept.
                if (data.getClass() == clazz) {
                    list.add(data);
                }
            }
            mData.removeAll(list);
        }
    }

    public void addData(List<? extends BaseAdapterData> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addDataOnly(List<? extends BaseAdapterData> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public <T extends BaseAdapterData> void addDataOnly(T data) {
        if (data != null) {
            mData.add(data);
        }
    }

    public <T extends BaseAdapterData> void addData(T data) {
        if (data != null) {
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new NoDataViewHolder(view, this);//默认为空
        try {
            // A view type with no registered class makes typeHolders.get return null; the
            // resulting NullPointerException falls to the generic catch, and the NoDataViewHolder
            // created above is returned instead.
            Constructor<? extends BaseViewHolder> constructor = typeHolders.get(viewType)
                    .getDeclaredConstructor(new Class<?>[]{View.class, BaseRecyclerAdapter.class});
            constructor.setAccessible(true);
            holder = constructor.newInstance(view, this);
        } catch (NoSuchMethodException e) {
            // A non-static inner class's constructor takes the enclosing instance as a hidden
            // first parameter, so the (View, BaseRecyclerAdapter) lookup fails for it.
            Logger.error(TAG, "Create %s error,is it a inner class? can't create no static inner ViewItemHolder ",
                    typeHolders.get(viewType));
        } catch (Exception e) {
            Logger.error(e, e.getCause() + "");
        }
        return holder;
    }
    
    public List<BaseAdapterData> getData(){
        return mData;
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The item's view type must equal the holder's content view id, and a NoDataViewHolder
        // reports -1, so it is never updated. Example: an item of type R.layout.x bound to a
        // holder whose getContentViewId is R.layout.x is updated; any other pairing is skipped.
        if (FP.empty(mData) || mData.get(position) == null || getItemViewType(position) != viewHolder.getContentViewId()) {
            //ignore
        } else {
            viewHolder.itemView.setTag(position);
            viewHolder.updateItem(mData.get(position), position);
        }
    }

    public void onDestroy() {
        // Broadcasts this adapter's hashCode to AdaterDestroyCallback observers through
        // NotificationCenter, so they can tell which adapter ended.
        NotificationCenter.INSTANCE.getObserver(AdaterDestroyCallback.class)
                .onAdapterDestroy(this.hashCode());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids the id is simply the index, so an item that moves to a new index gets
        // that index as its id.
        return hasStableIds() ? position : super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // This value is what RecyclerView passes to onCreateViewHolder, so it selects the layout
        // that gets inflated.
        return mData.get(position).getItemViewType();
    }

    public interface AdaterDestroyCallback {
        /**
         * 亲们 adapter销毁被掉这个接口啦，么么哒
         */
        void onAdapterDestroy(int adapterHashCode);
    }

    public void setOnHolderClickListener(HolderClickListener listener) {
        mHolderClickListener = listener;
    }

    public interface HolderClickListener<T extends BaseAdapterData> {
        void onHolderClicked(int position, T data);
    }

    public <T extends BaseAdapterData> void onHolderClicked(int position, T data) {
        // With no listener set, clicks are dropped; the listener is a raw type, so data is not
        // checked against its declared T.
        if (mHolderClickListener != null) {
            mHolderClickListener.onHolderClicked(position, data);
        }
    }
}
