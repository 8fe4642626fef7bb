/*
 * Builds one equal-width text tab per title and links them to a ViewPager that is registered
 * later. A tab click jumps to its page without animation, and every page change calls select,
 * which selects only the tab at that position and shows the astronaut view only on the home page.
 * registerViewPager, onResume and setAstronautImageView each sync to the pager's current page, so
 * the astronaut can be attached before or after the pager.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * The old home screen's bottom tabs, one per pager page (square, home, messages): a tab click shows
 * its page and the page shown marks its tab. The start-up animation's astronaut is shown with the
 * home page only.
 */
public class HomeTabLayout extends LinearLayout {
    /**
     * Pager index of the home page, the only page on which the astronaut is visible.
     */
    private static final int HOME_PAGE = 1;

    private final int[] tabTitles = {R.string.ww_home_title_square, R.string.ww_home_title_home, R.string.ww_home_title_msg};

    private ViewPager pager;
    private View astronautView;

    public HomeTabLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < tabTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabTitles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a pager with an adapter is registered, and for tab
                    // indexes beyond the adapter's page count.
                    if (pager != null && pager.getAdapter() != null && index < pager.getAdapter().getCount()) {
                        pager.setCurrentItem(index, false);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void registerViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Marks the current tab at once, because the listener fires only on later page changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** Back on screen: marks the tab of the page shown. */
    public void onResume() {
        if (pager != null) {
            select(pager.getCurrentItem());
        }
    }

    public void setAstronautImageView(View view) {
        astronautView = view;
        // Without a pager there is no page to match yet; registerViewPager applies the visibility
        // later.
        if (pager != null) {
            select(pager.getCurrentItem());
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A child's index equals its tab and page index, because init adds the tabs in title
            // order and no other children are added here.
            getChildAt(i).setSelected(i == position);
        }
        if (astronautView != null) {
            astronautView.setVisibility(position == HOME_PAGE ? VISIBLE : GONE);
        }
    }
}
