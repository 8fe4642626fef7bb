/*
 * Builds each row of the message feed by inflating a shared base item layout, adding the view
 * type's own layout into its content container, and creating the holder class registered for that
 * type by reflection. If the holder cannot be created, the method returns a NoDataViewHolder over
 * the same base view instead.
 */
package com.duowan.makefriends.im.newsfeed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.adapter.NoDataViewHolder;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel;
import com.duowan.makefriends.im.R;

import java.lang.reflect.Constructor;

public class MsgNewsAdapter extends BaseRecyclerAdapter<BaseAdapterViewModel> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    MsgNewsAdapter(Context context) {
        // The adapter is tied to the MsgNewsFeedFragment found from the given context.
        super(SupportFragmentFinder.findFragment(context, MsgNewsFeedFragment.class));
    }

    @NonNull
    @Override
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.im_item_chat_base, parent, false);
        // The fallback holder is built before the reflection step, so both catch branches can
        // return it over the already inflated base view.
        BaseViewHolder viewTypeHolder = new NoDataViewHolder(view, this);
        try {
            Class viewHolder = ((Class) holderClasses.get(viewType));
            // Holder classes need a constructor taking (View, BaseRecyclerAdapter); a non-static
            // inner class has no such constructor, so it ends in the NoSuchMethodException branch.
            Constructor constructors = viewHolder.getDeclaredConstructor(View.class, BaseRecyclerAdapter.class);
            constructors.setAccessible(true);
            LinearLayout frameLayout = view.findViewById(R.id.im_item_content);
            // The view type is itself the layout resource id that is inflated into the content
            // container.
            frameLayout.addView(inflater.inflate(viewType, parent, false));

            BaseViewHolder holder = (BaseViewHolder) constructors.newInstance(view, this);
            return holder;
        } catch (NoSuchMethodException e) {
            SLog.error("MsgNewsAdapter", "Create %s error,is it a inner class? can't create no static inner ViewHolder ", holderClasses.get(viewType));
            return viewTypeHolder;
        } catch (Exception e) {
            SLog.errorWithThrowable("MsgNewsAdapter", "onCreateViewHolder error", e);
            return viewTypeHolder;
        }
    }
}
