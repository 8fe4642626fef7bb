package com.yy.mobile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;

import java.util.List;

/**
 * A screen of tabs along the top, one page per item of getPageItems(), under a title with a back
 * button. The layout (getLayoutResId) holds R.id.mf_title, R.id.top_tabs_strip and
 * R.id.top_tabs_pager; subclasses hear of a page shown through onTabSelected.
 */
public abstract class TopTabsActivity extends MakeFriendsActivity {

    /** One tab: its title and the fragment it shows. */
    public static class PageItem {
        public final String title;
        public final Fragment fragment;

        public PageItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    @NonNull
    protected abstract List<PageItem> getPageItems();

    protected abstract int getLayoutResId();

    /** Called when the page at position is shown. */
    protected void onTabSelected(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<PageItem> items = getPageItems();
        ViewPager pager = (ViewPager) findViewById(R.id.top_tabs_pager);
        pager.setOffscreenPageLimit(items.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return items.get(position).fragment;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).title;
            }
        });
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.top_tabs_strip);
        strip.setViewPager(pager);
        strip.setOnPageChangeListener(new PagerSlidingTabStrip.SlidingTabListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int prePageNO, int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        onTabSelected(pager.getCurrentItem());
    }
}
