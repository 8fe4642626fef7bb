/*
 * Supplies one ParallaxListView per room tab, creating each on first use and caching it by tab id
 * so later rebuilds reuse the same list and adapter. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager drop and re-instantiate all pages,
 * which come back out of that cache at their new positions. Instantiated lists are also recorded
 * by position as ScrollTabHolders for the header's page callbacks. Load-more requests go through
 * OnLoadTabListener for the tab on screen, data comes back by tab id through addRoomDatas, and
 * onLoadComplete ends a load.
 */
package com.duowan.makefriends.main.newRooms;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.MainModel;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class ParallaxPagerAdapter extends PagerAdapter {
    private ScrollTabHolder mListener;
    /**
     * Keyed by pager position and overwritten each time a page is instantiated; destroyItem does
     * not remove entries.
     */
    private SparseArray<ScrollTabHolder> mScrollTabHolders = new SparseArray<>();
    /**
     * Keyed by roomTabId and never cleared, so a tab keeps its list and scroll state across
     * tab-list reloads.
     */
    SparseArray<ParallaxListView> viewsArray = new SparseArray();
    private ArrayList<Types.SRoomTabInfo> tabInfos = new ArrayList<>();
    Context mContext;
    private LongSparseArray<Integer> asyncRoomOwerUids;
    MainModel mainModel;
    int headerHeigth;
    int mMinHeight;
    ViewPager mViewPager;
    OnLoadTabListener onLoadTabListener;
    ParallaxHeaderViewPager parallaxHeaderViewPager;

    public ParallaxPagerAdapter(int headerHeigth, int mMinHeight, ViewPager mViewPager, ParallaxHeaderViewPager parallaxHeaderViewPager) {
        this.headerHeigth = headerHeigth;
        this.mMinHeight = mMinHeight;
        this.mViewPager = mViewPager;
        this.mainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
        this.mContext = mViewPager.getContext();
        this.parallaxHeaderViewPager = parallaxHeaderViewPager;
    }
    public interface DatasInterface {
        void addDatas(int datasType, Object datas);
    }

    public void setTabHolderScrollingContent(ScrollTabHolder listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfos.get(position).roomTabName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Types.SRoomTabInfo roomTabInfo = getTab(position);
        ParallaxListView listView = viewsArray.get(roomTabInfo.roomTabId);
        if (listView == null) {
            listView = generateListView(roomTabInfo.roomTabId, position);
            viewsArray.put(roomTabInfo.roomTabId, listView);
            // Header space is fixed when the list is created: a list first made while only one tab
            // existed keeps the shorter banner-only height.
            int minHeigth = headerHeigth;
            if(FP.size(tabInfos) == 1){
                minHeigth = mMinHeight;
            }
            listView.setHeaderHeight(minHeigth);
            // tab id 7 is the follow tab
            if(roomTabInfo.roomTabId == 7) {
                listView.setAdapter(new RoomFollowAdapter(minHeigth, mContext, asyncRoomOwerUids));
            }else {
                RoomInfoAdapter mAdapter = new RoomInfoAdapter(minHeigth, mContext, roomTabInfo, asyncRoomOwerUids);
                mAdapter.setRoomTabChangedListener(parallaxHeaderViewPager);
                listView.setAdapter(mAdapter);
            }
        }else {
            // A cached list may now sit at another index, and it is detached first because addView
            // fails on a view that still has a parent.
            listView.setPosition(position);
            container.removeView(listView);
        }
        // Recorded by position so the header's page callbacks can find the list shown at that
        // index.
        mScrollTabHolders.put(position, listView);
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public SparseArray<ScrollTabHolder> getScrollTabHolders() {
        return mScrollTabHolders;
    }

    public void setTabInfos(List<Types.SRoomTabInfo> roomTabInfos) {
        // Copies into a new list, so later changes to the caller's list do not alter the pages.
        tabInfos = new ArrayList<>();
        tabInfos.addAll(roomTabInfos);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every page as gone on each change, so reordered or removed tabs
        // are rebuilt from the cache at their new positions.
        return super.POSITION_NONE;
    }

    public int getTabIndex(int tabId){
        for(int i = 0; i < tabInfos.size(); i++){
            if(tabId == tabInfos.get(i).roomTabId){
                return i;
            }
        }
        return -1;
    }

    private ParallaxListView generateListView(final int tabId, int currentPost) {
        ParallaxListView listView = new ParallaxListView(mContext, currentPost);
        listView.setScrollTabHolder(mListener);
        listView.setSelector(R.drawable.ww_common_empty_list_selector);
        listView.setDrawSelectorOnTop(false);
        listView.setCacheColorHint(mContext.getResources().getColor(R.color.ww_transparent));
        listView.setDivider(null);
        listView.setBackgroundColor(mContext.getResources().getColor(R.color.ww_common_bg_default));
        listView.setScrollingCacheEnabled(false);
        // tabId is captured per list, so a request from a list that is not on screen is ended at
        // once instead of being passed on; with no OnLoadTabListener set, the list stays in its
        // loading state.
        listView.setOnloadListener(new ParallaxListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if(onLoadTabListener != null){
                    if(getCurrentTabInfo().roomTabId == tabId){
                        onLoadTabListener.onLoadTab(tabId);
                    }else {
                        onLoadComplete(tabId);
                    }
                }
            }
        });
        return listView;
    }

    public Types.SRoomTabInfo getTab(int position){
        return tabInfos.get(position);
    }

    public Types.SRoomTabInfo getCurrentTabInfo() {
        return getTab(mViewPager.getCurrentItem());
    }

    public interface OnLoadTabListener{
        void onLoadTab(int tabId);
    }

    public void addRoomDatas(int loadType, int tabId, Object datas) {
        ParallaxListView listView = viewsArray.get(tabId);
        if(listView == null){
            return;
        }
        // Unknown tab ids are ignored, and type 0 resets the list's load state so more loading can
        // start again; the list's adapter must implement DatasInterface or the cast throws
        // ClassCastException.
        if (loadType == 0) {
            listView.clearLoadState();
        }
        ((DatasInterface)(BaseAdapter)listView.getAdapter()).addDatas(loadType, datas);
    }

    public void scrollToTop(){
        // Uses the tab on screen; with no tabs, getTab throws IndexOutOfBoundsException.
        ListView listView = viewsArray.get(getCurrentTabInfo().roomTabId);
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    public void setAsyncRoomOwerUids(LongSparseArray<Integer> asyncRoomOwerUids) {
        this.asyncRoomOwerUids = asyncRoomOwerUids;
    }

    public void setOnLoadTabListener(OnLoadTabListener onLoadTabListener) {
        this.onLoadTabListener = onLoadTabListener;
    }

    public void notifyTabListDataSetChanged(int tabId) {
        ListView listView = viewsArray.get(tabId);
        // A list with no parent is not attached to the pager, so its adapter is not refreshed
        // here.
        if(listView == null || listView.getParent() == null){
            return;
        }
        ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();

    }

    public void onLoadComplete(int tabId) {
        ParallaxListView listView = viewsArray.get(tabId);
        if(listView != null){
            listView.onLoadComplete();
        }
    }

}
