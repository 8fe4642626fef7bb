/*
 * Shrinks and fades ViewPager pages by their distance from the centre page. At one page away, a
 * page is drawn at 0.8 size and 0.6 opacity.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class SizeGradientPageTransform implements ViewPager.PageTransformer {

    final float SCALE_MAX = 0.8f;
    final float ALPHA_MAX = 0.6f;

    @Override
    public void transformPage(View view, float position) {
        final int pagePosition = (int) position;

        // The int cast truncates toward zero, so every position in (-2, 2) passes; for example,
        // -1.5 gives scale 0.7 and alpha 0.4. Pages further off keep their last scale and alpha.
        if(pagePosition < -1 || pagePosition > 1){
            return;
        }

        float scale = position < 0 ?
                (position * (1- SCALE_MAX)) + 1 : (-position * (1-SCALE_MAX)) + 1;

        final float alpha = position < 0 ?
                position * (1 - ALPHA_MAX) + 1 : -position * (1 - ALPHA_MAX) + 1;

        // Pivot on the edge that faces the centre page, at half height.
        if(position < 0) {
            ViewCompat.setPivotX(view, view.getWidth());
            ViewCompat.setPivotY(view, view.getHeight() / 2);
        }else{
            ViewCompat.setPivotX(view, 0f);
            ViewCompat.setPivotY(view, view.getHeight() / 2);
        }
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
        ViewCompat.setAlpha(view, Math.abs(alpha));
    }
}
