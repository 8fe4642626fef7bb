package com.yy.mobile.ui.home.module;

import android.view.View;

import com.garvato.core.live.livedata.LiveItemInfo2;

import java.util.List;

/**
 * getItemView() must return a new view on each call, tagged with its IFlipperViewHolder.
 */
public interface IViewFlipper {

    /**
     * 得到flipper上面的view，用作初始化
     */
    View getItemView();

    /**
     * 绑定flipper上面view的item
     *
     * @param position 绑定item的数据下标
     * @param holder   第position下，绑定item的holder
     */
    void bindViewHolder(int position, IFlipperViewHolder holder);

    /**
     * flipper中view的绑定数据
     *
     * @param data
     */
    void bindData(List<LiveItemInfo2> data);
}
