/*
 * Shows a gift menu as swipeable pages of grid cells, with a circle indicator underneath. setGifts
 * cuts the list into pages of ten gifts in five columns, so each page has two rows, and gives
 * every page its own GridView and GiftAdapter. A click on any cell pushes that gift to the adapter
 * of every page and stores it in GuidePageAdapter, and getSelectedGift reads it back from there.
 * The indicator is hidden whenever there is at most one page.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.widget.ExpandableHeightGridView;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.yy.androidlib.util.sdk.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types.PropInfo;

/**
 * 送礼物感叹层的礼物菜单视图
 */

public class GiftViewPager extends RelativeLayout {

    /**
     * Number of gifts per page; with FACTOR columns this gives two rows per full page.
     */
    private static final int PAGE_SIZE = 10;
    private static final int FACTOR = 5; // 每页列数

    private CirclePageIndicator mIndicator;
    private ViewPager mViewPager;
    private GuidePageAdapter mPagerAdapter;

    public GiftViewPager(Context context) {
        super(context);
        init();
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout is inflated into this view first, so the findViewById lookups below can find its
     * children; the adapter is attached to the pager before the indicator is bound to it.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.engagement_gift_view, this, true);
        mViewPager = (ViewPager) findViewById(R.id.engagement_gift_guidePages);
        mPagerAdapter = new GuidePageAdapter(getContext(), PAGE_SIZE, FACTOR);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.engagement_gift_indicator);
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Sets the gift list
     */
    public void setGifts(List<PropInfo> gifts) {
        // The page count comes from the rebuilt pages: 10 gifts make 1 page and hide the
        // indicator, 11 gifts make 2 pages and show it, and an empty list makes 0 pages and hides
        // it.
        mPagerAdapter.setGifts(gifts);
        if (mPagerAdapter.getCount() <= 1) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gets current selected gift, might be null
     */
    public PropInfo getSelectedGift() {
        return mPagerAdapter.getSelectedGift();
    }

    /**
     * Holds one prebuilt GridView per page and the last gift clicked on any page.
     */
    static class GuidePageAdapter extends PagerAdapter {
        /**
         * Indexed by page position and rebuilt in full on each setGifts call.
         */
        private List<GridView> mPageViews = new ArrayList<>();
        private Context mContext;
        private int mPageSize;
        private int mNumColumn;

        /**
         * Null until a cell is clicked; setGifts does not reset it, so it outlives a new gift
         * list.
         */
        private PropInfo mSelectedGift;

        public GuidePageAdapter(Context ctx, int pageSize, int factor) {
            this.mContext = ctx;
            this.mPageSize = pageSize;
            this.mNumColumn = factor;
        }

        /**
         * Equals the number of grids made by the last setGifts, and is 0 before the first call.
         */
        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity is the whole
            // test.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt by setGifts, so every page already on screen is recreated when the
            // data set changes.
            return POSITION_NONE;
        }

        /**
         * Removes the same prebuilt grid that instantiateItem added, even if setGifts has since
         * replaced it in mPageViews.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Adds the prebuilt grid for this position rather than creating one, and returns that same
         * grid as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mPageViews.get(position));
            return mPageViews.get(position);
        }

        /**
         * Nothing is saved, so the pages exist only while setGifts has filled mPageViews.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Replaces mPageViews with one grid per page, then notifies the pager. An empty
         * list leaves no pages.
         */
        public void setGifts(List<PropInfo> gifts) {
            mPageViews.clear();
            // Ceiling division: 23 gifts with pages of 10 give 2 + 1 = 3 pages, and 20 gifts give
            // 2 + 0 = 2.
            int numPages = gifts.size() / mPageSize + (gifts.size() % mPageSize > 0 ? 1 : 0);
            for (int i = 0; i < numPages; ++i) {
                // A new grid is made for every page on every call, and none is reused.
                GridView grid = new ExpandableHeightGridView(mContext);
                grid.setSelector(R.drawable.common_empty_list_selector);
                grid.setNumColumns(mNumColumn);
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                grid.setVerticalSpacing(0);
                grid.setHorizontalSpacing(0);
                grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                grid.setGravity(Gravity.CENTER);

                // Page slice: for page index 2 of 23 gifts, from is 20 and to is min(30, 23) = 23,
                // so the page holds 3 gifts.
                int from = i * mPageSize;
                int to = Math.min(from + mPageSize, gifts.size());
                GiftAdapter adapter = new GiftAdapter();
                adapter.setItems(gifts.subList(from, to));
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position counts within this page's grid, so the gift is read from that
                        // grid's own adapter.
                        PropInfo gift = (PropInfo) parent.getAdapter().getItem(position);
                        // Update grid's selected state
                        for (GridView grid : mPageViews) {
                            GiftAdapter adapter = (GiftAdapter) grid.getAdapter();
                            adapter.setSelectedGift(gift);
                            mSelectedGift = gift;
                        }
                    }
                });
                mPageViews.add(grid);
            }
            // getItemPosition returns POSITION_NONE, so this drops the old grids from the pager
            // and instantiates the new ones.
            notifyDataSetChanged();
        }

        public PropInfo getSelectedGift() {
            return mSelectedGift;
        }
    }

    /**
     * 送礼物的礼物选择列表适配器
     */
    private static class GiftAdapter extends BaseAdapter<PropInfo> {

        // The selected gift
        private PropInfo mSelectedGift;

        /**
         * Reuses convertView through the ViewHolder kept in its tag, so the child views are looked
         * up only when a cell is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Context context = parent.getContext();
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.engagement_gift_cell, parent, false);
                holder = new ViewHolder();
                holder.mImage = (ImageView) convertView.findViewById(R.id.engagement_gift_cell_img);
                holder.mName = (TextView) convertView.findViewById(R.id.engagement_gift_cell_name);
                holder.mPrice = (TextView) convertView.findViewById(R.id.engagement_gift_cell_price);
                holder.mMobileOnly = convertView.findViewById(R.id.engagement_gift_cell_mobile_only);
                holder.mSelectedCover = convertView.findViewById(R.id.engagement_gift_cell_selected_cover);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null item leaves a reused view showing whatever it held before.
            PropInfo item = getItem(position);
            if (item != null) {
                holder.mName.setText(item.name);
                holder.mPrice.setText(getPriceText(context, item));
                Image.loadGift(item.staticIcon, holder.mImage);
                // Colors alternate by position within the page: odd positions such as 1 and 3 get
                // the input background, and even ones get white.
                int bgColor = (position % 2 == 1) ? R.color.engagement_input_bg : R.color.engagement_textColor_white;
                convertView.setBackgroundColor(context.getResources().getColor(bgColor));
                // Only the gift with this one propsId shows the mobile-only marker; every other
                // gift hides it, because reused views may still have it showing.
                if (item.propsId == 20020) {
                    holder.mMobileOnly.setVisibility(View.VISIBLE);
                } else {
                    holder.mMobileOnly.setVisibility(View.GONE);
                }
                // Matches on propsId, not on the object, so an equal gift from a rebuilt list
                // still shows the cover.
                if (mSelectedGift != null && mSelectedGift.propsId == item.propsId) {
                    holder.mSelectedCover.setVisibility(View.VISIBLE);
                }
                else {
                    holder.mSelectedCover.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * One propsId uses its own price format; both formats are given currencyAmount.
         */
        private String getPriceText(Context context, PropInfo info) {
            if (info.propsId == 12) {
                return context.getString(R.string.engagement_gift_purple_white_price_format, info.currencyAmount);
            }
            else {
                return context.getString(R.string.engagement_gift_white_price_format, info.currencyAmount);
            }
        }

        /**
         * Compares references, so passing the same gift object again does not redraw; passing null
         * clears the cover on every cell.
         */
        public void setSelectedGift(PropInfo selectedGift) {
            // Do we need to check if gift is in currently items?
            if (mSelectedGift != selectedGift) {
                mSelectedGift = selectedGift;
                notifyDataSetChanged();
            }
        }

        static class ViewHolder {
            ImageView mImage;
            TextView mPrice;
            TextView mName;
            View mMobileOnly;
            View mSelectedCover;
        }
    }
}
