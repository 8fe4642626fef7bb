/*
 * Pages a flat data list across a ViewPager in which each page is a RecyclerView grid of rowCount
 * × columnCount items, with a circle indicator underneath. setupGrid stores the grid shape and
 * sizes the pager and the indicator; setData then builds a new page adapter and binds the
 * indicator to it. The adapter derives the page count from itemsPerPage, so setupGrid must run
 * before setData. Each page gets a BaseRecyclerAdapter that registers the holder class with that
 * page's slice of the list.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.List;

public class MultiGridPagerView extends LinearLayout {

    /**
     * defaultPaddingTop is the default indicator height here and in MultiGroupPagerView;
     * defaultPaddingBottom is MultiGroupPagerView's default tab height.
     */
    static final int defaultPaddingTop = DimensionUtil.dipToPx(8.0F);
    static final int defaultPaddingBottom = DimensionUtil.dipToPx(5.0F);

    private int rowCount;
    private int columnCount;
    private int itemsPerPage;
    private List<? extends BaseAdapterData> dataList;
    private Class<? extends BaseViewHolder> viewHolderClass;
    private Fragment attachedFragment;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    public MultiGridPagerView(@NonNull Context context) {
        this(context, null);
    }

    public MultiGridPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiGridPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view; the layout must provide multi_viewPager and
        // multi_page_indicator for the lookups below.
        inflate(context, R.layout.fw_multi_page_view, this);
        viewPager = (ViewPager) findViewById(R.id.multi_viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.multi_page_indicator);
    }

    /**
     * 设置网格视图的行列数
     */
    public void setupGrid(Class<? extends BaseViewHolder> viewHolderClass, int rowCount, int columnCount, int gridHeight) {
        setupGrid(viewHolderClass, rowCount, columnCount, gridHeight, defaultPaddingTop);
    }

    /**
     * 设置网格视图的行列数
     */
    public void setupGrid(Class<? extends BaseViewHolder> viewHolderClass, int rowCount, int columnCount, int gridHeight, int pageIndicatorHeight) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        // Example: 2 rows and 4 columns give 8 items per page.
        this.itemsPerPage = this.columnCount * this.rowCount;
        this.viewHolderClass = viewHolderClass;

        // The casts require LinearLayout layout params on both the pager and the indicator.
        LayoutParams pLayoutParams = (LayoutParams) viewPager.getLayoutParams();
        pLayoutParams.height = gridHeight;
        viewPager.setLayoutParams(pLayoutParams);

        LayoutParams iLayoutParams = (LayoutParams) pageIndicator.getLayoutParams();
        iLayoutParams.height = pageIndicatorHeight;
        pageIndicator.setLayoutParams(iLayoutParams);
    }

    public void setPageIndicatorTopMargin(int pageIndicatorTopMargin) {
        LayoutParams iLayoutParams = (LayoutParams) pageIndicator.getLayoutParams();
        iLayoutParams.topMargin = pageIndicatorTopMargin;
        pageIndicator.setLayoutParams(iLayoutParams);
    }

    public void setPageIndicatorMargin(int x, int y) {
    }

    public void setAttachedFragment(Fragment attachedFragment) {
        this.attachedFragment = attachedFragment;
    }

    public void setData(List<? extends BaseAdapterData> dataList) {
        setData(dataList, attachedFragment);
    }

    /**
     * 配置数据list和每页RecyclerView的Fragment dataList数据源列表
     */
    public void setData(List<? extends BaseAdapterData> dataList, Fragment attachedFragment) {
        this.dataList = dataList;
        setAttachedFragment(attachedFragment);
        // Each call builds a fresh adapter, so all pages are recreated from the new list.
        MultiGridPageAdapter adapter = new MultiGridPageAdapter();
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays instantiated once
        // created.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        pageIndicator.setViewPager(viewPager);
        // The indicator shows only for two or more pages; zero or one page hides it.
        pageIndicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Viewpager当前item
     */
    public void setIndex(int index) {
        // Only the upper bound is checked, and setData must have run first so that getAdapter is
        // set.
        if (index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public CirclePageIndicator getPageIndicator() {
        return pageIndicator;
    }

    /**
     * Viewpager滑动适配器
     */
    private class MultiGridPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With a null list there are no pages. setupGrid must have set a non-zero itemsPerPage
            // before the division below.
            if (dataList == null) return 0;
            // Ceiling division: 10 items at 8 per page give 10 % 8 = 2, so 1 + 1 = 2 pages; 16
            // items give exactly 2.
            return dataList.size() % itemsPerPage == 0 ? dataList.size() / itemsPerPage : dataList.size() / itemsPerPage + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the RecyclerView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page when the data changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (dataList == null) return null;
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), columnCount);
            BaseRecyclerAdapter adapter;
            // Uses the fragment-bound adapter when a fragment is attached, and otherwise one built
            // from the context.
            if (attachedFragment == null) {
                adapter = new BaseRecyclerAdapter(container.getContext());
            } else {
                adapter = new BaseRecyclerAdapter(attachedFragment);
            }
            recyclerView.setLayoutManager(layoutManager);
            List<? extends BaseAdapterData> realPageDataList;
            // Example with 10 items and 8 per page: for page 1, 10 < 16, so it gets subList(8,
            // 10), while page 0 gets subList(0, 8). subList is a view of dataList, not a copy.
            if (dataList.size() < itemsPerPage * (position + 1)) {
                realPageDataList = dataList.subList(position * itemsPerPage, dataList.size());
            } else {
                realPageDataList = dataList.subList(position * itemsPerPage, (position + 1) * itemsPerPage);
            }
            adapter.registerHolder(viewHolderClass, realPageDataList);
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
