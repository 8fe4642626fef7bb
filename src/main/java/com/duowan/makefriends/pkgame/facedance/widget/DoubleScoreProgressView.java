/*
 * Shows a score bar by clipping the drawable of an inflated image. A progress value from 0 to 1
 * maps onto the ClipDrawable level range of 0 to 10000.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class DoubleScoreProgressView extends FrameLayout {

    private ClipDrawable proDrawable;

    public DoubleScoreProgressView(@NonNull Context context) {
        super(context, null);
    }

    public DoubleScoreProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this frame, keeps its image's drawable as a ClipDrawable, and
     * starts it empty.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_double_score_view, this);
        ImageView imgPro = (ImageView) findViewById(R.id.img_double_score_pro);
        proDrawable = (ClipDrawable) (imgPro).getDrawable();
        setProgress(0);
    }

    /**
     * Rejects any value outside 0 to 1, and NaN as well, because every comparison with NaN fails.
     * For example, 0.25 becomes level 2500.
     */
    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        if (!(progress >= 0 && progress <= 1)) {
            LogFacade.error(this, "[setProgress] wrong progress: %f", progress);
            return;
        }

        if (proDrawable != null) {
            proDrawable.setLevel((int) (10000.0f * progress));
        } else {
            LogFacade.error(this, "[setProgress] null drawable, progress: %f", progress);
        }

    }
}
