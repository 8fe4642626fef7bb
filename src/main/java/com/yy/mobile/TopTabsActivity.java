/*
 * Base screen that shows fragment pages under a row of top tabs; a subclass supplies the layout
 * and the page list. onCreate wires up a title bar whose back button finishes the activity, a
 * sliding tab strip, and a view pager fed by an adapter over that list. The same adapter serves
 * pages, titles and tab views, and it hands each tab's red-dot view to fragments that accept it. A
 * tab decorator recolors the tab labels and calls the onTabSelected hook.
 */
package com.yy.mobile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.yy.mobile.message.RedDotControl;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;

import java.util.List;

public abstract class TopTabsActivity extends MakeFriendsActivity {

    protected SelectedViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below and in initTitle, or
        // those lookups return null.
        setContentView(getLayoutResId());
        initTitle();


        final PagerSlidingTabStrip pagerSliding = (PagerSlidingTabStrip) findViewById(R.id.psts_top_tabs);
        pagerSliding.setTabDecorator(new PagerSlidingTabStrip.TabDecorator() {
            @Override
            public void decorateTab(int position, boolean padding, View tab) {
                // Runs each time a tab is decorated, not only when the selection changes, and
                // passes the strip's current position rather than this tab's position.
                onTabSelected(pagerSliding.getCurrentPosition());
                TextView textView = ((TextView) tab.findViewById(R.id.message_tip));
                // A true flag gets the selected color and false gets the unselected one.
                if (padding) {
                    textView.setTextColor(getResources().getColor(com.ixnofen.R.color.color_tab_selected));
                } else {
                    textView.setTextColor(getResources().getColor(com.ixnofen.R.color.color_tab_unselected));
                }
            }
        });


        pager = (SelectedViewPager) findViewById(R.id.viewPager);
        List<PageItem> pageItems = getPageItems();
        pager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager(), pageItems));
        pagerSliding.setViewPager(pager);
        // The offscreen limit equals the number of items, so every page stays alive once created
        // while the user switches tabs; with 4 items the limit is 4.
        pager.setOffscreenPageLimit(pageItems.size());

        pagerSliding.setIndicatotLengthFetcher(new PagerSlidingTabStrip.IndicatorLengthFetcher() {
            @Override
            public float getIndicatorLength(int position) {
                // Every tab gets the same length: 16sp converted to pixels, then doubled. At a
                // scaled density of 2 that is 32 px times 2, or 64 px.
                return 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
            }
        });


    }

    /**
     * Empty hook for subclasses, invoked from the tab decorator with the strip's current position.
     */
    protected void onTabSelected(int pos) {

    }

    private void initTitle() {
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopTabsActivity.this.finish();
            }
        });
    }

    /**
     * The layout must contain views with ids mf_title, psts_top_tabs and viewPager, because
     * onCreate casts and uses them without null checks.
     */
    protected abstract int getLayoutResId();

    /**
     * Read once in onCreate; the list order sets both tab order and page order.
     */
    @NonNull
    protected abstract List<PageItem> getPageItems();

    public static class PageItem {
        public final String title;
        public final PagerFragment fragment;

        public PageItem(String title, PagerFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    public static class TabsPagerAdapter extends FixedPageFragmentAdapter implements PagerSlidingTabStrip.TabViewProvider {

        private final Context mContext;

        private final List<PageItem> mPageItems;

        public TabsPagerAdapter(Context context, FragmentManager fm, List<PageItem> pageItems) {
            super(fm);
            mContext = context;
            mPageItems = pageItems;
        }

        @Override
        public PagerFragment getItem(int position) {
            // An out-of-range position yields null here and an empty string from getPageTitle
            // below, instead of throwing.
            if (position >= 0 && position < mPageItems.size()) {
                return mPageItems.get(position).fragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return mPageItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= 0 && position < mPageItems.size()) {
                return mPageItems.get(position).title;
            }
            return "";
        }

        @Override
        public View getTabView(int position) {
            // Inflated without a parent, so the root's layout params from the XML are not applied
            // at this point.
            View tab = LayoutInflater.from(mContext).inflate(R.layout.layout_first_top_tab, null, false);
            TextView text = ((TextView) tab.findViewById(R.id.message_tip));
            text.setText(this.getPageTitle(position));
            PagerFragment pagerFragment = this.getItem(position);
            // Only fragments implementing RedDotControl receive the tab's redDot view; for other
            // fragments it stays as the layout defines it.
            if (pagerFragment instanceof RedDotControl) {
                RedDotControl redDotControl = (RedDotControl) pagerFragment;
                redDotControl.setRedDotView(tab.findViewById(R.id.redDot));
            }
            return tab;
        }
    }
}
