/*
 * Shows a list of items as swipeable pages of grids. The items are cut into consecutive slices of
 * rows times columns, and each slice becomes one RecyclerView page with a GridLayoutManager, while
 * a circle indicator tracks the page. Callers configure the grid first with setGridConfig or
 * applyGridConfig, because pageSize stays zero until then. They then hand over the items with
 * setData, which builds a fresh adapter on every call. setIndex and the exposed pager and
 * indicator act on whatever setData installed.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage;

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
import com.duowan.makefriends.framework.adapter.diffadapter.BaseDiffViewHolder;
import com.duowan.makefriends.framework.adapter.diffadapter.BaseImmutableData;
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter;
import com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.List;

public class DiffMultiGridPagerView extends LinearLayout {

    static final int DEFAULT_INDICATOR_HEIGHT = DimensionUtil.dipToPx(8f);
    static final int DEFAULT_PAGE_MARGIN = DimensionUtil.dipToPx(5f);
    private int rows;
    private int columns;
    private int pageSize;
    /**
     * Kept by reference, and each page reads a subList view of it. It should not be structurally
     * changed after setData unless setData is called again.
     */
    private List<? extends BaseImmutableData> dataList;
    private Class<? extends BaseDiffViewHolder> viewHolderClass;
    /**
     * When null, each page builds its DiffAdapter from the container's context instead of from a
     * fragment.
     */
    private Fragment attachedFragment;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    public DiffMultiGridPagerView(@NonNull Context context) {
        this(context, null);
    }

    public DiffMultiGridPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffMultiGridPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fw_multi_page_view, this);
        viewPager = (ViewPager) findViewById(R.id.multi_viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.multi_page_indicator);
    }

    public void setGridConfig(Class<? extends BaseDiffViewHolder> clazz, int rowCount, int columnCount, int gridHeight) {
        applyGridConfig(clazz, rowCount, columnCount, gridHeight, DEFAULT_INDICATOR_HEIGHT);
    }

    /**
     * Stores the grid shape and sets the pager and indicator heights in pixels. The casts require
     * both views' parent to be a LinearLayout. For example, 2 rows by 4 columns gives a pageSize
     * of 8.
     */
    public void applyGridConfig(Class<? extends BaseDiffViewHolder> clazz, int rowCount, int columnCount, int gridHeight, int indicatorHeight) {
        this.rows = rowCount;
        this.columns = columnCount;
        this.pageSize = this.columns * this.rows;
        this.viewHolderClass = clazz;
        LinearLayout.LayoutParams viewPagerLayoutParams = (LayoutParams) viewPager.getLayoutParams();
        viewPagerLayoutParams.height = gridHeight;
        viewPager.setLayoutParams(viewPagerLayoutParams);
        LinearLayout.LayoutParams pageIndicatorLayoutParams = (LayoutParams) pageIndicator.getLayoutParams();
        pageIndicatorLayoutParams.height = indicatorHeight;
        pageIndicator.setLayoutParams(pageIndicatorLayoutParams);
    }

    public void setPageIndicatorMargin(int top, int bottom) {

    }

    public void setAttachedFragment(Fragment attachedFragment) {
        this.attachedFragment = attachedFragment;
    }

    public void setData(List<? extends BaseImmutableData> dataList) {
        setData(dataList, this.attachedFragment);
    }

    /**
     * Replacing the adapter discards all old pages. The offscreen limit equals the page count, so
     * every page stays built once it has been created. The indicator is hidden when there is a
     * single page or an empty list.
     */
    public void setData(List<? extends BaseImmutableData> dataList, Fragment attachedFragment) {
        this.dataList = dataList;
        this.setAttachedFragment(attachedFragment);
        MultiGridPageAdapter multiGridPageAdapter = new MultiGridPageAdapter();
        viewPager.setAdapter(multiGridPageAdapter);
        viewPager.setOffscreenPageLimit(multiGridPageAdapter.getCount());
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setVisibility(multiGridPageAdapter.getCount() > 1 ? View.VISIBLE: View.GONE);
    }

    private class MultiGridPageAdapter extends PagerAdapter {

        /**
         * Divides the item count by pageSize, rounding up. A null list gives 0, and so does an
         * empty one. For example, 10 items with a pageSize of 8 give 10 / 8 + 1 = 2 pages.
         */
        @Override
        public int getCount() {
            if (dataList == null) {
                return 0;
            }
            if (dataList.size() % pageSize == 0) {
                return dataList.size() / pageSize;
            } else {
                return dataList.size() / pageSize + 1;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are matched by identity with the RecyclerView itself, which instantiateItem
            // returns as the page key.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (dataList == null) {
                return null;
            }
            // Each page gets its own RecyclerView, layout manager and DiffAdapter, and nothing is
            // reused between positions.
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLayoutManager manager = new GridLayoutManager(container.getContext(), columns);
            DiffAdapter adapter;
            if (attachedFragment == null) {
                adapter = new DiffAdapter(container.getContext());
            } else {
                adapter = new DiffAdapter(attachedFragment);
            }
            recyclerView.setLayoutManager(manager);
            List subList;
            // 如果总数小于(currentIndex+1) * rows * columns, 就是最后一页
            if (dataList.size() < (position + 1) * rows * columns) {
                // Example with 10 items and a pageSize of 8: position 1 takes subList(8, 10),
                // which is two items, while position 0 falls to the else branch and takes
                // subList(0, 8).
                subList = dataList.subList(position * pageSize, dataList.size());
            } else {
                subList = dataList.subList(position * pageSize, (position + 1) * pageSize);
            }
            // The view holder class stored by applyGridConfig renders this page's slice.
            adapter.registerViewHolder(viewHolderClass, subList);
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    // 设置当前显示哪一页
    public void setIndex(int index) {

        // Indices at or beyond the page count are ignored. getAdapter is null until setData runs,
        // so this must be called after setData.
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
}
