/*
 * Variant of the row binder with a 137dp-high thumbnail, square corners on the thumbnail and logo,
 * and a fixed background on the logo.
 */
package com.yy.mobile.ui.home.module.ViewManager;

import android.content.Context;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.SlipAdataper;
import com.yy.mobile.util.DensityUtils;
import com.garvato.core.live.livedata.LiveItemInfo2;

public class BindViewTalkManager extends BindViewBaseManager {

    public BindViewTalkManager(Context context, int currentType) {
        super(context, currentType);
    }

    @Override
    protected void bindViewForThumb(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        super.bindViewForThumb(viewHolder, liveItemInfo);
        // The height is set on the existing layout params after the base class has started loading
        // the image.
        viewHolder.mThumb.getLayoutParams().height = DensityUtils.getInstance().dip2px(137);
        viewHolder.mThumb.setRoundConerRadius(0);
    }

    @Override
    protected void bindViewForLogo(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        viewHolder.mLogo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.mLogo.setRoundConerRadius(0);
        viewHolder.mLogo.setBackgroundResource(R.drawable.home_living_obscure);
    }
}
