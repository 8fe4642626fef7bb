/*
 * The default load-more footer holder for LoadMoreAdapter, built by reflection from
 * ww_loading_listview_footer. On creation it registers itself as the adapter's load-more view.
 * Each updateItem passes the footer status to LoadMoreView.convert, which shows or hides the
 * loading icon and sets the tip text. It then starts or stops the spin animation to match the
 * icon's visibility. It has no separate fail or end view, so those ids are 0.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.yy.mobile.util.log.LogFacade;

/**
 * 默认的加载更多布局，在展示loadingview使用。
 *
 */
public class DefaultLoadMoreView extends LoadMoreView<DefaultLoadMoreView.DefaultLoadMoreData> {

    public static final String TAG = "DefaultLoadMoreView";

    public DefaultLoadMoreView(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        // The cast assumes the adapter is a LoadMoreAdapter; that adapter's getLoadMoreViewCount
        // returns 0 until this registration runs.
        LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter)getBaseAdapter();
        if(loadMoreAdapter != null){
            loadMoreAdapter.setLoadMoreView(this);
        }
    }


    private Animation animation;

    @Override
    public void initViews() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_msg_vllist_loading);
    }

    @Override
    public void updateItem(DefaultLoadMoreData data, int position) {
        LogFacade.debug(TAG,"updateItem");
        // Status 2 makes the icon visible; statuses 1, 3 and 4 hide it.
        convert(this, data.getLoadMoreStatus());

        ImageView imageView = (ImageView) getView(R.id.loadingIcon);
        // Visibility is read after convert, so the animation follows the status just applied.
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.startAnimation(animation);
        } else {
            imageView.clearAnimation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ww_loading_listview_footer;
    }

    // 正在加载
    @Override
    protected int getLoadingViewId() {
        return R.id.loadingIcon;
    }

    // 加载失败
    @Override
    protected int getLoadFailViewId() {
        return 0;//不用
    }

    // 全部加载结束
    @Override
    protected int getLoadEndViewId() {
        // Zero makes LoadMoreView skip the end view and report isLoadEndMoreGone as true.
        return 0; //不用
    }

    @Override
    public int getContentViewId() {
        return getLayoutId();
    }

    @Override
    protected void statusDefault() {
    }
    @Override
    protected void statusFail() {
        TextView textView = (TextView) getView(R.id.loading_tip);
        textView.setText("加载失败");
    }

    @Override
    protected void statusLoading() {
        TextView textView = (TextView) getView(R.id.loading_tip);
        textView.setText("加载中...");
    }

    @Override
    protected void statusEnd() {
        TextView textView = (TextView) getView(R.id.loading_tip);
        textView.setText("已经到底啦...");
    }

    static class DefaultLoadMoreData extends LoadMoreData {
        @Override
        public int getItemViewType() {
            // Same id as getContentViewId, so BaseRecyclerAdapter's type check lets this item bind
            // to the holder.
            return R.layout.ww_loading_listview_footer;
        }
    }

}
