/*
 * Page transformer for a ViewPager that shrinks pages and fades them as they move away from the
 * center. Pages to the left are scaled about their right edge, and pages to the right about their
 * left edge.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放+渐变的pageTransform
 * 缩放范围：0.8-1
 * 透明度范围：0.6-1
 *
 */
public class SizeGradientPageTransform implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        // The position is truncated to an int before the range check
        if ((int) position < -1 || (int) position > 1){
            // Page is off-screen; leave it untouched.
        } else {
            // Example: at position -0.5, scale is 1 - 0.5*0.2 = 0.9 and alpha is 1 - 0.5*0.4 =
            // 0.8. The centered page, at position 0, stays at full size and full opacity.
            float scale = 1 - Math.abs(position)*0.2f;
            float alpha = 1.0f - Math.abs(position)*0.4f;
            // A negative position means the page is left of center. Pinning the pivot to the near
            // edge keeps the gap between neighbouring pages steady while they shrink.
            if (position < 0) {
                ViewCompat.setPivotX(page, pageWidth);
                ViewCompat.setPivotY(page, page.getHeight() / 2);
            } else {
                ViewCompat.setPivotX(page, 0);
                ViewCompat.setPivotY(page, page.getHeight() / 2);
            }
            ViewCompat.setScaleX(page, scale);
            ViewCompat.setScaleY(page, scale);
            ViewCompat.setAlpha(page, Math.abs(alpha));
        }
    }
}
