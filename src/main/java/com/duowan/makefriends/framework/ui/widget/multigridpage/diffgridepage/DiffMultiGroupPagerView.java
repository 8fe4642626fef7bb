/*
 * Combines a tab strip with an outer pager whose pages are the DiffMultiGridPagerView instances in
 * gridViews, one per group. Each group's tab view is taken from groupConfigs at the same index.
 * The fields that GridPageChangeListener and GroupPageChangeListener read are package-visible, so
 * those listeners can report the pair of group index and grid page to gridListener.
 * setGroupGridIndex moves both pagers at once.
 */
package com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;

import java.util.List;

public class DiffMultiGroupPagerView extends LinearLayout {
    private PagerSlidingTabStrip tabLayout;
    /**
     * Index i is group page i. The adapter adds and removes these same view objects as pages come
     * and go.
     */
    List<DiffMultiGridPagerView> gridViews;
    ViewPager groupViewPager;
    private List<GroupPagerConfig> groupConfigs;
    /**
     * Receives group and grid page indices from the two page change listeners, and may be null.
     */
    GroupGridListener gridListener;

    public DiffMultiGroupPagerView(Context context) {
        this(context, null);
    }

    public DiffMultiGroupPagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffMultiGroupPagerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.fw_multi_group_view, this);
        groupViewPager = (ViewPager) findViewById(R.id.multi_group_viewPager);

        tabLayout = (PagerSlidingTabStrip) findViewById(R.id.multi_group_tabLayout);

    }


    private class GroupPageAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        DiffMultiGroupPagerView owner;
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (owner.gridViews == null){
                return null;
            }
            // Returns an existing grid view rather than creating one, so the view must have no
            // parent when the pager adds it. destroyItem detaches it, so it can be added again
            // later.
            DiffMultiGridPagerView multiGridPagerView = owner.gridViews.get(position);
            container.addView(multiGridPagerView);
            return multiGridPagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return owner.gridViews.size();
        }

        @Override
        public View getPageViewLayout(int position) {
            // Supplies the custom tab for a group, so groupConfigs must line up with gridViews by
            // index.
            return owner.groupConfigs.get(position).view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public void setGroupIndex(int index) {
            setGroupGridIndex(index, 0);
    }

    /**
     * Does nothing unless an adapter and gridViews exist and groupIndex is below the page count.
     * The grid index is checked by the grid view's own setIndex. For example, (2, 1) selects the
     * third group and its second grid page.
     */
    public void setGroupGridIndex(int groupIndex, int gridIndex) {
        PagerAdapter adapter = groupViewPager.getAdapter();
        if (adapter != null && gridViews != null && groupIndex < adapter.getCount()) {
            groupViewPager.setCurrentItem(groupIndex);
            gridViews.get(groupIndex).setIndex(gridIndex);
        }

    }

    /**
     * The cast requires the tab strip's parent to be a LinearLayout.
     */
    public void setTabHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = height;
        tabLayout.setLayoutParams(layoutParams);
    }

    public void setGroupGridListener(GroupGridListener gridListener) {

        this.gridListener = gridListener;

    }

    public static class GroupPagerConfig {
        public View view;
    }

    // 监听Grid 页码的变化
    public interface GroupGridListener {

        void onGroupGridChecked(int group, int grid);

    }

    public PagerSlidingTabStrip getTabLayout() {
        return tabLayout;
    }
}
