/*
 * Draws a horizontal progress bar: a gray background with a yellow child view whose width is set
 * to a fraction of this view's measured width. The constructors all end in initView, which adds
 * the child at zero width, so the bar starts empty.
 */
package com.duowan.makefriends.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class DownLoadProgressView extends RelativeLayout {

    public static final String TAG = "DownLoadProgressView";

    private View mProgressView;
    private int mWidth = 0;

    private float mPercent;

    public DownLoadProgressView(Context context) {
        this(context, null);
    }

    public DownLoadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.ww_bg_progress_gray);
        mProgressView = new View(getContext());
        // Zero width and full height, so nothing yellow shows until updateProgress sets a width.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        mProgressView.setLayoutParams(params);
        mProgressView.setBackgroundResource(R.drawable.ww_bg_progress_yellow);
        addView(mProgressView);
    }

    /**
     * Negative values are ignored and values above 1 are clamped to 1. For example, a measured
     * width of 400 px and percent 0.25 give a 100 px bar. The width is cached once it reads
     * non-zero and is not re-read afterwards. Before the first layout it reads 0, so the bar gets
     * width 0 and the measurement is retried on the next call.
     */
    public void updateProgress(float percent) {
        LogFacade.debug(TAG, "updateProgress percent: %f", percent);
        if (percent < 0) {
            LogFacade.info(TAG, "updateProgress error, percent is invalid, percent: %f", percent);
            return;
        }

        if (mProgressView == null) {
            LogFacade.info(TAG, "updateProgress progress view is not init");
            return;
        }

        if (percent > 1) {
            percent = 1;
        }

        if (mWidth == 0) {
            mWidth = getMeasuredWidth();
        }

        mPercent = percent;

        int progress = (int) (mWidth * percent);
        RelativeLayout.LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = progress;
        mProgressView.setLayoutParams(params);
    }
}
