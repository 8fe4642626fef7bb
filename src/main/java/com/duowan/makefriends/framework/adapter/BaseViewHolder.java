/*
 * Base RecyclerView holder that keeps its owning adapter, plus the item view's context and
 * inflater. Subclasses fill their views in updateItem and can report clicks through that adapter
 * in two ways. onHolderClicked calls the adapter's holder click listener. triggerOnClick wraps the
 * data and position for the adapter's click dispatcher.
 */
package com.duowan.makefriends.framework.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public abstract class BaseViewHolder<T extends BaseAdapterData> extends RecyclerView.ViewHolder implements IProvideItemId {

    protected BaseRecyclerAdapter mBaseAdapter;

    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public BaseViewHolder(final View itemView, final BaseRecyclerAdapter adapter) {
        super(itemView);
        this.mBaseAdapter = adapter;
        setUIContext(itemView.getContext());
    }

    private void setUIContext(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return this.mLayoutInflater;
    }

    protected Context getContext() {
        return this.mContext;
    }

    /**
     * Does nothing when the adapter has no holder click listener set.
     */
    protected void onHolderClicked(int viewId, T adapterData) {
        if (mBaseAdapter.mHolderClickListener != null) {
            mBaseAdapter.mHolderClickListener.onHolderClicked(viewId, adapterData);
        }
    }

    public abstract void updateItem(T data, int position);

    public Fragment getAttachedFragment() {
        return mBaseAdapter.mAttachedFragment;
    }

    /**
     * The method's own type parameter T shadows the class's T, so data of any BaseAdapterData type
     * is accepted here, not only the holder's item type.
     */
    public <T extends BaseAdapterData> void triggerOnClick(int viewID, T data, int position){
        BaseAdapterClickData<T> clickData = new BaseAdapterClickData<>(data, position);
        mBaseAdapter.mClickDispatcher.dispatchClick(viewID, clickData);
    }
}
