/*
 * Draws its own row of dots, sized from the number of distinct items rather than the pager's page
 * count. setViewPager records the pager and its current page, and onPageSelected keeps the page up
 * to date. onMeasure and onDraw both ask itemCount for the number of dots. The colour and radius
 * setters update this view's paints and the parent's.
 */
package com.duowan.makefriends.main.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.duowan.makefriends.home.adapter.HomeBannerAdapter;

/**
 * Page dots for an endless pager, whose adapter repeats its items many times (the home banner
 * pager): one dot per item, the shown page's item filled.
 */
public class UnlimitedCirclePageIndicator extends CirclePageIndicator {
    /**
     * Paint for the unfilled dots; fillPaint marks the current item.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public UnlimitedCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UnlimitedCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels, e.g. 6px at density 2.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        viewPager = pager;
        currentPage = pager == null ? 0 : pager.getCurrentItem();
    }

    @Override
    public void setFillColor(int color) {
        fillPaint.setColor(color);
        super.setFillColor(color);
    }

    @Override
    public void setPageColor(int color) {
        pagePaint.setColor(color);
        super.setPageColor(color);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        super.setRadius(radius);
    }

    /** The number of distinct items behind the pager's repeated pages. */
    private int itemCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // The home banner's adapter reports the repeated page count, so the size of its data list
        // is used instead. Other adapters give their page count.
        if (adapter instanceof HomeBannerAdapter) {
            return ((HomeBannerAdapter) adapter).getDataList() == null ? 0 : ((HomeBannerAdapter) adapter).getDataList().size();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : (int) (getPaddingLeft() + getPaddingRight() + itemCount() * radius * 4);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // Maps the repeated page to its item: page 12 with 5 items fills dot 2, the third.
        int current = currentPage % count;
        float spacing = radius * 4;
        // Centres the row. With width 200, 5 dots, radius 6 and spacing 24, the first centre is
        // (200-120)/2+12 = 52 and the last is 148.
        float left = (getWidth() - spacing * count) / 2f + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        super.onPageSelected(position);
    }
}
