/*
 * Builds one tab view per page of a bound ViewPager inside a horizontally scrolling row, and draws
 * a bar under the current tab that slides between tabs while the pager is swiped. A private
 * PageListener registered on the pager is the hub. Scroll events update mScrollPosition and
 * mCurrentOffset for onDraw. Selection updates mCurrentPosition, restyles the tabs and centres the
 * selected one, then each event goes on to up to two outside listeners. Style setters store a
 * value and restyle at once. setViewPager must come after the pager has its adapter.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row of the ym pagers: one tab per page of the bound ViewPager (the adapter's own view
 * when it is a CustomTabProvider, else its page title), an indicator under the selected tab, a
 * tap selects the page. Optionally the selected title grows by zoomMax and the others fade.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** The pager's page events; onPageSelected also gives the page selected before. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * prePosition is the page the strip held as selected before this change; right after
         * setViewPager that is the pager's item at binding time.
         */
        void onPageSelected(int position, int prePosition);

        default void onPageScrollStateChanged(int state) {
        }
    }

    /** The same page events under the name the record screen uses. */
    public interface PageChangeListener extends OnPageChangeListener {
    }

    /** A tap on a tab (also on the selected one). */
    public interface TabClickCallBack {
        void onTabClick(int position);
    }

    /** Restyles a tab's view when its selection changes. */
    public interface TabDecorator {
        /**
         * Called by updateTabStyles after the built-in text styling, so it can override scale,
         * alpha or font; it runs for every tab on each restyle, not only the tabs whose state
         * changed.
         */
        void decorateTab(int position, boolean selected, View holder);
    }

    /** An adapter that makes its own tab views. */
    public interface CustomTabProvider {
        View getCustomTabView(int position);
    }

    /** The same under the other name some adapters use (the old home's message centre). */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    /** The indicator's length under a tab, in pixels (else it spans the whole tab). */
    public interface IndicatorLengthFetcher {
        /**
         * Queried in onDraw for mScrollPosition, the left page of a swipe in progress, and the
         * result is centred on the interpolated indicator.
         */
        float getIndicatorLength(int position);
    }

    /**
     * Sole child of the scroll view; addTab inserts each tab at its page position, so child index
     * equals page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private OnPageChangeListener mListener;
    private ViewPager.OnPageChangeListener mPagerListener;
    private TabClickCallBack mTabClickCallBack;
    private TabDecorator mTabDecorator;
    private IndicatorLengthFetcher mIndicatorLengthFetcher;

    /**
     * The selected page; drives tab styles and is passed as the previous page to onPageSelected.
     */
    private int mCurrentPosition;
    /**
     * Left page of the current swipe and the fraction (0 to 1) moved toward the next; together
     * they place the indicator.
     */
    private int mScrollPosition;
    private float mCurrentOffset;
    private boolean mShouldExpand;
    private boolean mUseFadeEffect;
    private boolean mFadeEnabled;
    /**
     * Applies only while mUseFadeEffect is true; the 0.6 alpha of unselected tabs follows
     * mFadeEnabled instead.
     */
    private float mZoomMax;
    private int mIndicatorHeight;
    private int mTextSize;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;
    private int mTabBackgroundResId;
    private int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets the container stretch to the strip's width when the tabs are
        // narrower, which weighted tabs need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // Example: density 2 gives a 6 px indicator and 24 px tab padding.
        mIndicatorHeight = (int) (3 * density);
        mTabPadding = (int) (12 * density);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.parseColor("#FFDD00"));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        // Taken from the pager, so a pager already on a later page starts with that tab selected
        // and the indicator under it.
        mCurrentPosition = pager.getCurrentItem();
        mScrollPosition = mCurrentPosition;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * An overload by parameter type: both listeners can be set and each gets every event; a bare
     * null argument is ambiguous and needs a cast.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPagerListener = listener;
    }

    public void setOnClickCallBack(TabClickCallBack callBack) {
        mTabClickCallBack = callBack;
    }

    public void setIndicatotLengthFetcher(IndicatorLengthFetcher fetcher) {
        mIndicatorLengthFetcher = fetcher;
        invalidate();
    }

    public void setTabDecorator(TabDecorator decorator) {
        mTabDecorator = decorator;
        updateTabStyles();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Cleared first, so with no pager or adapter the row is left empty rather than stale.
        mTabsContainer.removeAllViews();
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            // CustomTabProvider is checked before TabViewProvider, so an adapter implementing both
            // uses getCustomTabView.
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(i);
            } else if (adapter instanceof TabViewProvider) {
                tab = ((TabViewProvider) adapter).getTabView(i);
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        // Keeps the selection inside the new page count: selected 4 with 3 pages becomes 2, and
        // zero pages give 0.
        if (mCurrentPosition >= adapter.getCount()) {
            mCurrentPosition = Math.max(0, adapter.getCount() - 1);
        }
        updateTabStyles();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only asks the pager to change page; restyling and scrolling wait for
                // the pager's onPageSelected report through PageListener.
                if (mPager != null) {
                    mPager.setCurrentItem(position);
                }
                if (mTabClickCallBack != null) {
                    mTabClickCallBack.onTabClick(position);
                }
            }
        });
        // Replaces any horizontal padding the tab view had, custom views included.
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        // Expanded tabs share the row equally by weight; this is fixed when the tab is added,
        // which is why setShouldExpand rebuilds.
        LinearLayout.LayoutParams lp = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            // Zero means none set, and the tab keeps whatever background it already has.
            if (mTabBackgroundResId != 0) {
                tab.setBackgroundResource(mTabBackgroundResId);
            }
            // Text size, typeface, scale and alpha reach only TextView tabs, custom views too when
            // they are TextViews; other views are styled only by the decorator.
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                text.setTypeface(mTypeface, mTypefaceStyle);
                // Example: zoomMax 0.1 scales the selected title to 1.1; unselected tabs are reset
                // to 1.
                float scale = (mUseFadeEffect && selected) ? 1f + mZoomMax : 1f;
                text.setScaleX(scale);
                text.setScaleY(scale);
                text.setAlpha(mFadeEnabled && !selected ? 0.6f : 1f);
            }
            if (mTabDecorator != null) {
                mTabDecorator.decorateTab(i, selected, tab);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0 || mIndicatorHeight <= 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mScrollPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // The last tab has no neighbour, so the indicator stays fully under it.
        if (mCurrentOffset > 0f && mScrollPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            // Linear blend toward the next tab: tab 1 at 100..200, tab 2 at 200..320 and offset
            // 0.25 give 125..230.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        if (mIndicatorLengthFetcher != null) {
            // Example: a length of 40 on the span 125..230 (centre 177.5) gives 157.5..197.5.
            float half = mIndicatorLengthFetcher.getIndicatorLength(mScrollPosition) / 2;
            float center = (left + right) / 2;
            left = center - half;
            right = center + half;
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private void scrollToChild(int position) {
        View child = mTabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab: strip width 400, tab left 500 and width 100 give scroll x 350;
            // values past either end are clamped by the scroll view.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (mPagerListener != null) {
                mPagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Saved before overwriting so listeners can be told the previous page.
            int pre = mCurrentPosition;
            mCurrentPosition = position;
            // State is updated before the outside listeners run, so getCurrentPosition already
            // returns the new page inside their callbacks.
            updateTabStyles();
            scrollToChild(position);
            invalidate();
            if (mListener != null) {
                mListener.onPageSelected(position, pre);
            }
            if (mPagerListener != null) {
                mPagerListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
            if (mPagerListener != null) {
                mPagerListener.onPageScrollStateChanged(state);
            }
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void setUseFadeEffect(boolean useFadeEffect) {
        mUseFadeEffect = useFadeEffect;
        updateTabStyles();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        mFadeEnabled = fadeEnabled;
        updateTabStyles();
    }

    /** How much the selected title grows (0.1f: 10% larger). */
    public void setZoomMax(float zoomMax) {
        mZoomMax = zoomMax;
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /** Title text size in pixels. */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        mTabBackgroundResId = resId;
        updateTabStyles();
    }

    /** Keeps room for an edit button of the given width at the row's right end. */
    public void setEditWidth(int width) {
        // Only the right padding is replaced; the other three are kept.
        setPadding(getPaddingLeft(), getPaddingTop(), width, getPaddingBottom());
    }
}
