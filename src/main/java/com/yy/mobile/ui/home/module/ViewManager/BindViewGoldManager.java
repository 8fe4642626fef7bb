/*
 * Variant of the row binder that always hides the tag view; every other part of the row is bound
 * as in the base class.
 */
package com.yy.mobile.ui.home.module.ViewManager;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.home.SlipAdataper;
import com.garvato.core.live.livedata.LiveItemInfo2;

public class BindViewGoldManager extends BindViewBaseManager {

    public BindViewGoldManager(Context context, int currentType) {
        super(context, currentType);
    }

    @Override
    protected void bindViewForTag(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        viewHolder.mTag.setVisibility(View.GONE);
    }
}
