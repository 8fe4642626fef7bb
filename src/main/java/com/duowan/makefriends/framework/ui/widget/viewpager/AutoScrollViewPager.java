package com.duowan.makefriends.framework.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-scrolling banner pager under the name the home room tab (RoomRootViewPager, layout
 * home_room_viewpager) uses; the pager itself is gift.ui.widget.AutoScrollViewPager.
 */
public class AutoScrollViewPager extends com.duowan.makefriends.gift.ui.widget.AutoScrollViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
