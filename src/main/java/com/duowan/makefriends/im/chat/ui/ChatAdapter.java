/*
 * Builds chat list rows by inflating one shared base row layout, adding the item layout for the
 * row's view type into its content container, and then creating the holder class registered for
 * that type through reflection. The view type is used both as the key for the holder class and as
 * the layout resource id to inflate. onCreateViewHolder delegates to createItemViewHolder, and any
 * failure there returns a NoDataViewHolder built on the base row.
 */
package com.duowan.makefriends.im.chat.ui;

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
import com.duowan.makefriends.im.chat.ChatFragment;

import java.lang.reflect.Constructor;

public class ChatAdapter extends BaseRecyclerAdapter<BaseAdapterViewModel> {

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    ChatAdapter(Context context) {
        // The base adapter receives the ChatFragment found from this context, not the context
        // itself.
        super(SupportFragmentFinder.findFragment(context, ChatFragment.class));
    }

    /**
     * Wraps the item layout for the view type into the common chat item layout and builds the
     * registered holder reflectively; falls back to an empty holder when that fails.
     */
    @NonNull
    @Override
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemBase = inflater.inflate(R.layout.im_item_chat_base, parent, false);
        // The fallback is built before the try so every failure path can return a holder that
        // wraps this same base view.
        BaseViewHolder noDataViewHolder = new NoDataViewHolder(itemBase, this);
        try {
            // Each holder class needs a constructor taking exactly (View, BaseRecyclerAdapter); a
            // non-static inner class has an extra outer-instance parameter, so this lookup throws
            // NoSuchMethodException. setAccessible also lets non-public constructors be used.
            Constructor constructor = this.holderClasses.get(viewType).getDeclaredConstructor(View.class, BaseRecyclerAdapter.class);
            constructor.setAccessible(true);
            LinearLayout linearLayout = itemBase.findViewById(R.id.im_item_content);
            // viewType is inflated as a layout id, using parent for layout params without
            // attaching, and then nested in the base row's content LinearLayout.
            View childView0 = inflater.inflate(viewType, parent, false);
            linearLayout.addView(childView0);
            return (BaseViewHolder) constructor.newInstance(itemBase, this);
        } catch (NoSuchMethodException e) {
            SLog.e("MsgNewsAdapter", "Create %s error,is it a inner class? can't create no static inner ViewHolder ", this.holderClasses.get(viewType));
            return noDataViewHolder;
        } catch (Exception e) {
            // Any other failure, such as an inflate error, is logged and ends in the fallback
            // holder.
            SLog.e("MsgNewsAdapter", "onCreateViewHolder error %s", this.holderClasses.get(viewType), e);
        }
        return noDataViewHolder;
    }
}
