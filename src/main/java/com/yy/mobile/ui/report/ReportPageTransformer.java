package com.yy.mobile.ui.report;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change of the report pager: the page leaving fades out while the next one fades in.
 */
public class ReportPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
