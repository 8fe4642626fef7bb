/*
 * Renders a list row with a single login button whose click opens the login screen.
 */
package com.yy.mobile.ui.social.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.utils.NavigationUtils;

public class LoginEntryModule implements ListTypeView {

    /**
     * 创建Item视图
     *
     * @param context     上下文
     * @param parent      父视图
     * @return View
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated without attaching; the list adds the row.
        return LayoutInflater.from(context).inflate(R.layout.item_near_by_people_login, parent, false);
    }

    /**
     * 创建Item视图的ViewHolder，用于findViewById初始化视图等
     *
     * @param context     上下文
     * @param view        createView创建好的视图
     * @param extraParams 其他参数，例如位置信息等
     * @return ListViewHolder
     */
    @Override
    public ListViewHolder createViewHolder(Context context, View view, Object... extraParams) {
        // Only the button is cached, since it is the only view bindView touches.
        ViewHolder holder = new ViewHolder();
        holder.btn = view.findViewById(R.id.login_btn);
        return holder;
    }

    /**
     * 数据绑定
     *
     * @param context     上下文
     * @param viewHolder  createViewHolder创建好的View holder
     * @param item        数据项
     * @param extraParams 其他参数，例如位置信息等
     */
    @Override
    public void bindView(final Context context, ListViewHolder viewHolder, ItemTypeData item, Object... extraParams) {
        // item is never read, so a null item still binds; a null holder or context skips binding.
        ViewHolder holder = (ViewHolder) viewHolder;
        if (holder == null || context == null) return;
        // The listener is set again on every bind and captures this bind's context.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two boolean flags are passed through to NavigationUtils.toLogin as they
                // stand.
                NavigationUtils.toLogin(context, true, false);
            }
        });
    }

    /**
     * Holds the login button found once in createViewHolder.
     */
    private static class ViewHolder implements ListViewHolder {
        View btn;
    }
}
