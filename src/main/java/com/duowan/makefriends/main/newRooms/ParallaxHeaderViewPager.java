/*
 * Lays a collapsible header (a banner over a tab strip) on top of a ViewPager whose pages are
 * ParallaxListView instances from ParallaxPagerAdapter. Each list reports its scrolls through one
 * shared ScrollTabHolder, and scrolls from the page on screen slide the header up, never further
 * than the banner's height, so the tab strip stays visible. When a page is swiped in or selected,
 * that list gets the header's visible height through adjustScroll so its content lines up under
 * the header. Tab-list changes reported by room adapters reload the tabs from MainModel and keep
 * the same tab selected.
 */
package com.duowan.makefriends.main.newRooms;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.tab.PagerSlidingTabStrip;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

/**
 * The adapter registers this view as the tab-changed listener on every RoomInfoAdapter it creates.
 */
public class ParallaxHeaderViewPager extends FrameLayout implements RoomInfoAdapter.RoomTabChangedListener {
    private static final String TAG = "ParallaxHeaderViewPager";
    private View mHeader;
    private int mMinHeaderHeight;
    private int mHeaderHeight;
    private int mMinHeaderTranslation;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private ParallaxPagerAdapter mPagerAdapter;
    private AutoScrollViewPager autoScrollViewPager;
    /**
     * Optional outside listener, called after the lists have been adjusted; onPageScrolled reaches
     * it only while the offset is non-zero.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ParallaxHeaderViewPager(Context context) {
        super(context);
        init();
    }

    public ParallaxHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxHeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ww_main_rooms_parallax_viewpager, this, true);
        // Banner height is 24% of screen width, e.g. a 1080 px wide screen gives (int)259.2 = 259
        // px; this is also how far the header may slide up.
        mMinHeaderHeight = (int)(getResources().getDisplayMetrics().widthPixels*0.24);
        // Full header is banner plus tab strip, e.g. 259 + 132 = 391 px, the space each list
        // reserves above its rows when there is more than one tab.
        mHeaderHeight = mMinHeaderHeight + getResources().getDimensionPixelSize(R.dimen.ww_sliding_tab_height);
        mMinHeaderTranslation = - mMinHeaderHeight;
        mHeader = root.findViewById(R.id.header);
        autoScrollViewPager = (AutoScrollViewPager) root.findViewById(R.id.mainBannerPager);
        // The cast requires the banner's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) autoScrollViewPager.getLayoutParams();
        layoutParams.height = mMinHeaderHeight;
        autoScrollViewPager.setLayoutParams(layoutParams);

        mPagerSlidingTabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.roomSlidingTab);
        mViewPager = (ViewPager) findViewById(R.id.mainViewPage);
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new ParallaxPagerAdapter(mHeaderHeight, mMinHeaderHeight, mViewPager, this);
        // Left empty because this holder only reacts to scroll reports from the lists.
        mPagerAdapter.setTabHolderScrollingContent(new ScrollTabHolder() {
            @Override
            public void adjustScroll(int scrollHeight) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollPosition) {
                // Only the page on screen moves the header; offscreen lists, including ones
                // repositioned by adjustScroll, report a different position and are ignored.
                if (mViewPager.getCurrentItem() == scrollPosition) {
                    int scrollY = getScrollY(view);
                    // The header follows the list and stops at the limit, e.g. scrollY 50 gives
                    // -50, while scrollY 600 gives max(-600, -259) = -259.
                    mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
                }
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffsetPixels > 0) {
                    int currentScrollItem = mViewPager.getCurrentItem();
                    SparseArray<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
                    ScrollTabHolder currentHolder = null;
                    int sp = 0;
                    // A position below the current item means the left neighbour is coming into
                    // view; otherwise the page at position + 1 is.
                    if (position < currentScrollItem) {
                        currentHolder = scrollTabHolders.get(position);
                        sp = position;
                    } else {
                        currentHolder = scrollTabHolders.get(position + 1);
                        sp = position + 1;
                    }
                    if (currentHolder != null) {
                        // Visible header bottom is its height plus its negative translation, e.g.
                        // 391 - 259 = 132, so the incoming list places its content edge 132 px
                        // down.
                        currentHolder.adjustScroll((int) (mHeader.getHeight() + mHeader.getTranslationY()));
                    } else {
                        LogFacade.info(TAG, "onPageScrolled currentHolder = null ; position = " + sp);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                SparseArray<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
                // Compares against the number of stored holders; when the position is not below
                // it, neither the holder nor the outside listener is called.
                if (position < scrollTabHolders.size()) {
                    ScrollTabHolder currentHolder = scrollTabHolders.get(position);
                    if (currentHolder != null) {
                        currentHolder.adjustScroll((int) (mHeader.getHeight() + mHeader.getTranslationY()));
                    } else {
                        LogFacade.info(TAG, "onPageSelected currentHolder = null ; position = " + position);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Estimates the scroll distance as the first child's hidden part, plus item 0's header space
     * once it is off screen, plus firstVisiblePosition rows counted at the first child's height;
     * e.g. first position 2, top -30, row height 200 and header 391 give 30 + 391 + 400 = 821. An
     * empty list counts as unscrolled.
     */
    public int getScrollY(AbsListView v) {
        View c = v.getChildAt(0);
        if (c == null)
            return 0;
        int firstVisiblePosition = v.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + (firstVisiblePosition >= 1 ? mHeaderHeight : 0) + c.getHeight() * firstVisiblePosition;
    }

    public AutoScrollViewPager getAutoScrollViewPager() {
        return autoScrollViewPager;
    }

    public void setRoomTabInfos(List<Types.SRoomTabInfo> roomTabInfos) {
        mPagerAdapter.setTabInfos(roomTabInfos);
        // A single tab hides the strip, and the adapter then gives a newly created list the
        // shorter banner-only header height.
        if (roomTabInfos != null && roomTabInfos.size() == 1) {
            mPagerSlidingTabStrip.setVisibility(View.GONE);
        } else {
            mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
            mPagerSlidingTabStrip.notifyDataSetChanged();
        }
    }

    public ParallaxPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public boolean shouldRefresh() {
        // True only while the header is fully expanded, with no translation at all.
        return mHeader.getTranslationY() == 0;
    }

    @Override
    public void onRoomTabChanged() {
        // The current tab is read before the tab list is replaced, so it can be re-selected by id;
        // if it is gone, getTabIndex gives -1.
        Types.SRoomTabInfo currentTab = mPagerAdapter.getCurrentTabInfo();
        List<Types.SRoomTabInfo> roomTabInfos = MakeFriendsApplication.instance().getModel(MainModel.class).getRoomTabInfos();
        this.setRoomTabInfos(roomTabInfos);
        mViewPager.setCurrentItem(mPagerAdapter.getTabIndex(currentTab.roomTabId));
    }
}
