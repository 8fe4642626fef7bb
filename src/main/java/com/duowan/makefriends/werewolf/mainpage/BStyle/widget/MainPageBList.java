/*
 * Pull-to-refresh staggered grid whose constructors only pass their arguments to
 * PullToRefreshStaggeredGridView, so scrolling, refresh modes and animation styles all come from
 * that library class.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;

public class MainPageBList extends PullToRefreshStaggeredGridView {
    public MainPageBList(Context context) {
        super(context);
    }

    public MainPageBList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageBList(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public MainPageBList(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }
}
