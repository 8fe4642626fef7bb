/*
 * Shows several item groups as tabs over an outer ViewPager, where each tab page is a
 * MultiGridPagerView built from one GroupPagerConfig. setupGroups builds the inner grids, sets the
 * adapter and wires the tab strip, whose tab views come from each config's layout, then adds the
 * page listeners. The outer pager and every inner pager both report the pair (group index, grid
 * page index) to the GroupGridListener, so a change at either level gives the position at both.
 * setupGroups must run before setGroupGridIndex or setGroupIndex.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MultiGroupPagerView extends LinearLayout {

    /**
     * Index i of gridViews is built from index i of configs; the adapter and the listeners rely on
     * that pairing.
     */
    private List<MultiGridPagerView> gridViews;
    private List<GroupPagerConfig> configs;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private GroupGridListener gridListener;

    public MultiGroupPagerView(Context context) {
        this(context, null);
    }

    public MultiGroupPagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiGroupPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fw_multi_group_view, this);
        viewPager = (ViewPager) findViewById(R.id.multi_group_viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.multi_group_tabLayout);
    }

    /**
     * 设置各组配置和每组的网格
     */
    public void setupGroups(List<GroupPagerConfig> configs, int gridViewHeight) {
        // The defaults are defaultPaddingTop for the indicator height and defaultPaddingBottom for
        // the tab height.
        setupGroups(configs, gridViewHeight, MultiGridPagerView.defaultPaddingTop, MultiGridPagerView.defaultPaddingBottom);
    }

    /**
     * 设置各组配置和每组的网格
     */
    public void setupGroups(List<GroupPagerConfig> configs, int gridViewHeight, int pageIndicatorHeight, int tabLayoutHeight) {
        // An empty list returns early and keeps any earlier groups; a null list throws here.
        if (configs.isEmpty()) return;
        gridViews = new ArrayList<>();
        this.configs = configs;
        for (GroupPagerConfig config : configs) {
            MultiGridPagerView gridView = new MultiGridPagerView(getContext());
            gridView.setupGrid(config.viewHolderClass, config.rowCount, config.columnCount, gridViewHeight, pageIndicatorHeight);
            // No fragment is passed, so each grid page's adapter is built from the context.
            gridView.setData(config.data);
            // A page change inside a group reports the outer pager's current group along with the
            // new grid page.
            gridView.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int gridIndex) {
                    super.onPageSelected(gridIndex);
                    if (gridListener != null) {
                        gridListener.onGroupGridChecked(viewPager.getCurrentItem(), gridIndex);
                    }
                }
            });
            gridViews.add(gridView);
        }
        GroupPageAdapter adapter = new GroupPageAdapter();
        viewPager.setAdapter(adapter);
        // Keeps every group page alive.
        viewPager.setOffscreenPageLimit(configs.size());
        // Each tab layout view is detached from any earlier parent before the tab strip adds it. A
        // View can have only one parent, and adding one that still has a parent throws.
        for (int adp = 0; adp < adapter.getCount(); adp++) {
            if (adapter.getPageViewLayout(adp) != null) {
                ViewGroup vg = (ViewGroup) adapter.getPageViewLayout(adp).getParent();
                if (vg != null)
                    vg.removeView(adapter.getPageViewLayout(adp));
            }
        }
        tabStrip.setViewPager(viewPager);
        LayoutParams pLayoutParams = (LayoutParams) viewPager.getLayoutParams();
        // Example: a grid of 300, an indicator of 20 and a tab height of 40 give 300 + 20 + 80 =
        // 400 for the pager.
        pLayoutParams.height = gridViewHeight + pageIndicatorHeight + tabLayoutHeight * 2;
        viewPager.setLayoutParams(pLayoutParams);
        tabStrip.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // The selected tab turns white, while the others match the strip's #f8f8f8 background.
        tabStrip.setTabDecorator(new PagerSlidingTabStrip.CustomTabDecorator() {
            @Override
            public void onSelected(int position, boolean isSelected, View tabItemView) {
                if (isSelected) {
                    tabItemView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tabItemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int groupIndex) {
                super.onPageSelected(groupIndex);
                if (gridListener != null) {
                    // A group change reports the new group together with whatever grid page that
                    // group's pager currently shows.
                    gridListener.onGroupGridChecked(groupIndex, gridViews.get(groupIndex).getViewPager().getCurrentItem());
                }
            }
        });
    }

    /**
     * 设置当前组index (选中该组第一个格子)
     */
    public void setGroupIndex(int index) {
        setGroupGridIndex(index, 0);
    }

    /**
     * 设置组index和该组当前选中格子index
     */
    public void setGroupGridIndex(int groupIndex, int gridIndex) {
        // Only the upper bound is checked. The group is selected first, then its pager moves to
        // gridIndex, which MultiGridPagerView.setIndex ignores when it is out of range.
        if (groupIndex < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(groupIndex);
            gridViews.get(groupIndex).setIndex(gridIndex);
        }
    }

    public void setTabHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) tabStrip.getLayoutParams();
        layoutParams.height = height;
        tabStrip.setLayoutParams(layoutParams);
    }

    /**
     * 设置每组多个格子页码切换监听：groupIndex, gridIndex
     */
    public void setGroupGridListener(GroupGridListener gridListener) {
        this.gridListener = gridListener;
    }

    public PagerSlidingTabStrip getTabLayout() {
        return tabStrip;
    }

    private class GroupPageAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null only when the groups have not been set up.
            if (gridViews == null) return null;
            View gridView = gridViews.get(position);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild all group pages when the data changes.
            return POSITION_NONE;
        }

        @Override
        public View getPageViewLayout(int position) {
            // Supplies the config's layout view as the tab for that position.
            return configs.get(position).layout;
        }
    }

    /**
     * Describes one group: its tab view, its items, the holder class that binds them, and its grid
     * shape.
     */
    public static class GroupPagerConfig {
        public View layout;
        public List<? extends BaseAdapterData> data;
        public Class<? extends BaseViewHolder> viewHolderClass;
        public int rowCount;
        public int columnCount;
    }

    public interface GroupGridListener {
        void onGroupGridChecked(int groupIndex, int gridIndex);
    }
}
