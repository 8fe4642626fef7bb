/*
 * Shows the PK games as a paged picker. The list comes from PKModel with a random-game entry
 * inserted first, and it is split into ViewPager pages of at most eight games, each page a
 * four-column grid RecyclerView. A row of dot indicators, one per page, tracks the current page.
 * Selection is stored as the isSelect flag on the shared beans: grid taps and setSelectItem both
 * clear the previously flagged bean and flag the new one. The adapter keeps each page's
 * RecyclerView by page index so that a single cell can be refreshed from its flat list position.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.PKMatchingGameBean;
import com.duowan.makefriends.pkgame.viewholder.PKMatchingGameHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKMatchingGameListView extends RelativeLayout implements ViewPager.OnPageChangeListener{

    private static final String TAG = "PKMatchingGameListView";

    /**
     * After initData this is the same list object the adapter holds, so flag changes made here are
     * seen by the grids.
     */
    private List<PKMatchingGameBean> mPKMatchingGameList = new ArrayList<>();
    private PKGameViewPagerAdapter mPagerAdapter;

    private List<CheckedTextView> mIndicators = new ArrayList<>();
    /**
     * Created only when there is at least one page, so it stays null if the indicator loop never
     * runs.
     */
    private LinearLayout mInficatorRoot;

    public PKMatchingGameListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PKMatchingGameListView(Context context) {
        this(context, null);
    }

    public PKMatchingGameListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The adapter must exist before initData, because initData hands it the list.
     */
    private void initView() {
        // 背景和内边距
        setBackgroundResource(R.drawable.ww_pk_matching_game_list_bg);
        setPadding(DimensionUtil.dipToPx(20), DimensionUtil.dipToPx(16), DimensionUtil.dipToPx(20), DimensionUtil.dipToPx(10));

        // 游戏列表 (双行排列, 每行4个, 允许左右翻页)
        ViewPager viewPager = new ViewPager(getContext());
        mPagerAdapter = new PKGameViewPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);

        // 游戏数据
        initData();

        // 翻页指示器
        int indicatorCount = mPagerAdapter.getPositionInPageNum(FP.size(mPKMatchingGameList) - 1);//传入最大下标得到页数
        for (int i = 0; i < indicatorCount; i++) {
            if (mInficatorRoot == null) {
                mInficatorRoot = new LinearLayout(getContext());
                mInficatorRoot.setOrientation(LinearLayout.HORIZONTAL);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5),
                    getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5));
            CheckedTextView iv = new CheckedTextView(getContext());
            iv.setBackgroundResource(R.drawable.ww_viewpager_indicator_bg);
            // Only the first dot starts checked, matching the pager's initial page 0.
            iv.setChecked(i == 0);
            if (i != 0) {
                // 除开第一个, 其他添加边距
                lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_10), 0, 0, 0);
            }
            iv.setLayoutParams(lp);
            mInficatorRoot.addView(iv);
            mIndicators.add(iv);
        }
        if (mInficatorRoot != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_HORIZONTAL, TRUE);
            lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            lp.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5));
            mInficatorRoot.setLayoutParams(lp);
            addView(mInficatorRoot);
        }

        // viewPager多page视图缓存
        viewPager.setOffscreenPageLimit(indicatorCount);
    }

    /**
     * A null conversion result becomes an empty list. The random-game bean always goes to index 0,
     * which shifts every real game up by one position. setItems then makes the pager rebuild its
     * pages.
     */
    public void initData() {
        mPKMatchingGameList = PKMatchingGameBean.convertPKMatchingGameBeanList(PKModel.instance.getPKGameInfoItemList());
        if (mPKMatchingGameList == null) {
            mPKMatchingGameList = new ArrayList<>();
        }
        PKMatchingGameBean gameBean = new PKMatchingGameBean(PKModel.instance.generateRandomGameInfo(), true);
        mPKMatchingGameList.add(0, gameBean);

        mPagerAdapter.setItems(mPKMatchingGameList);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Checks only the dot whose index equals the new page. It then refreshes that page's whole
     * grid, so selection changes made while the page was off-screen become visible.
     */
    @Override
    public void onPageSelected(int position) {
        int indicatorCount = mIndicators.size();
        for (int i = 0; i < indicatorCount; i++) {
            mIndicators.get((i)).setChecked(i == position);
        }

        mPagerAdapter.notifyRecyclerView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnItemSelectListener {
        void onItemSelect(Types.SPKGameInfoItem gameInfoItem);
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        mPagerAdapter.setOnItemSelectListener(listener);
    }

    /**
     * 通过游戏ID设置选中项
     * @param gameId
     */
    public void setSelectItem(String gameId) {
        LogFacade.debug(TAG, "setSelectItem gameId: %s", gameId);
        int index = -1;
        int count = mPKMatchingGameList.size();
        for (int i = 0; i < count; i++) {
            PKMatchingGameBean bean = mPKMatchingGameList.get(i);
            if (bean.gameInfoItem.gameId.equals(gameId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            setSelectItem(index);
        }
    }

    /**
     * Returns early for an out-of-range position or for the one already selected. Otherwise it
     * clears the old flag and refreshes that cell, then flags the new position and refreshes its
     * cell. For example, position 9 refreshes cell 1 on the second page.
     */
    public void setSelectItem(int position) {
        LogFacade.debug(TAG, "setSelectItem position: %d", position);
        if (position < 0 || position >= mPKMatchingGameList.size() || position == mPagerAdapter.findSelectedPosition()) {
            return;
        }

        int selectedPos = mPagerAdapter.findSelectedPosition();
        if (selectedPos != -1) {
            mPKMatchingGameList.get(selectedPos).isSelect = false;
            mPagerAdapter.notifyPositionInTotal(selectedPos);
        }
        mPKMatchingGameList.get(position).isSelect = true;
        mPagerAdapter.notifyPositionInTotal(position);
    }

    /**
     * Passes its argument to setSelectItem(int), which treats it as a position in the full game
     * list.
     */
    public void show(int pageIndex) {
        setVisibility(VISIBLE);
        setSelectItem(pageIndex);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showOrHide() {
        boolean isShowing = getVisibility() == VISIBLE;
        setVisibility(isShowing ? GONE : VISIBLE);
    }

    /**
     * Pages are fixed-size slices of items. Page p covers positions p*8 up to the lesser of
     * (p+1)*8 and the list size.
     */
    private static class PKGameViewPagerAdapter extends PagerAdapter {

        /**
         * SPAN_COUNT * LINES_COIUNT = 8 games per page. instantiateItem still passes a literal 4
         * as the grid's column count, so the two must be kept equal by hand.
         */
        public static final int SPAN_COUNT = 4;
        public static final int LINES_COIUNT = 2;

        private List<PKMatchingGameBean> items = new ArrayList<>();
        private SparseArray<RecyclerView> mRecyclerViews = new SparseArray<>();

        private OnItemSelectListener mItemSelectListener;

        public void setItems(List<PKMatchingGameBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            } else {

                // The number of pages is the size divided by 8, rounded up: 8 games give 1 page
                // and 9 give 2. A null list gives 0.
                return (items.size() % (SPAN_COUNT * LINES_COIUNT) == 0 ? items.size() / (SPAN_COUNT * LINES_COIUNT) : items.size() / (SPAN_COUNT * LINES_COIUNT) + 1);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Returning POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every page,
         * so the slices always match the current list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (items == null) {
                return null;
            } else {
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), 4);
                BaseRecyclerAdapter mBaseRecyclerAdapter = new BaseRecyclerAdapter(container.getContext());
                mBaseRecyclerAdapter.registerHolder(PKMatchingGameHolder.class, R.layout.ww_item_pk_matching_game);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mBaseRecyclerAdapter);
                recyclerView.setNestedScrollingEnabled(false);

                // Replaces any earlier grid stored for this page index. destroyItem does not
                // remove entries from this map.
                mRecyclerViews.put(position, recyclerView);
                mBaseRecyclerAdapter.setData(items.size() < (position + 1) * SPAN_COUNT * LINES_COIUNT ? items.subList(position * SPAN_COUNT * LINES_COIUNT, items.size()) : items.subList(position * SPAN_COUNT * LINES_COIUNT, (position + 1) * SPAN_COUNT * LINES_COIUNT));
                mBaseRecyclerAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKMatchingGameBean>() {
                    @Override
                    public void onHolderClicked(int pos, PKMatchingGameBean bean) {
                        // Tapping the game that is already selected does nothing. pos is the cell
                        // index within this page, not a position in the full list.
                        if (!bean.isSelect) {
                            // 取消之前的选中
                            int selectedPos = findSelectedPosition();
                            if (selectedPos != -1 && selectedPos < items.size()) {
                                items.get(selectedPos).isSelect = false;
                            }
                            bean.isSelect = true;
                            mBaseRecyclerAdapter.notifyItemChanged(pos);
                            // Turns the previous flat index into a cell index on this page: index
                            // 11 becomes cell 3. If the old selection was on another page, that
                            // page's cell is redrawn when onPageSelected refreshes it.
                            mBaseRecyclerAdapter.notifyItemChanged(selectedPos % (SPAN_COUNT * LINES_COIUNT));

                            if (mItemSelectListener != null) {
                                // The listener fires only for taps. Selection made through
                                // setSelectItem does not reach it.
                                mItemSelectListener.onItemSelect(bean.gameInfoItem);
                            }
                        }
                    }
                });
                container.addView(recyclerView);

                return recyclerView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the first flagged index, or -1 when the list is empty or nothing is flagged.
         */
        private int findSelectedPosition() {
            if (FP.size(items) != 0) {
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    if (items.get(i).isSelect) {
                        return i;
                    }
                }
            }

            return -1;
        }

        public void notifyRecyclerView(int position) {
            RecyclerView recyclerView = mRecyclerViews.get(position);
            if (recyclerView != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        /**
         * Positions outside the list are ignored. getPositionInPageNum returns a page number
         * starting at 1, so the map key is one less. For example, position 8 is page 2, key 1,
         * cell 8 % 8 = 0.
         */
        public void notifyPositionInTotal(int position) {
            LogFacade.debug(TAG, "notifyPositionInTotal position: %d", position);
            if (position < 0 || position >= items.size()) {
                return;
            }

            int positionInPageNum = getPositionInPageNum(position);
            LogFacade.debug(TAG, "notifyPositionInTotal pageNum: %d", positionInPageNum);
            RecyclerView recyclerView = mRecyclerViews.get(positionInPageNum - 1);
            if (recyclerView != null) {
                int notifyPos = position % (SPAN_COUNT * LINES_COIUNT);
                LogFacade.debug(TAG, "notifyPositionInTotal notifyPos: %d", notifyPos);
                recyclerView.getAdapter().notifyItemChanged(notifyPos);
            }
        }

        /**
         * Returns the 1-based page that holds a flat position, that is (position+1)/8 rounded up.
         * Position 7 gives 8/8 = 1, and position 8 gives 9/8 = 1 plus 1 for the remainder, so 2.
         */
        public int getPositionInPageNum(int position) {
            position ++;
            int num = position / (SPAN_COUNT * LINES_COIUNT);
            num = num + (position % (SPAN_COUNT * LINES_COIUNT) == 0 ? 0 : 1);

            return num;
        }

        public void setOnItemSelectListener(OnItemSelectListener listener) {
            mItemSelectListener = listener;
        }
    }
}
