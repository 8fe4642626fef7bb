package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvato.baseapi.R;

/**
 * Container of a paged list. Its child R.id.loading_more is shown while the next page loads; a
 * failed page shows a tip at the bottom that retries on a click.
 */
public class StatusLayout extends FrameLayout {

    private TextView mErrorView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPageLoading() {
        hideError();
        View loadingMore = findViewById(R.id.loading_more);
        if (loadingMore != null) {
            loadingMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param msgResId the tip's string resource, or 0 for the default one
     */
    public void showPageError(int msgResId, final View.OnClickListener retry) {
        hidePageStatus();
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setTextColor(Color.DKGRAY);
            mErrorView.setBackgroundColor(0xFFF2F2F2);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mErrorView.setPadding(pad, pad, pad, pad);
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mErrorView.setText(msgResId > 0 ? msgResId : R.string.click_screen_reload);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry != null) {
                    showPageLoading();
                    retry.onClick(v);
                }
            }
        });
    }

    /** Hides the paging state once the page is in. */
    void hidePageStatus() {
        hideError();
        View loadingMore = findViewById(R.id.loading_more);
        if (loadingMore != null) {
            loadingMore.setVisibility(View.GONE);
        }
    }

    private void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
