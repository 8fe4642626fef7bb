/*
 * Wraps a full-size ViewPager in a RelativeLayout and pages through a fixed array of views given
 * by the caller. setPagers stores the array and attaches the adapter, whose count and items come
 * from that array, so it must run before gotoPage.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class VLPagerView extends RelativeLayout {
    /**
     * Page views in display order; each view is added to and removed from the pager as it scrolls
     * in and out.
     */
    private View[] mPagers;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    public VLPagerView(Context context) {
        super(context);
        init(context);
    }

    public VLPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VLPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void gotoPage(int index, boolean isAni) {
        // Valid indexes run from 0 to length minus 1, so with 3 pagers only 0, 1 and 2 pass.
        VLDebug.Assert(index >= 0 && index < mPagers.length);
        mViewPager.setCurrentItem(index, isAni);
    }

    private void init(Context context) {
        mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                if (mPagers == null)
                    return 0;
                return mPagers.length;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mPagers[position];
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                    Object object) {
                // Only detaches the view; the array still holds it, so the same view can be added
                // again later.
                container.removeView((View) object);
            }
        };

        mViewPager = new ViewPager(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(mViewPager, params);
    }

    public void setPagers(View[] pagers) {
        mPagers = pagers;
        // Setting the adapter again after the array changes makes the pager read the new count and
        // rebuild its pages.
        mViewPager.setAdapter(mPagerAdapter);
    }

}
