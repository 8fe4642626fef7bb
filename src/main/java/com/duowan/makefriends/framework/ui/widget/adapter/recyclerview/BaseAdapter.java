package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose holders are always BaseViewHolder, so subclasses only supply the item view for
 * each view type.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    /**
     * 创建View Holder
     */
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
        return new BaseViewHolder(itemView);
    }


    /**
     * 创建Item View
     * @param viewType    Item View Type
     * @param parent      Item View Group
     * @param layoutInflater  Layout inflater
     * @return View to bind to RecyclerView Adapter
     */
    protected abstract View createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    /**
     * 基础View Holder
     * 
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views found by id are cached here, so each id is searched in the item layout at most
         * once per holder.
         */
        private SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 根据id查找View
         * @param id   view id
         */
        @NonNull
        public View findView(@IdRes int id) {
            return findView(id, View.class);
        }

        /**
         * 根据id查找View
         * @param id     view id
         * @param clazz  class of view
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(@IdRes int id, Class<T> clazz) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view == null) {
                    // A missing id throws instead of returning null, which keeps the @NonNull
                    // promise to callers.
                    throw new RuntimeException("Failed to find view with ID " + itemView.getResources().getResourceName(id) + " in item layout");
                }
                views.put(id, view);
            }
            // The cast is unchecked, so a wrong clazz fails with ClassCastException where the
            // caller uses the result, not here.
            return (T)view;
        }
    }
}
