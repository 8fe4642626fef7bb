/*
 * Draws one dot per adapter page in a centred row and keeps the filled dot in step with a
 * ViewPager. setViewPager registers this view as the pager's page-change listener, and
 * onPageSelected or setCurrentItem then moves currentPage and redraws. The page count is read from
 * the pager's adapter at every measure and draw. A changed adapter therefore shows only after
 * notifyDataSetChanged asks for a new layout.
 */
package com.duowan.makefriends.framework.ui.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline drawn on top of every dot, but only while its width is above zero.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels; it defaults to 3 dp, e.g. 6 px at density 2.
     */
    private float radius;
    private ViewPager viewPager;
    /**
     * Index of the filled dot. It is not clamped to the page count, so an index outside 0..count-1
     * fills no dot.
     */
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 keeps the outline off, because onDraw draws it only for widths above
        // zero.
        strokePaint.setStrokeWidth(0);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the old pager so its page changes no longer move this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            // Syncs to the pager's page now so the first draw fills the right dot before any page
            // event arrives.
            currentPage = pager.getCurrentItem();
        }
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Set even without a pager, so the filled dot still moves.
        currentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        // The page count may have changed, and the wrap-content width depends on it.
        requestLayout();
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    private int count() {
        // No pager or no adapter counts as zero pages, and onDraw then draws nothing.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the width is exact, each dot takes four radii: 5 pages at radius 6 give 120 px
        // plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : (int) (getPaddingLeft() + getPaddingRight() + count() * radius * 4);
        // One diameter plus one pixel plus padding, e.g. 13 px at radius 6.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float spacing = radius * 4;
        // The row is centred across the full view width, and the first centre lies half a spacing
        // in. With width 200, radius 6 and 5 dots: spacing 24, row 120, first centre
        // (200-120)/2+12 = 52, then 76, 100, 124, 148.
        float left = (getWidth() - spacing * count) / 2f + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
